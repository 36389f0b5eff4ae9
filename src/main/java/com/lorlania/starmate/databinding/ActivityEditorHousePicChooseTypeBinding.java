/*
 * Connects the activity_editor_house_pic_choose_type layout to its single ListView. inflate builds
 * the view tree and passes the root to bind. bind looks up list_view, casts the root to
 * LinearLayout and wraps both. If list_view is absent, it throws a NullPointerException naming
 * that id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityEditorHousePicChooseTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    private ActivityEditorHousePicChooseTypeBinding(@NonNull LinearLayout rootView,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditorHousePicChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorHousePicChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the new root, not parent; addView attaches
        // it only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_editor_house_pic_choose_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditorHousePicChooseTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_view;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // Reached only when list_view was found. The cast requires the layout root to be a
            // LinearLayout, otherwise it throws ClassCastException.
            return new ActivityEditorHousePicChooseTypeBinding((LinearLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
