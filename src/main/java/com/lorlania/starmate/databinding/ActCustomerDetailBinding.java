/*
 * Binds act_customer_detail, whose root is a LinearLayout rather than a ConstraintLayout, so
 * getRoot and the final cast in bind both use LinearLayout. inflate builds the tree and passes it
 * to bind, which resolves 27 child views in a fixed order and throws on the first one absent. Two
 * of them, ll_new_house_content and new_house_network, are found as plain views and wrapped in
 * their own binding classes before being stored. Only a complete set reaches the private
 * constructor, so every public field is non-null once bind returns.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.HackyViewPager;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActCustomerDetailBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root view to that type without checking; any
     * other root element throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout element at btn_active must be this class or a subclass, since bind assigns
     * findViewById's result to this type.
     */
    @NonNull
    public final ExtendedFloatingActionButton btnActive;

    @NonNull
    public final Button btnShowOtherTime;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout flNewHouse;

    @NonNull
    public final LinearLayout layoutChat;

    @NonNull
    public final LinearLayout layoutGroup;

    @NonNull
    public final LinearLayout layoutShowOtherTime;

    @NonNull
    public final LinearLayout llBigdata;

    @NonNull
    public final LinearLayout llNewHouse;

    /**
     * A nested binding built from the view with ID ll_new_house_content; callers use that
     * binding's own API for this part of the screen.
     */
    @NonNull
    public final CustomerDetailNewHouseBinding llNewHouseContent;

    @NonNull
    public final LinearLayout llNewHouseTitle;

    /**
     * Likewise a nested binding, created around the view with ID new_house_network.
     */
    @NonNull
    public final CustomerDetailNetworkBinding newHouseNetwork;

    @NonNull
    public final LinearLayout parentIndicator;

    /**
     * Declared with the project's MagicIndicator and HackyViewPager types, so the layout must use
     * those classes or subclasses at record_indicator and record_vp.
     */
    @NonNull
    public final MagicIndicator recordIndicator;

    @NonNull
    public final RelativeLayout recordLayout;

    @NonNull
    public final HackyViewPager recordVp;

    /**
     * An android.widget.Space draws nothing, but bind still requires it, so removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final RecyclerView timeContent;

    @NonNull
    public final TextView tvAddAppointment;

    @NonNull
    public final TextView tvAddFollow;

    @NonNull
    public final TextView tvAddLook;

    @NonNull
    public final TextView tvEstate;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvTel;

    @NonNull
    public final TextView txtGroup;

    @NonNull
    public final TextView txtOwner;

    @NonNull
    public final TextView txtRemark;

    /**
     * Parameters follow the field order and bind passes them positionally. Because many share a
     * type (TextView, LinearLayout), swapping two of them in either place still compiles but binds
     * the wrong view.
     */
    private ActCustomerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ExtendedFloatingActionButton btnActive, @NonNull Button btnShowOtherTime,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout flNewHouse,
            @NonNull LinearLayout layoutChat, @NonNull LinearLayout layoutGroup,
            @NonNull LinearLayout layoutShowOtherTime, @NonNull LinearLayout llBigdata,
            @NonNull LinearLayout llNewHouse,
            @NonNull CustomerDetailNewHouseBinding llNewHouseContent,
            @NonNull LinearLayout llNewHouseTitle,
            @NonNull CustomerDetailNetworkBinding newHouseNetwork,
            @NonNull LinearLayout parentIndicator, @NonNull MagicIndicator recordIndicator,
            @NonNull RelativeLayout recordLayout, @NonNull HackyViewPager recordVp,
            @NonNull Space space, @NonNull RecyclerView timeContent,
            @NonNull TextView tvAddAppointment, @NonNull TextView tvAddFollow,
            @NonNull TextView tvAddLook, @NonNull TextView tvEstate, @NonNull TextView tvSms,
            @NonNull TextView tvTel, @NonNull TextView txtGroup, @NonNull TextView txtOwner,
            @NonNull TextView txtRemark) {
        this.rootView = rootView;
        this.btnActive = btnActive;
        this.btnShowOtherTime = btnShowOtherTime;
        this.contentLayout = contentLayout;
        this.flNewHouse = flNewHouse;
        this.layoutChat = layoutChat;
        this.layoutGroup = layoutGroup;
        this.layoutShowOtherTime = layoutShowOtherTime;
        this.llBigdata = llBigdata;
        this.llNewHouse = llNewHouse;
        this.llNewHouseContent = llNewHouseContent;
        this.llNewHouseTitle = llNewHouseTitle;
        this.newHouseNetwork = newHouseNetwork;
        this.parentIndicator = parentIndicator;
        this.recordIndicator = recordIndicator;
        this.recordLayout = recordLayout;
        this.recordVp = recordVp;
        this.space = space;
        this.timeContent = timeContent;
        this.tvAddAppointment = tvAddAppointment;
        this.tvAddFollow = tvAddFollow;
        this.tvAddLook = tvAddLook;
        this.tvEstate = tvEstate;
        this.tvSms = tvSms;
        this.tvTel = tvTel;
        this.txtGroup = txtGroup;
        this.txtOwner = txtOwner;
        this.txtRemark = txtRemark;
    }

    /**
     * Covariant override: ViewBinding.getRoot promises only a View, while this returns the
     * LinearLayout root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent layout params; the caller must add getRoot to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so the return value is the layout root; the
        // parent is used only for layout params. A null parent with attachToParent true makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.act_customer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCustomerDetailBinding bind(@NonNull View rootView) {
        // Survives the labeled block; on any break it holds the ID whose lookup failed, which the
        // error path below converts into a name.
        int id;
        // Order matters only for error reporting. For example, if both tv_sms and txt_owner are
        // missing, tv_sms is checked first, so the message names tv_sms.
        missingId: {
            id = R.id.btn_active;
            ExtendedFloatingActionButton btnActive = rootView.findViewById(id);
            if (btnActive == null) {
                break missingId;
            }

            id = R.id.btn_show_other_time;
            Button btnShowOtherTime = rootView.findViewById(id);
            if (btnShowOtherTime == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_new_house;
            FrameLayout flNewHouse = rootView.findViewById(id);
            if (flNewHouse == null) {
                break missingId;
            }

            id = R.id.layout_chat;
            LinearLayout layoutChat = rootView.findViewById(id);
            if (layoutChat == null) {
                break missingId;
            }

            id = R.id.layout_group;
            LinearLayout layoutGroup = rootView.findViewById(id);
            if (layoutGroup == null) {
                break missingId;
            }

            id = R.id.layout_show_other_time;
            LinearLayout layoutShowOtherTime = rootView.findViewById(id);
            if (layoutShowOtherTime == null) {
                break missingId;
            }

            id = R.id.ll_bigdata;
            LinearLayout llBigdata = rootView.findViewById(id);
            if (llBigdata == null) {
                break missingId;
            }

            id = R.id.ll_new_house;
            LinearLayout llNewHouse = rootView.findViewById(id);
            if (llNewHouse == null) {
                break missingId;
            }

            id = R.id.ll_new_house_content;
            // Found as a plain View and null-checked here before
            // CustomerDetailNewHouseBinding.bind, so a missing ll_new_house_content is reported
            // under this layout's ID.
            View llNewHouseContent = rootView.findViewById(id);
            if (llNewHouseContent == null) {
                break missingId;
            }
            CustomerDetailNewHouseBinding binding_llNewHouseContent = CustomerDetailNewHouseBinding.bind(llNewHouseContent);

            id = R.id.ll_new_house_title;
            LinearLayout llNewHouseTitle = rootView.findViewById(id);
            if (llNewHouseTitle == null) {
                break missingId;
            }

            id = R.id.new_house_network;
            // Same pattern for new_house_network: a null check first, then wrapping in
            // CustomerDetailNetworkBinding.
            View newHouseNetwork = rootView.findViewById(id);
            if (newHouseNetwork == null) {
                break missingId;
            }
            CustomerDetailNetworkBinding binding_newHouseNetwork = CustomerDetailNetworkBinding.bind(newHouseNetwork);

            id = R.id.parent_indicator;
            LinearLayout parentIndicator = rootView.findViewById(id);
            if (parentIndicator == null) {
                break missingId;
            }

            id = R.id.record_indicator;
            MagicIndicator recordIndicator = rootView.findViewById(id);
            if (recordIndicator == null) {
                break missingId;
            }

            id = R.id.record_layout;
            RelativeLayout recordLayout = rootView.findViewById(id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.record_vp;
            HackyViewPager recordVp = rootView.findViewById(id);
            if (recordVp == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.time_content;
            RecyclerView timeContent = rootView.findViewById(id);
            if (timeContent == null) {
                break missingId;
            }

            id = R.id.tv_add_appointment;
            TextView tvAddAppointment = rootView.findViewById(id);
            if (tvAddAppointment == null) {
                break missingId;
            }

            id = R.id.tv_add_follow;
            TextView tvAddFollow = rootView.findViewById(id);
            if (tvAddFollow == null) {
                break missingId;
            }

            id = R.id.tv_add_look;
            TextView tvAddLook = rootView.findViewById(id);
            if (tvAddLook == null) {
                break missingId;
            }

            id = R.id.tv_estate;
            TextView tvEstate = rootView.findViewById(id);
            if (tvEstate == null) {
                break missingId;
            }

            id = R.id.tv_sms;
            TextView tvSms = rootView.findViewById(id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tv_tel;
            TextView tvTel = rootView.findViewById(id);
            if (tvTel == null) {
                break missingId;
            }

            id = R.id.txt_group;
            TextView txtGroup = rootView.findViewById(id);
            if (txtGroup == null) {
                break missingId;
            }

            id = R.id.txt_owner;
            TextView txtOwner = rootView.findViewById(id);
            if (txtOwner == null) {
                break missingId;
            }

            id = R.id.txt_remark;
            TextView txtRemark = rootView.findViewById(id);
            if (txtRemark == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed. The nested binding objects, not their raw
            // views, are passed for ll_new_house_content and new_house_network, and the cast
            // requires a LinearLayout root.
            return new ActCustomerDetailBinding((LinearLayout) rootView, btnActive,
                    btnShowOtherTime, contentLayout, flNewHouse, layoutChat, layoutGroup,
                    layoutShowOtherTime, llBigdata, llNewHouse, binding_llNewHouseContent,
                    llNewHouseTitle, binding_newHouseNetwork, parentIndicator, recordIndicator,
                    recordLayout, recordVp, space, timeContent, tvAddAppointment, tvAddFollow,
                    tvAddLook, tvEstate, tvSms, tvTel, txtGroup, txtOwner, txtRemark);
        }
        // getResourceName yields the qualified name, so a missing txt_remark produces a message
        // ending in the package-qualified id/txt_remark entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
