/*
 * Binds the group_members_list resource: a LinearLayout holding a GroupMemberLayout and a
 * limitTips TextView. inflate produces the tree and bind resolves both children, so callers reach
 * the custom member view through groupMemberGridLayout rather than calling findViewById
 * themselves. If either child is missing, bind throws a NullPointerException naming it.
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

import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupMemberLayout;

public final class GroupMembersListBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    /**
     * Typed as the tuigroup GroupMemberLayout view class. findViewById is generic, so the type
     * check happens on assignment in bind. A view of a different class under this ID would throw
     * ClassCastException there.
     */
    @NonNull
    public final
    GroupMemberLayout groupMemberGridLayout;

    @NonNull
    public final
    TextView limitTips;

    private GroupMembersListBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            GroupMemberLayout groupMemberGridLayout,
            @NonNull
            TextView limitTips
    ) {
        this.rootView = rootView;
        this.groupMemberGridLayout = groupMemberGridLayout;
        this.limitTips = limitTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller gets a detached root whose XML layout
        // params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. Attaching is decided by the flag below,
        // so a null parent is fine as long as attachToParent is false.
        View root = inflater.inflate(R.layout.group_members_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMembersListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.group_member_grid_layout;
            GroupMemberLayout groupMemberGridLayout = rootView.findViewById(id);
            if (groupMemberGridLayout == null) {
                break missingId;
            }

            // This point is reached only after the grid layout was found, so an error naming
            // limit_tips means the first child exists.
            id = R.id.limit_tips;
            TextView limitTips = rootView.findViewById(id);
            if (limitTips == null) {
                break missingId;
            }

            return new GroupMembersListBinding((LinearLayout) rootView, groupMemberGridLayout, limitTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
