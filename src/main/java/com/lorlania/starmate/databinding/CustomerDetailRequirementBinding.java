/*
 * Turns the customer_detail_requirement layout into an object whose public fields hold two
 * LinearLayout groups and eight TextViews, so callers can fill and show or hide them by field. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves the ten children
 * by id in a fixed order and either builds the instance from all of them or throws a
 * NullPointerException naming the first missing id. Nothing is cached between calls, so each bind
 * call runs every lookup again.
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

public final class CustomerDetailRequirementBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; it must be a LinearLayout because bind casts it.
     */
    private final LinearLayout rootView;

    /**
     * Found by id under the root; fields set by the constructor are never reassigned.
     */
    public final LinearLayout llBuyGroup;

    public final LinearLayout llRentGroup;

    public final TextView tvBudget;

    public final TextView tvRequiredBlock;

    public final TextView tvRequiredDecoration;

    public final TextView tvRequiredFloor;

    public final TextView tvRequiredPrice;

    public final TextView tvRequiredRentPrice;

    public final TextView tvRequiredSize;

    public final TextView tvRequiredStructure;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private CustomerDetailRequirementBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBuyGroup, @NonNull LinearLayout llRentGroup,
            @NonNull TextView tvBudget, @NonNull TextView tvRequiredBlock,
            @NonNull TextView tvRequiredDecoration, @NonNull TextView tvRequiredFloor,
            @NonNull TextView tvRequiredPrice, @NonNull TextView tvRequiredRentPrice,
            @NonNull TextView tvRequiredSize, @NonNull TextView tvRequiredStructure) {
        this.rootView = rootView;
        this.llBuyGroup = llBuyGroup;
        this.llRentGroup = llRentGroup;
        this.tvBudget = tvBudget;
        this.tvRequiredBlock = tvRequiredBlock;
        this.tvRequiredDecoration = tvRequiredDecoration;
        this.tvRequiredFloor = tvRequiredFloor;
        this.tvRequiredPrice = tvRequiredPrice;
        this.tvRequiredRentPrice = tvRequiredRentPrice;
        this.tvRequiredSize = tvRequiredSize;
        this.tvRequiredStructure = tvRequiredStructure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerDetailRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is neither attached nor
        // given layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerDetailRequirementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters; the third argument is false so
        // that attaching happens explicitly below.
        View root = inflater.inflate(R.layout.customer_detail_requirement, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerDetailRequirementBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so at the error path it names the view that failed, not the
        // last one that succeeded.
        int id;
        // Lookups run in declaration order and the first null result breaks out of the block; e.g.
        // if tv_required_floor and tv_required_size are both missing, the four lookups before
        // tv_required_floor succeed and the error names tv_required_floor.
        missingId: {
            id = R.id.ll_buy_group;
            LinearLayout llBuyGroup = (LinearLayout) rootView.findViewById(id);
            if (llBuyGroup == null) {
                break missingId;
            }

            id = R.id.ll_rent_group;
            LinearLayout llRentGroup = (LinearLayout) rootView.findViewById(id);
            if (llRentGroup == null) {
                break missingId;
            }

            id = R.id.tv_budget;
            TextView tvBudget = (TextView) rootView.findViewById(id);
            if (tvBudget == null) {
                break missingId;
            }

            id = R.id.tv_required_block;
            TextView tvRequiredBlock = (TextView) rootView.findViewById(id);
            if (tvRequiredBlock == null) {
                break missingId;
            }

            id = R.id.tv_required_decoration;
            TextView tvRequiredDecoration = (TextView) rootView.findViewById(id);
            if (tvRequiredDecoration == null) {
                break missingId;
            }

            id = R.id.tv_required_floor;
            TextView tvRequiredFloor = (TextView) rootView.findViewById(id);
            if (tvRequiredFloor == null) {
                break missingId;
            }

            id = R.id.tv_required_price;
            TextView tvRequiredPrice = (TextView) rootView.findViewById(id);
            if (tvRequiredPrice == null) {
                break missingId;
            }

            id = R.id.tv_required_rent_price;
            TextView tvRequiredRentPrice = (TextView) rootView.findViewById(id);
            if (tvRequiredRentPrice == null) {
                break missingId;
            }

            id = R.id.tv_required_size;
            TextView tvRequiredSize = (TextView) rootView.findViewById(id);
            if (tvRequiredSize == null) {
                break missingId;
            }

            id = R.id.tv_required_structure;
            TextView tvRequiredStructure = (TextView) rootView.findViewById(id);
            if (tvRequiredStructure == null) {
                break missingId;
            }

            // Reached only after all ten lookups return non-null; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new CustomerDetailRequirementBinding((LinearLayout) rootView, llBuyGroup, llRentGroup, tvBudget, tvRequiredBlock, tvRequiredDecoration, tvRequiredFloor, tvRequiredPrice, tvRequiredRentPrice, tvRequiredSize, tvRequiredStructure);
        }
        // Turns the failing int id into its package-qualified resource name; for an id unknown to
        // the resources, Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException whose message ends with
        // that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
