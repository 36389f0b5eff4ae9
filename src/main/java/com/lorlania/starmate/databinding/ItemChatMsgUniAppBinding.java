/*
 * Holds the views of the item_chat_msg_uni_app layout: a LinearLayout root, a ConstraintLayout, an
 * ImageView, a plain View named splitLine and three TextViews. Instances are created only through
 * bind, either directly or via the inflate overloads. Those overloads inflate detached and
 * optionally add the row to a parent before binding. bind checks the six ids in order and throws
 * on the first missing one, so each public field is non-null once constructed.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemChatMsgUniAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Declared as a plain View, so a view of any widget type with id split_line satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtTitle;

  private ItemChatMsgUniAppBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgThumbnail,
      @NonNull View splitLine, @NonNull TextView txtDesc, @NonNull TextView txtDetail,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgThumbnail = imgThumbnail;
    this.splitLine = splitLine;
    this.txtDesc = txtDesc;
    this.txtDetail = txtDetail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgUniAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgUniAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root. When attachToParent is true the row is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_uni_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgUniAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = rootView.findViewById(id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemChatMsgUniAppBinding((LinearLayout) rootView, contentLayout, imgThumbnail,
          splitLine, txtDesc, txtDetail, txtTitle);
    }
    // If split_line is absent, for example, id holds R.id.split_line, and txt_desc, txt_detail and
    // txt_title are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
