/*
 * Wraps an inflated item_key_pos layout, whose root is a FrameLayout, and keeps references to its
 * ImageView img_key_status and TextView txt_tag_id. inflate creates the tree and delegates to
 * bind, which looks up both views and throws if either is absent, so the two public fields are
 * never null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemKeyPosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgKeyStatus;

  @NonNull
  public final TextView txtTagId;

  private ItemKeyPosBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgKeyStatus,
      @NonNull TextView txtTagId) {
    this.rootView = rootView;
    this.imgKeyStatus = imgKeyStatus;
    this.txtTagId = txtTagId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters but does not attach; the view is added only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_key_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyPosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_key_status;
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // of the layout.
      ImageView imgKeyStatus = rootView.findViewById(id);
      if (imgKeyStatus == null) {
        break missingId;
      }

      id = R.id.txt_tag_id;
      TextView txtTagId = rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      return new ItemKeyPosBinding((FrameLayout) rootView, imgKeyStatus, txtTagId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
