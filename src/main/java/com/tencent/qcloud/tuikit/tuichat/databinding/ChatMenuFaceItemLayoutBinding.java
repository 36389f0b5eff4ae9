/*
 * Binds the chat_menu_face_item_layout resource, a FrameLayout root holding one ImageView at
 * face_iv. inflate loads the layout unattached, adds it to the parent if asked, then calls bind.
 * bind returns a binding only when face_iv is found, and otherwise throws NullPointerException
 * naming that id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatMenuFaceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceIv;

  private ChatMenuFaceItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView faceIv) {
    this.rootView = rootView;
    this.faceIv = faceIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own FrameLayout, which bind casts. When
    // attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.chat_menu_face_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuFaceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.face_iv;
      ImageView faceIv = rootView.findViewById(id);
      if (faceIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ChatMenuFaceItemLayoutBinding((FrameLayout) rootView, faceIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
