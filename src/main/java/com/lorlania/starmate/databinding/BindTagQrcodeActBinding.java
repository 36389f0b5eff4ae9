/*
 * Binds a layout whose LinearLayout root holds an ImageView under img_qr_code and an included
 * title bar under title_bar. Both inflate overloads end in bind. bind finds both views and hands
 * the title bar's view to TopTitleBarBinding.bind. The result nests that binding in titleBar, so
 * the bar's own children are reached through it rather than from this root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class BindTagQrcodeActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgQrCode;

    /**
     * Nested binding built from the view found under title_bar, not a plain view reference.
     */
    @NonNull
    public final TopTitleBarBinding titleBar;

    private BindTagQrcodeActBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
            @NonNull TopTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.imgQrCode = imgQrCode;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindTagQrcodeActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindTagQrcodeActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens in the addView call,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bind_tag_qrcode_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindTagQrcodeActBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, and each one sets id first. If img_qr_code is missing,
        // title_bar is never searched and the message names img_qr_code.
        missingId: {
            id = R.id.img_qr_code;
            ImageView imgQrCode = rootView.findViewById(id);
            if (imgQrCode == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The inner lookups run only after both ids here were found, and anything
            // TopTitleBarBinding.bind throws reaches the caller unchanged.
            TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

            return new BindTagQrcodeActBinding((LinearLayout) rootView, imgQrCode,
                    binding_titleBar);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // tells which id the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
