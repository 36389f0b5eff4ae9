/*
 * Binds the dialog_showimage layout, whose root is a RelativeLayout, to its single image view. The
 * inflate methods inflate the layout and call bind. bind looks up iv_dialog_img and either returns
 * the binding or throws a NullPointerException that names that id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogShowimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogImg;

  /**
   * Private, so bind is the way to build one.
   */
  private DialogShowimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogImg) {
    this.rootView = rootView;
    this.ivDialogImg = ivDialogImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but the view is attached only by the addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_showimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowimageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dialog_img;
      ImageView ivDialogImg = rootView.findViewById(id);
      if (ivDialogImg == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires a RelativeLayout root.
      return new DialogShowimageBinding((RelativeLayout) rootView, ivDialogImg);
    }
    // With a single lookup, reaching this line means iv_dialog_img was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
