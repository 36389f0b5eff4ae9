/*
 * Turns the customer_detail_profile layout into an object with five public TextView fields, so
 * callers can set those texts directly. inflate builds the tree, attaches it to the parent only
 * when asked, and passes the root to bind. bind finds each TextView by id in a fixed order and
 * builds the instance only when all five are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class CustomerDetailProfileBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvAge;

    public final TextView tvJob;

    public final TextView tvLivingAddress;

    public final TextView tvRemark;

    public final TextView tvWorkAddress;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private CustomerDetailProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAge,
            @NonNull TextView tvJob, @NonNull TextView tvLivingAddress, @NonNull TextView tvRemark,
            @NonNull TextView tvWorkAddress) {
        this.rootView = rootView;
        this.tvAge = tvAge;
        this.tvJob = tvJob;
        this.tvLivingAddress = tvLivingAddress;
        this.tvRemark = tvRemark;
        this.tvWorkAddress = tvWorkAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater size the root from the
        // parent's layout parameters; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.customer_detail_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailProfileBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so after a failed lookup it still holds
        // the id that was not found.
        int id;
        // A missing view breaks out of this block, so the return is skipped and control falls to
        // the error path; e.g. if only tv_remark is absent, tv_age, tv_job and tv_living_address
        // are found first and the message names tv_remark.
        missingId: {
            id = R.id.tv_age;
            TextView tvAge = (TextView) rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView tvJob = (TextView) rootView.findViewById(id);
            if (tvJob == null) {
                break missingId;
            }

            id = R.id.tv_living_address;
            TextView tvLivingAddress = (TextView) rootView.findViewById(id);
            if (tvLivingAddress == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = (TextView) rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_work_address;
            TextView tvWorkAddress = (TextView) rootView.findViewById(id);
            if (tvWorkAddress == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new CustomerDetailProfileBinding((LinearLayout) rootView, tvAge, tvJob, tvLivingAddress, tvRemark, tvWorkAddress);
        }
        // getResourceName throws Resources.NotFoundException for an id it can't resolve, which
        // then replaces the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
