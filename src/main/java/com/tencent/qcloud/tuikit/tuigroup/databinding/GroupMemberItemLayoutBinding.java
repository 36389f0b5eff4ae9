/*
 * Gives typed access to the group_member_item_layout views: a LinearLayout root, a ShadeImageView
 * icon and a TextView name. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each child by ID and hands them all to the private constructor, so each instance
 * holds views resolved once, up front. If a child view is missing, bind throws before any instance
 * exists.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberItemLayoutBinding
        implements
        ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
     * LinearLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final
    LinearLayout rootView;

    @NonNull
    public final
    ShadeImageView groupMemberIcon;

    @NonNull
    public final
    TextView groupMemberName;

    private GroupMemberItemLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            ShadeImageView groupMemberIcon,
            @NonNull
            TextView groupMemberName
    ) {
        this.rootView = rootView;
        this.groupMemberIcon = groupMemberIcon;
        this.groupMemberName = groupMemberName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // parent without adding the view. Adding happens below, and only when asked. If
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.group_member_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberItemLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id always holds the last ID looked up, so after a break it names the first view that
            // was not found.
            id = R.id.group_member_icon;
            ShadeImageView groupMemberIcon = rootView.findViewById(id);
            if (groupMemberIcon == null) {
                break missingId;
            }

            id = R.id.group_member_name;
            TextView groupMemberName = rootView.findViewById(id);
            if (groupMemberName == null) {
                break missingId;
            }

            return new GroupMemberItemLayoutBinding((LinearLayout) rootView, groupMemberIcon, groupMemberName);
        }
        // getResourceName returns the package:type/entry form. For example, a missing name view
        // gives a message ending in id/group_member_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
