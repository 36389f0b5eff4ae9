/*
 * Holds typed references to the views of the act_check_qrcode layout so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by ID, stops at the first one that is
 * absent and throws. Otherwise it hands all nine views to the private constructor. Because an
 * instance can only come from bind, every public field refers to a view inside the tree returned
 * by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.qr.TimingQRView;

/**
 * All fields are final and assigned once in the constructor, so binding a freshly inflated tree
 * means creating a new instance rather than updating this one.
 */
public final class ActCheckQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group controlQrcode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutAttSubTitle;

    @NonNull
    public final TextView tvTopTitle;

    @NonNull
    public final TextView txtAttQrcodeDesc;

    @NonNull
    public final TextView txtAttQrcodeOwner;

    @NonNull
    public final TextView txtNotice1;

    @NonNull
    public final TextView txtNotice2;

    /**
     * The declared type must match the element in the layout: findViewById's generic result is
     * cast on assignment in bind, so a different view class there throws ClassCastException.
     */
    @NonNull
    public final TimingQRView viewTimingQr;

    private ActCheckQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull Group controlQrcode,
            @NonNull ImageView ivBack, @NonNull LinearLayout layoutAttSubTitle,
            @NonNull TextView tvTopTitle, @NonNull TextView txtAttQrcodeDesc,
            @NonNull TextView txtAttQrcodeOwner, @NonNull TextView txtNotice1,
            @NonNull TextView txtNotice2, @NonNull TimingQRView viewTimingQr) {
        this.rootView = rootView;
        this.controlQrcode = controlQrcode;
        this.ivBack = ivBack;
        this.layoutAttSubTitle = layoutAttSubTitle;
        this.tvTopTitle = tvTopTitle;
        this.txtAttQrcodeDesc = txtAttQrcodeDesc;
        this.txtAttQrcodeOwner = txtAttQrcodeOwner;
        this.txtNotice1 = txtNotice1;
        this.txtNotice2 = txtNotice2;
        this.viewTimingQr = viewTimingQr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCheckQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is left
        // detached; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCheckQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root
        // rather than the parent; a non-null parent still supplies layout params. If
        // attachToParent is true but parent is null, the addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.act_check_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCheckQrcodeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID that
        // failed, which the code after the block turns into the error message.
        int id;
        // Lookups run in a fixed order and each null check leaves at once. For example, if
        // control_qrcode is present but iv_back is absent, id equals R.id.iv_back when the block
        // exits, so the message names iv_back and later views are never checked.
        missingId: {
            id = R.id.control_qrcode;
            Group controlQrcode = rootView.findViewById(id);
            if (controlQrcode == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_att_sub_title;
            LinearLayout layoutAttSubTitle = rootView.findViewById(id);
            if (layoutAttSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = rootView.findViewById(id);
            if (tvTopTitle == null) {
                break missingId;
            }

            id = R.id.txt_att_qrcode_desc;
            TextView txtAttQrcodeDesc = rootView.findViewById(id);
            if (txtAttQrcodeDesc == null) {
                break missingId;
            }

            id = R.id.txt_att_qrcode_owner;
            TextView txtAttQrcodeOwner = rootView.findViewById(id);
            if (txtAttQrcodeOwner == null) {
                break missingId;
            }

            id = R.id.txt_notice1;
            TextView txtNotice1 = rootView.findViewById(id);
            if (txtNotice1 == null) {
                break missingId;
            }

            id = R.id.txt_notice2;
            TextView txtNotice2 = rootView.findViewById(id);
            if (txtNotice2 == null) {
                break missingId;
            }

            id = R.id.view_timing_qr;
            TimingQRView viewTimingQr = rootView.findViewById(id);
            if (viewTimingQr == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast assumes the layout's root
            // element is a ConstraintLayout and throws ClassCastException if bind is given another
            // view type.
            return new ActCheckQrcodeBinding((ConstraintLayout) rootView, controlQrcode, ivBack,
                    layoutAttSubTitle, tvTopTitle, txtAttQrcodeDesc, txtAttQrcodeOwner, txtNotice1,
                    txtNotice2, viewTimingQr);
        }
        // Resolves the integer ID to its qualified package:type/entry resource name, so the
        // exception names the missing view readably instead of as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
