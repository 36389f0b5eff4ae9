/*
 * Binds a LinearLayout-rooted layout holding an ImageView and two TextViews, found under
 * iv_indicator, tv_info and tv_name. Both inflate overloads pass the inflated root to bind. bind
 * runs the three lookups in that order and returns a binding holding all three. If one is missing,
 * it stops there and throws a NullPointerException naming that id, so a binding never holds a null
 * view.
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

public final class CriteriaLabelDistrictBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    private CriteriaLabelDistrictBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIndicator, @NonNull TextView tvInfo, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIndicator = ivIndicator;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CriteriaLabelDistrictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CriteriaLabelDistrictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attachment happens in the addView call just
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.criteria_label_district, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CriteriaLabelDistrictBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, and a null result breaks out with id unchanged. For
        // example, with tv_info absent, iv_indicator has already been found, tv_name is never
        // searched, and the message names tv_info.
        missingId: {
            id = R.id.iv_indicator;
            // findViewById also checks the root itself, so an id on the root would match before
            // any child.
            ImageView ivIndicator = rootView.findViewById(id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new CriteriaLabelDistrictBinding((LinearLayout) rootView, ivIndicator, tvInfo,
                    tvName);
        }
        // getResourceName turns the leftover numeric id into its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
