/*
 * Binds a layout that is a single ImageView with no children to find. bind checks the view for
 * null and casts it to ImageView. Both inflate overloads end in bind, and getRoot returns that
 * image.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class CriteriaDividerBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private CriteriaDividerBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CriteriaDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. When attachToParent is true, the addView below
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.criteria_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CriteriaDividerBinding bind(@NonNull View rootView) {
        // A null cast would pass silently, so this check is what stops a null root from being
        // stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is anything other than an ImageView.
        return new CriteriaDividerBinding((ImageView) rootView);
    }
}
