/*
 * Binds the pop_share_source layout: a LinearLayout root with four required TextViews, tv_accept,
 * tv_refuse, tv_sub_tips and tv_tips. Both inflate overloads finish in bind. bind casts the root,
 * looks the text views up in that order, and throws a NullPointerException naming the first one
 * absent. llRoot is the root view itself, not a looked-up child.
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

public final class PopShareSourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvSubTips;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so every instance comes from bind with all five references found.
     */
    private PopShareSourceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
                                  @NonNull TextView tvAccept, @NonNull TextView tvRefuse,
                                  @NonNull TextView tvSubTips, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvAccept = tvAccept;
        this.tvRefuse = tvRefuse;
        this.tvSubTips = tvSubTips;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopShareSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopShareSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it below when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_share_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopShareSourceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
            // before any child lookup.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_accept;
            TextView tvAccept = rootView.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            TextView tvRefuse = rootView.findViewById(id);
            if (tvRefuse == null) {
                break missingId;
            }

            id = R.id.tv_sub_tips;
            TextView tvSubTips = rootView.findViewById(id);
            if (tvSubTips == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new PopShareSourceBinding((LinearLayout) rootView, llRoot, tvAccept, tvRefuse, tvSubTips, tvTips);
        }
        // id names the first failing lookup; for example, with tv_sub_tips absent the message
        // names it, and tv_tips is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
