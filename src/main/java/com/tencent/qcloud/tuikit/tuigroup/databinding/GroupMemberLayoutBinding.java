/*
 * Gives typed access to the group_member_layout views under a LinearLayout root: a title bar, a
 * confirm TextView, two RecyclerViews (all members and the selected ones) and a CardView select
 * area. inflate builds the tree from the resource and hands it to bind. bind resolves the five
 * children in a fixed order and only then calls the private constructor. Callers therefore get
 * either an instance with every public field set, or an exception naming the first absent ID.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberLayoutBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    @NonNull
    public final
    TextView confirmButton;

    /**
     * Both RecyclerViews have the same type, so only their IDs (group_all_members and
     * selected_list) tell them apart in bind. If the IDs were swapped in the layout, these fields
     * would swap without any error.
     */
    @NonNull
    public final
    RecyclerView groupAllMembers;

    @NonNull
    public final
    TitleBarLayout groupMemberTitleBar;

    @NonNull
    public final
    CardView selectArea;

    @NonNull
    public final
    RecyclerView selectedList;

    private GroupMemberLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            TextView confirmButton,
            @NonNull
            RecyclerView groupAllMembers,
            @NonNull
            TitleBarLayout groupMemberTitleBar,
            @NonNull
            CardView selectArea,
            @NonNull
            RecyclerView selectedList
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.groupAllMembers = groupAllMembers;
        this.groupMemberTitleBar = groupMemberTitleBar;
        this.selectArea = selectArea;
        this.selectedList = selectedList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive layout params from, so the
        // root's XML layout params are dropped. They are supplied by whatever container the caller
        // later adds the view to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. The view is added to it only
        // through the flag check that follows.
        View root = inflater.inflate(R.layout.group_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup skip the constructor and go straight to the
        // throw. Checks run in the order confirm_button, group_all_members,
        // group_member_title_bar, select_area, selected_list, and the first null stops the rest.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.group_all_members;
            RecyclerView groupAllMembers = rootView.findViewById(id);
            if (groupAllMembers == null) {
                break missingId;
            }

            id = R.id.group_member_title_bar;
            TitleBarLayout groupMemberTitleBar = rootView.findViewById(id);
            if (groupMemberTitleBar == null) {
                break missingId;
            }

            id = R.id.select_area;
            CardView selectArea = rootView.findViewById(id);
            if (selectArea == null) {
                break missingId;
            }

            id = R.id.selected_list;
            RecyclerView selectedList = rootView.findViewById(id);
            if (selectedList == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top element is not a LinearLayout
            // fails here with ClassCastException instead of the missing-ID error.
            return new GroupMemberLayoutBinding((LinearLayout) rootView, confirmButton, groupAllMembers, groupMemberTitleBar, selectArea, selectedList);
        }
        // For example, if select_area is absent, id still equals R.id.select_area and the message
        // ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
