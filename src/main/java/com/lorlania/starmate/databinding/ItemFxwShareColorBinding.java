/*
 * Binds the share-colour item, a CardView root holding one ImageView at img_color_select_status.
 * inflate creates the tree from item_fxw_share_color and passes it to bind. bind returns the
 * binding when that ImageView exists and throws with its resource name when it does not.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemFxwShareColorBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a LinearLayout, so getRoot returns CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgColorSelectStatus;

  private ItemFxwShareColorBinding(@NonNull CardView rootView,
      @NonNull ImageView imgColorSelectStatus) {
    this.rootView = rootView;
    this.imgColorSelectStatus = imgColorSelectStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFxwShareColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the card has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFxwShareColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fxw_share_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFxwShareColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_color_select_status;
      ImageView imgColorSelectStatus = (ImageView) rootView.findViewById(id);
      if (imgColorSelectStatus == null) {
        break missingId;
      }

      // The cast to CardView happens only after the ImageView is found, so a root of another type
      // throws ClassCastException here.
      return new ItemFxwShareColorBinding((CardView) rootView, imgColorSelectStatus);
    }
    // With a single lookup, id can only be R.id.img_color_select_status at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
