/*
 * Maps the group_member_list_item resource to final fields: a LinearLayout row holding a CheckBox,
 * a ShadeImageView icon, a name TextView and a plain divider View. The inflate overloads create
 * the row and send it through bind, which checks each of the four IDs in turn. The instance is
 * built only when all four are present. The item layout binding uses the same group_member_icon
 * and group_member_name IDs, so both classes reach those children under the same field names.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberListItemBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    @NonNull
    public final
    CheckBox groupMemberCheckBox;

    @NonNull
    public final
    ShadeImageView groupMemberIcon;

    @NonNull
    public final
    TextView groupMemberName;

    /**
     * Declared as View, so the divider can be any view type in the layout, and no narrower cast is
     * involved in finding it.
     */
    @NonNull
    public final
    View viewLine;

    private GroupMemberListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            CheckBox groupMemberCheckBox,
            @NonNull
            ShadeImageView groupMemberIcon,
            @NonNull
            TextView groupMemberName,
            @NonNull
            View viewLine
    ) {
        this.rootView = rootView;
        this.groupMemberCheckBox = groupMemberCheckBox;
        this.groupMemberIcon = groupMemberIcon;
        this.groupMemberName = groupMemberName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. This overload never attaches, so the returned root has
        // no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the row's own root, not the parent.
        // That root is what bind needs to cast and search.
        View root = inflater.inflate(R.layout.group_member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in declaration order. If both the check box and the icon are missing,
            // the error names group_member_check_box, because the first null breaks out before id
            // moves on.
            id = R.id.group_member_check_box;
            CheckBox groupMemberCheckBox = rootView.findViewById(id);
            if (groupMemberCheckBox == null) {
                break missingId;
            }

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

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Each reference passed here was null-checked above, which keeps the NonNull
            // annotations on the fields true.
            return new GroupMemberListItemBinding((LinearLayout) rootView, groupMemberCheckBox, groupMemberIcon, groupMemberName, viewLine);
        }
        // Reached only by a break, when id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
