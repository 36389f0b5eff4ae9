/*
 * Binds the pop_house_type layout: a LinearLayout root with four required TextViews, tv_book,
 * tv_cancel, tv_import and tv_take_photo. Both inflate overloads route through bind. bind casts
 * the root, looks up each text view in that fixed order, and throws a NullPointerException naming
 * the first one absent. llRoot and rootView refer to the same view.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PopHouseTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvBook;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvImport;

    @NonNull
    public final TextView tvTakePhoto;

    /**
     * Private, so instances only come out of bind with every reference non-null.
     */
    private PopHouseTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
                                @NonNull TextView tvBook, @NonNull TextView tvCancel, @NonNull TextView tvImport,
                                @NonNull TextView tvTakePhoto) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvBook = tvBook;
        this.tvCancel = tvCancel;
        this.tvImport = tvImport;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopHouseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopHouseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the layout params; the explicit addView
        // below attaches when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_house_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopHouseTypeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // The root cast happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before a missing child could be reported.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_book;
            TextView tvBook = rootView.findViewById(id);
            if (tvBook == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_import;
            TextView tvImport = rootView.findViewById(id);
            if (tvImport == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = rootView.findViewById(id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            return new PopHouseTypeBinding((LinearLayout) rootView, llRoot, tvBook, tvCancel, tvImport, tvTakePhoto);
        }
        // id holds the last ID tried; with tv_cancel absent, for example, the message names
        // tv_cancel, and the tv_import and tv_take_photo lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
