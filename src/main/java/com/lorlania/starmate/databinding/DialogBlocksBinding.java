/*
 * Turns the dialog_blocks layout into an object holding two ListViews found by id, one for blocks
 * and one for districts. The inflate overloads build the tree and pass its root to bind. bind
 * looks up lv_blocks and then lv_districts, and either builds the instance around the root
 * LinearLayout or throws a NullPointerException naming the first id not found.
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

public final class DialogBlocksBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ListView lvBlocks;

    public final ListView lvDistricts;

    private DialogBlocksBinding(@NonNull LinearLayout rootView, @NonNull ListView lvBlocks,
            @NonNull ListView lvDistricts) {
        this.rootView = rootView;
        this.lvBlocks = lvBlocks;
        this.lvDistricts = lvDistricts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBlocksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlocksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.dialog_blocks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBlocksBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error path can name the missing list.
        int id;
        // The first failed lookup breaks out of this block; e.g. if both lists are missing, only
        // lv_blocks is reported, because lv_districts is never looked up.
        missingId: {
            id = R.id.lv_blocks;
            ListView lvBlocks = (ListView) rootView.findViewById(id);
            if (lvBlocks == null) {
                break missingId;
            }

            id = R.id.lv_districts;
            ListView lvDistricts = (ListView) rootView.findViewById(id);
            if (lvDistricts == null) {
                break missingId;
            }

            // Reached only when both lists were found; a root that is not a LinearLayout throws
            // ClassCastException.
            return new DialogBlocksBinding((LinearLayout) rootView, lvBlocks, lvDistricts);
        }
        // getResourceName throws Resources.NotFoundException for an id it can't resolve, which
        // replaces the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
