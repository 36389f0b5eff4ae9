/*
 * Turns the customer_detail_new_house layout into an object whose public final fields hold its
 * image, text, linear-layout and plain child views, so callers can use them without their own
 * findViewById calls. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up eleven children by resource id in a fixed order, stops and throws at the first one that
 * is missing, and otherwise passes them all with the root to the private constructor. The instance
 * holds no other state, and its fields never change after construction.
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

public final class CustomerDetailNewHouseBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; bind casts it to LinearLayout, so a
     * root of any other type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView iv1;

    public final ImageView iv2;

    public final ImageView iv3;

    public final LinearLayout llDuration;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    public final TextView tvLook;

    public final TextView tvProbe;

    public final View v1;

    public final View v2;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CustomerDetailNewHouseBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout llDuration,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tvLook, @NonNull TextView tvProbe, @NonNull View v1,
            @NonNull View v2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.llDuration = llDuration;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvLook = tvLook;
        this.tvProbe = tvProbe;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailNewHouseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailNewHouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is done separately below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.customer_detail_new_house, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailNewHouseBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the error path after the block knows which
        // view to name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so only the
        // first absent id in this order is reported; e.g. with iv2 and tv1 both missing, the
        // message names iv2.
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

            id = R.id.ll_duration;
            LinearLayout llDuration = (LinearLayout) rootView.findViewById(id);
            if (llDuration == null) {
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

            id = R.id.tv3;
            TextView tv3 = (TextView) rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_look;
            TextView tvLook = (TextView) rootView.findViewById(id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tv_probe;
            TextView tvProbe = (TextView) rootView.findViewById(id);
            if (tvProbe == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = rootView.findViewById(id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = rootView.findViewById(id);
            if (v2 == null) {
                break missingId;
            }

            return new CustomerDetailNewHouseBinding((LinearLayout) rootView, iv1, iv2, iv3, llDuration, tv1, tv2, tv3, tvLook, tvProbe, v1, v2);
        }
        // getResourceName gives the package-qualified name in the form package:id/entry; for an id
        // the resources don't know, it throws Resources.NotFoundException before the message below
        // is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
