/*
 * Binds a layout whose root is a LinearLayout with no child ids to look up. bind checks the root
 * for null and casts it, and both inflate overloads end there. getRoot hands that same
 * LinearLayout back to callers.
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

public final class CriteriaLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CriteriaLineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CriteriaLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards, so a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.criteria_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CriteriaLineBinding bind(@NonNull View rootView) {
        // Casting null would not throw, so this check is what keeps the stored rootView non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException here.
        return new CriteriaLineBinding((LinearLayout) rootView);
    }
}
