/*
 * Binds the pop_img_src_type layout, a LinearLayout root holding three required TextViews:
 * btn_cancel, btn_one and btn_second. bind checks them in that order and throws a
 * NullPointerException naming the first one absent. The root is exposed twice, as rootView and as
 * llRoot.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PopImgSrcTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under btn_cancel must be a TextView or a subclass; otherwise the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOne;

    @NonNull
    public final TextView btnSecond;

    @NonNull
    public final LinearLayout llRoot;

    private PopImgSrcTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
                                 @NonNull TextView btnOne, @NonNull TextView btnSecond,
                                 @NonNull LinearLayout llRoot) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOne = btnOne;
        this.btnSecond = btnSecond;
        this.llRoot = llRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopImgSrcTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopImgSrcTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates against parent for layout params without attaching; with attachToParent true
        // the root is then added, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_img_src_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopImgSrcTypeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_one;
            TextView btnOne = rootView.findViewById(id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btn_second;
            TextView btnSecond = rootView.findViewById(id);
            if (btnSecond == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a missing button is reported even
            // when the root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;

            return new PopImgSrcTypeBinding((LinearLayout) rootView, btnCancel, btnOne, btnSecond, llRoot);
        }
        // With btn_one absent, for example, id still holds R.id.btn_one at the break, so the
        // message names btn_one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
