/*
 * Turns the customer_search_tip layout into an object with the root LinearLayout, stored as both
 * rootView and llTip, and one TextView found by id. The inflate overloads build the tree and pass
 * its root to bind. bind throws a NullPointerException naming tv_ack if that view is absent, and
 * otherwise builds the instance.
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

public final class CustomerSearchTipBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, so changes to it apply to the whole layout.
     */
    public final LinearLayout llTip;

    public final TextView tvAck;

    private CustomerSearchTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTip,
            @NonNull TextView tvAck) {
        this.rootView = rootView;
        this.llTip = llTip;
        this.tvAck = tvAck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerSearchTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.customer_search_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerSearchTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root layout itself is the ll_tip view
            LinearLayout llTip = (LinearLayout) rootView;

            // The only id looked up, so it is the only one a failure can name.
            id = R.id.tv_ack;
            TextView tvAck = (TextView) rootView.findViewById(id);
            if (tvAck == null) {
                break missingId;
            }

            // Reached only when tv_ack was found; the root is passed twice and must be a
            // LinearLayout or the cast throws ClassCastException.
            return new CustomerSearchTipBinding((LinearLayout) rootView, llTip, tvAck);
        }
        // getResourceName throws Resources.NotFoundException for an id it can't resolve, in place
        // of the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
