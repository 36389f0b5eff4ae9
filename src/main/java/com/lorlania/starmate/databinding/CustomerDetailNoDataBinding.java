/*
 * Wraps the customer_detail_no_data layout, whose root is a LinearLayout with no bound children,
 * so the instance carries only that root. inflate builds the tree, attaches it to a parent if
 * asked, and then calls bind, which null-checks the root, casts it and wraps it.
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

public final class CustomerDetailNoDataBinding implements ViewBinding {
    private final LinearLayout rootView;

    private CustomerDetailNoDataBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attachToParent true needs a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.customer_detail_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailNoDataBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation bind does; a null root
        // fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CustomerDetailNoDataBinding((LinearLayout) rootView);
    }
}
