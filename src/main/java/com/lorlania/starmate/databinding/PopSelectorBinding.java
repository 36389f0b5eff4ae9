/*
 * Binds the pop_selector layout, whose root is itself a RecyclerView with no child views to find,
 * so bind only null-checks and casts.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PopSelectorBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private PopSelectorBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Uses parent for layout params without attaching, then adds the root only when
        // attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root type other than RecyclerView fails here with ClassCastException.
        return new PopSelectorBinding((RecyclerView) rootView);
    }
}
