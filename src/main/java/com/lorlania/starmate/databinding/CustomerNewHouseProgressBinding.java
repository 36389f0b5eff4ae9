/*
 * Turns the customer_new_house_progress layout into an object holding three ImageViews, two
 * TextViews and two plain views found by id. The inflate overloads build the view tree and hand
 * its root to bind. bind looks up the seven children in a fixed order, throws on the first one
 * that is missing, and otherwise passes all of them with the root to the private constructor. The
 * id names match some in customer_detail_new_house, but each lookup is scoped to this root's own
 * tree.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class CustomerNewHouseProgressBinding implements ViewBinding {
    /**
     * Root of this layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView iv1;

    public final ImageView iv2;

    public final ImageView iv3;

    public final TextView tv1;

    public final TextView tv2;

    public final View v1;

    public final View v2;

    /**
     * Private, so bind is the only way to get an instance, and every argument has passed a null
     * check.
     */
    private CustomerNewHouseProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull View v1, @NonNull View v2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerNewHouseProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerNewHouseProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachToParent true needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.customer_new_house_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerNewHouseProgressBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the error path can name the view that was not
        // found.
        int id;
        // The first failed lookup breaks out of this block and skips the return; e.g. if only iv3
        // is missing, iv1 and iv2 are found first and the message names iv3.
        missingId: {
            id = R.id.iv1;
            ImageView iv1 = (ImageView) rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = (ImageView) rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = (ImageView) rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = (TextView) rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.v1;
            // Looked up as a plain View with no cast, so any view type with this id is accepted.
            View v1 = rootView.findViewById(id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = rootView.findViewById(id);
            if (v2 == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new CustomerNewHouseProgressBinding((LinearLayout) rootView, iv1, iv2, iv3, tv1, tv2, v1, v2);
        }
        // Resolves the failed id to its package-qualified name; an id unknown to the resources
        // throws Resources.NotFoundException here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
