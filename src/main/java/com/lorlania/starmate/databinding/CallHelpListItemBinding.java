/*
 * Binds a list item layout with a LinearLayout root. It keeps the root, an avatar image, two inner
 * LinearLayouts and eight TextViews for names, phone, remark, type and call count. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up every child by id in a
 * fixed order. It builds the binding only when all eleven are found, and otherwise stops at the
 * first absent one and throws.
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

import com.lorlania.broker.view.RoundCornerImageView;
import com.lorlania.starmate.R;

/**
 * Every public field is final and set once in the private constructor, so a binding always
 * reflects the view tree bind was given.
 */
public final class CallHelpListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, not a child found by id: bind fills it by casting the root
     * itself.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RoundCornerImageView ivAvatar;

    @NonNull
    public final LinearLayout llBrokerInfo;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvBrokerGroup;

    @NonNull
    public final TextView tvBrokerName;

    @NonNull
    public final TextView tvCallTimes;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeContent;

    private CallHelpListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llBrokerInfo,
            @NonNull LinearLayout llRight, @NonNull TextView tvBrokerGroup,
            @NonNull TextView tvBrokerName, @NonNull TextView tvCallTimes, @NonNull TextView tvName,
            @NonNull TextView tvPhone, @NonNull TextView tvRemark, @NonNull TextView tvType,
            @NonNull TextView tvTypeContent) {
        this.rootView = rootView;
        this.content = content;
        this.ivAvatar = ivAvatar;
        this.llBrokerInfo = llBrokerInfo;
        this.llRight = llRight;
        this.tvBrokerGroup = tvBrokerGroup;
        this.tvBrokerName = tvBrokerName;
        this.tvCallTimes = tvCallTimes;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRemark = tvRemark;
        this.tvType = tvType;
        this.tvTypeContent = tvTypeContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallHelpListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the item the parent's layout params
        // while leaving it detached. If attachToParent is true, it is added just below, which then
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.call_help_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallHelpListItemBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if every child id is present.
        LinearLayout content = (LinearLayout) rootView;

        int id;
        // Each step assigns id before calling findViewById, so when a lookup returns null and
        // control breaks out, id names exactly that view. For example, if tv_broker_name is
        // absent, iv_avatar through tv_broker_group were found, tv_call_times onward are never
        // searched, and the exception names tv_broker_name.
        missingId: {
            id = R.id.iv_avatar;
            // findViewById checks the root and then its descendants, returning the first match. A
            // duplicated id inside the item therefore binds whichever copy comes first in that
            // search.
            RoundCornerImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_broker_info;
            LinearLayout llBrokerInfo = rootView.findViewById(id);
            if (llBrokerInfo == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = rootView.findViewById(id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.tv_broker_group;
            TextView tvBrokerGroup = rootView.findViewById(id);
            if (tvBrokerGroup == null) {
                break missingId;
            }

            id = R.id.tv_broker_name;
            TextView tvBrokerName = rootView.findViewById(id);
            if (tvBrokerName == null) {
                break missingId;
            }

            id = R.id.tv_call_times;
            TextView tvCallTimes = rootView.findViewById(id);
            if (tvCallTimes == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_type_content;
            TextView tvTypeContent = rootView.findViewById(id);
            if (tvTypeContent == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. rootView and content are passed as
            // the same object.
            return new CallHelpListItemBinding((LinearLayout) rootView, content, ivAvatar,
                    llBrokerInfo, llRight, tvBrokerGroup, tvBrokerName, tvCallTimes, tvName,
                    tvPhone, tvRemark, tvType, tvTypeContent);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the id that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
