/*
 * Binds the pre_search_predata_item layout, which uses the same IDs and view types as the history
 * item binding: a LinearLayout root with iv_history, tv_view and v_line. bind finds them in that
 * order and throws a NullPointerException naming the first one absent.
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

public final class PreSearchPredataItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final TextView tvView;

    /**
     * Only View is required for v_line, so its concrete type in the layout does not matter to
     * bind.
     */
    @NonNull
    public final View vLine;

    private PreSearchPredataItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHistory,
                                        @NonNull TextView tvView, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivHistory = ivHistory;
        this.tvView = tvView;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreSearchPredataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreSearchPredataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Parent is passed with attachToRoot false so layout params come from it; the root is
        // added below only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.pre_search_predata_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreSearchPredataItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // If iv_history is absent, the first break fires with id still at R.id.iv_history, and
        // tv_view and v_line are never looked up.
        missingId: {
            id = R.id.iv_history;
            ImageView ivHistory = rootView.findViewById(id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextView tvView = rootView.findViewById(id);
            if (tvView == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all lookups, so any missing child is reported
            // first.
            return new PreSearchPredataItemBinding((LinearLayout) rootView, ivHistory, tvView, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
