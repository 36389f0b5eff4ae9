/*
 * Binds a layout whose root is a LinearLayout with no child ids to look up. bind only checks the
 * root for null and casts it, and both inflate overloads end there. getRoot returns that same
 * LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class CriteriaBlocksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CriteriaBlocksBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaBlocksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CriteriaBlocksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding manually means a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.criteria_blocks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CriteriaBlocksBinding bind(@NonNull View rootView) {
        // Casting null would succeed and store null, so this explicit check is what keeps rootView
        // non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new CriteriaBlocksBinding((LinearLayout) rootView);
    }
}
