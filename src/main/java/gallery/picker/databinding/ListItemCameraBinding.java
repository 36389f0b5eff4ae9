/*
 * Binds the list_item_camera layout, whose FrameLayout root is the only view held; there are no
 * child lookups.
 */
package gallery.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gallery.picker.R;

public final class ListItemCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ListItemCameraBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCameraBinding bind(@NonNull View rootView) {
        // With no ids to check, a null root is the only failure reported, and the cast below
        // throws ClassCastException if the root is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemCameraBinding((FrameLayout) rootView);
    }
}
