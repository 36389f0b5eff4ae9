/*
 * Connects the activity_followlist layout to its XListView with id lv_myhouse_followlist. inflate
 * builds the view tree and hands the root to bind. bind either wraps the root and the list, or
 * throws a NullPointerException naming the missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityFollowlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XListView lvMyhouseFollowlist;

    private ActivityFollowlistBinding(@NonNull LinearLayout rootView,
            @NonNull XListView lvMyhouseFollowlist) {
        this.rootView = rootView;
        this.lvMyhouseFollowlist = lvMyhouseFollowlist;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFollowlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the new root; addView attaches it afterwards
        // only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_followlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowlistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lv_myhouse_followlist;
            // Assigned to the XListView type, so a view with this id of another type raises
            // ClassCastException instead of the missing-id error.
            XListView lvMyhouseFollowlist = rootView.findViewById(id);
            if (lvMyhouseFollowlist == null) {
                break missingId;
            }

            return new ActivityFollowlistBinding((LinearLayout) rootView, lvMyhouseFollowlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
