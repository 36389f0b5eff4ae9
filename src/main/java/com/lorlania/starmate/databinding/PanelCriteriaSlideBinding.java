/*
 * Holds typed references to the views of the panel_criteria_slide layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, wraps the ll_content child in a nested
 * PanelCriteriaDetailBinding, and throws a NullPointerException if any child is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaSlideBinding implements ViewBinding {
    /**
     * The inflated LinearLayout itself; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    /**
     * A nested binding rather than a raw view; its own fields reach the views inside the
     * ll_content subtree.
     */
    @NonNull
    public final PanelCriteriaDetailBinding llContent;

    @NonNull
    public final View vPadding;

    private PanelCriteriaSlideBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
                                      @NonNull PanelCriteriaDetailBinding llContent, @NonNull View vPadding) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.llContent = llContent;
        this.vPadding = vPadding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelCriteriaSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelCriteriaSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving the add to the next step; when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.panel_criteria_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelCriteriaSlideBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each lookup sets id before its check, so after a break id still names the view that
        // failed; for example, if ll_content is absent the exception names ll_content, and neither
        // the nested bind nor the v_padding lookup runs.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ll_content;
            View llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }
            PanelCriteriaDetailBinding binding_llContent = PanelCriteriaDetailBinding.bind(llContent);

            id = R.id.v_padding;
            View vPadding = rootView.findViewById(id);
            if (vPadding == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PanelCriteriaSlideBinding((LinearLayout) rootView, flContent, binding_llContent, vPadding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
