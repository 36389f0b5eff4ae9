/*
 * Exposes the views of the pop_add_view layout through public final fields: a LinearLayout root
 * with an iv_close image and three text views. Inflation always ends in bind. bind checks
 * iv_close, tv_reselect, tv_tips and view_detail in that order and throws a NullPointerException
 * naming the first one absent. The llRoot field is the root view itself rather than a looked-up
 * child.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PopAddViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * The same object as rootView, typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvReselect;

    @NonNull
    public final TextView tvTips;

    /**
     * A TextView, matching the type bind looks up under view_detail.
     */
    @NonNull
    public final TextView viewDetail;

    private PopAddViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                              @NonNull LinearLayout llRoot, @NonNull TextView tvReselect, @NonNull TextView tvTips,
                              @NonNull TextView viewDetail) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llRoot = llRoot;
        this.tvReselect = tvReselect;
        this.tvTips = tvTips;
        this.viewDetail = viewDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopAddViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAddViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params only; the add happens below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_add_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAddViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // Taken from the root by a cast with no ID lookup, so it can never trigger the
            // missing-view exception; it sits between two checks but leaves id unchanged.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_reselect;
            TextView tvReselect = rootView.findViewById(id);
            if (tvReselect == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.view_detail;
            TextView viewDetail = rootView.findViewById(id);
            if (viewDetail == null) {
                break missingId;
            }

            return new PopAddViewBinding((LinearLayout) rootView, ivClose, llRoot, tvReselect, tvTips, viewDetail);
        }
        // Reached only by a break, with id still holding the ID whose lookup returned null; for
        // example, it names tv_tips if that is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
