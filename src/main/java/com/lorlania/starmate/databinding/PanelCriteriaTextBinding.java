/*
 * Wraps the panel_criteria_text layout, whose root is a single TextView with no child views to
 * look up, so bind only checks for null and casts.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PanelCriteriaTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelCriteriaTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelCriteriaTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates against parent without attaching so the root receives the parent's layout
        // params, then adds it only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.panel_criteria_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelCriteriaTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a TextView.
        return new PanelCriteriaTextBinding((TextView) rootView);
    }
}
