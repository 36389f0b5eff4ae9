/*
 * Binds the item_chat_msg_house layout: a LinearLayout root wrapping a ConstraintLayout, a
 * thumbnail ImageView and four TextViews. Either inflate overload produces the root and hands it
 * to bind, which looks up each id under that root in a fixed order. All six must resolve. The
 * first one that does not aborts bind with its resource name, so a partly filled binding is never
 * returned.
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

public final class ItemChatMsgHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout separate from the LinearLayout root; bind finds it and the other views
   * anywhere in the root's subtree, not only among direct children.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceOther;

  @NonNull
  public final TextView txtTitle;

  private ItemChatMsgHouseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imgThumbnail,
      @NonNull TextView txtDesc, @NonNull TextView txtPrice, @NonNull TextView txtPriceOther,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgThumbnail = imgThumbnail;
    this.txtDesc = txtDesc;
    this.txtPrice = txtPrice;
    this.txtPriceOther = txtPriceOther;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means inflate returns the row's own root. The optional addView below then
    // attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_msg_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgHouseBinding bind(@NonNull View rootView) {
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

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_other;
      TextView txtPriceOther = rootView.findViewById(id);
      if (txtPriceOther == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root to be a LinearLayout.
      return new ItemChatMsgHouseBinding((LinearLayout) rootView, contentLayout, imgThumbnail,
          txtDesc, txtPrice, txtPriceOther, txtTitle);
    }
    // For example, if txt_price is missing, id still equals R.id.txt_price here, and
    // txt_price_other and txt_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
