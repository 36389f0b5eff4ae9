/*
 * Binds the photo_item layout, whose root is itself an ImgItem view with no child lookups, so bind
 * reduces to a null check and a cast.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.ImgItem;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    private final ImgItem rootView;

    private PhotoItemBinding(@NonNull ImgItem rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImgItem getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflation uses the parent only for layout params; the root is added to it only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ImgItem fails this cast with ClassCastException.
        return new PhotoItemBinding((ImgItem) rootView);
    }
}
