/*
 * Binds the list_item_folder layout: a RelativeLayout root with cover and indicator images and
 * name, path and size texts. inflate creates the layout detached and passes it to bind, which
 * finds the five children by id and returns them together only when all exist.
 */
package gallery.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gallery.picker.R;

public final class ListItemFolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView path;

    @NonNull
    public final TextView size;

    private ListItemFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
            @NonNull ImageView indicator, @NonNull TextView name, @NonNull TextView path,
            @NonNull TextView size) {
        this.rootView = rootView;
        this.cover = cover;
        this.indicator = indicator;
        this.name = name;
        this.path = path;
        this.size = size;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params during inflation; it must be non-null
        // when attachToParent is true because the root is then added by hand.
        View root = inflater.inflate(R.layout.list_item_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order is cover, indicator, name, path, size; e.g. with indicator absent, cover is found,
        // id is left at R.id.indicator and the three text views are never searched.
        missingId: {
            id = R.id.cover;
            ImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.indicator;
            ImageView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.path;
            TextView path = rootView.findViewById(id);
            if (path == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = rootView.findViewById(id);
            if (size == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is
            // thrown here.
            return new ListItemFolderBinding((RelativeLayout) rootView, cover, indicator, name,
                    path, size);
        }
        // The resource name of the failing id goes into the NullPointerException message, so a
        // wrong layout is reported by view name rather than number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
