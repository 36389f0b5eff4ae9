/*
 * Binds a layout that is a single TextView with no child ids. bind checks the view for null and
 * casts it, and both inflate overloads end there. Callers set text through getRoot, which returns
 * that TextView.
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

public final class CriteriaItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CriteriaItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CriteriaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The view is attached below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.criteria_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CriteriaItemBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and a null root would be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        return new CriteriaItemBinding((TextView) rootView);
    }
}
