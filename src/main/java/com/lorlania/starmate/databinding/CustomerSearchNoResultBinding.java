/*
 * Turns the customer_search_no_result layout into an object with the root LinearLayout and one
 * prompt TextView. The inflate overloads build the tree and pass its root to bind. bind reuses the
 * root itself as llEmpty, finds only the prompt by id, and throws a NullPointerException naming
 * that id when it is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class CustomerSearchNoResultBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, so hiding or showing it affects the whole layout.
     */
    public final LinearLayout llEmpty;

    public final TextView tvEmptyPrompt;

    private CustomerSearchNoResultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llEmpty, @NonNull TextView tvEmptyPrompt) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.tvEmptyPrompt = tvEmptyPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.customer_search_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerSearchNoResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root layout itself is the ll_empty view
            LinearLayout llEmpty = (LinearLayout) rootView;

            // This is the only lookup, so this id is the only one the error path can report.
            id = R.id.tv_empty_prompt;
            TextView tvEmptyPrompt = (TextView) rootView.findViewById(id);
            if (tvEmptyPrompt == null) {
                break missingId;
            }

            // Reached only when the prompt was found; both LinearLayout arguments are the root,
            // and a root of another type throws ClassCastException.
            return new CustomerSearchNoResultBinding((LinearLayout) rootView, llEmpty, tvEmptyPrompt);
        }
        // For an id unknown to the resources, getResourceName throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
