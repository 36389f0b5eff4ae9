/*
 * Wires DetailContactModule's annotated fields to views found under a source view, and forwards
 * clicks on the search text and phone icon to search and onCall. The constructor fills all five
 * fields. unbind nulls them, removes both click listeners and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.lorlania.starmate.push.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class DetailContactModule_ViewBinding implements Unbinder {

    private DetailContactModule target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View tvSeachView;
    private View ivPhoneView;

    public DetailContactModule_ViewBinding(final DetailContactModule target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field text when the id is missing or the
        // view has another type, so a layout change surfaces here.
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        View tvSeach = Utils.findRequiredView(source, R.id.tv_seach, "field 'tv_seach' and method 'search'");
        target.tv_seach = Utils.castView(tvSeach, R.id.tv_seach, "field 'tv_seach'", TextView.class);
        this.tvSeachView = tvSeach;
        // DebouncingOnClickListener ignores a repeat click until the main thread re-enables
        // clicks, so a quick double tap calls search once.
        tvSeach.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        View ivPhone = Utils.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'onCall'");
        target.iv_phone = Utils.castView(ivPhone, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
        this.ivPhoneView = ivPhone;
        ivPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall();
            }
        });
        target.iv_is_input = Utils.findRequiredViewAsType(source, R.id.iv_is_input, "field 'iv_is_input'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailContactModule target = this.target;
        // target doubles as the bound marker: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone_num = null;
        target.tv_seach = null;
        target.tv_contact = null;
        target.iv_phone = null;
        target.iv_is_input = null;

        tvSeachView.setOnClickListener(null);
        tvSeachView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
    }
}
