/*
 * Gives typed access to the four required child views of the panel_criteria_time layout under its
 * LinearLayout root. The inflate overloads build the tree and always finish through bind. bind
 * looks up iv_clear, tv_max, tv_min and tv_title in that order and throws a NullPointerException
 * naming the first one that is absent. Callers reach the children through the public final fields,
 * which are fixed once the binding is built.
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

public final class PanelCriteriaTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind after all four views were found.
     */
    private PanelCriteriaTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
                                     @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClear = ivClear;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelCriteriaTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelCriteriaTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true; the parent is used only for
        // layout params, and the add happens just below.
        View root = inflater.inflate(R.layout.panel_criteria_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelCriteriaTimeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // id is reassigned before each lookup, so after a break it holds the failing ID; for
        // example, with both tv_max and tv_min absent, the break at tv_max fires first and the
        // message names only tv_max.
        missingId: {
            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_max;
            TextView tvMax = rootView.findViewById(id);
            if (tvMax == null) {
                break missingId;
            }

            id = R.id.tv_min;
            TextView tvMin = rootView.findViewById(id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PanelCriteriaTimeBinding((LinearLayout) rootView, ivClear, tvMax, tvMin, tvTitle);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
