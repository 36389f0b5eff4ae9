/*
 * Wraps the group_member_selected_item resource: a LinearLayout root holding one
 * RoundCornerImageView, exposed as ivAvatar. inflate creates the view and calls bind, which looks
 * up that single ID. bind then either builds the binding or throws with the resource name, so
 * there is only one possible missing-ID message.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberSelectedItemBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    /**
     * Looked up by the camel-case ID ivAvatar, unlike the snake_case IDs used by the other layouts
     * here. Renaming the ID in the XML without matching R.id.ivAvatar in bind produces the
     * missing-ID error.
     */
    @NonNull
    public final
    RoundCornerImageView ivAvatar;

    private GroupMemberSelectedItemBinding(@NonNull LinearLayout rootView,
            @NonNull
            RoundCornerImageView ivAvatar
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupMemberSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMemberSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_member_selected_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberSelectedItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            RoundCornerImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new GroupMemberSelectedItemBinding((LinearLayout) rootView, ivAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
