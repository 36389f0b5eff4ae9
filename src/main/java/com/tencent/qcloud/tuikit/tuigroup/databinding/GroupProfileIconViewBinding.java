/*
 * Binds group_profile_icon_view, a RelativeLayout that contains a SynthesizedImageView. Unlike the
 * other bindings here, one of its fields is the root itself. bind looks up only profile_icon and
 * reuses the root for profileIconGroup, so a missing icon is the only missing-ID case.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupProfileIconViewBinding
        implements
        ViewBinding {
    @NonNull
    private final
    RelativeLayout rootView;

    @NonNull
    public final
    SynthesizedImageView profileIcon;

    /**
     * Same object as rootView and the value of getRoot(). It is exposed under its own name but
     * never looked up, so it cannot be missing.
     */
    @NonNull
    public final
    RelativeLayout profileIconGroup;

    private GroupProfileIconViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull
            SynthesizedImageView profileIcon,
            @NonNull
            RelativeLayout profileIconGroup
    ) {
        this.rootView = rootView;
        this.profileIcon = profileIcon;
        this.profileIconGroup = profileIconGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. The view is added to parent
        // afterwards, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.group_profile_icon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupProfileIconViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.profile_icon;
            SynthesizedImageView profileIcon = rootView.findViewById(id);
            if (profileIcon == null) {
                break missingId;
            }

            // No findViewById call here, because the root view is the group. If the root's type
            // changes away from RelativeLayout, this cast throws ClassCastException instead of the
            // missing-ID error.
            RelativeLayout profileIconGroup = (RelativeLayout) rootView;

            return new GroupProfileIconViewBinding((RelativeLayout) rootView, profileIcon, profileIconGroup);
        }
        // Only the profile_icon check can break to this line, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
