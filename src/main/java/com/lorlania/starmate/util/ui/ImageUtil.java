/*
 * Loads images into an ImageView with Glide, center-cropped, with a default drawable shown while
 * loading. The methods differ only in how the string is loaded and in which drawables are used for
 * loading and on failure.
 */
package com.lorlania.starmate.util.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlania.starmate.R;

public class ImageUtil {

    public static void displayImage(String uri, ImageView imageView) {


        RequestBuilder<Drawable> builder =
                Glide.with(imageView)
                        .load("file://" + uri)
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img);
        builder.into(imageView);
    }

    /**
     * Passes uri to Glide unchanged, so the caller supplies a complete model string.
     */
    public static void displayLocalImage(String uri, ImageView imageView) {


        RequestBuilder<Drawable> builder =
                Glide.with(imageView)
                        .load(uri)
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img);
        builder.into(imageView);
    }

    public static void displayRemoteImage(String uri, ImageView imageView) {

        // Same as displayLocalImage, except that failures show no_pic_small instead of
        // default_img.
        RequestBuilder<Drawable> builder =
                Glide.with(imageView)
                        .load(uri)
                        .centerCrop()
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.no_pic_small);
        builder.into(imageView);
    }

    public static void displayAvatar(String uri, ImageView imageView, int sex) {
        // A sex value of 0 selects the male placeholder and any other value the female one. No
        // error drawable is set here.
        RequestBuilder<Drawable> builder =
                Glide.with(imageView)
                        .load(uri)
                        .centerCrop()
                        .placeholder(sex == 0 ? R.mipmap.avatar_male : R.mipmap.avatar_female);
        builder.into(imageView);
    }
}
