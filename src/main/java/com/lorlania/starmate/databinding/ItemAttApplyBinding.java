/*
 * Gives typed access to the item_att_apply layout: a CardView root containing a ConstraintLayout
 * content area, a state ImageView, a divider View, and eight TextViews for status, time and three
 * subtitle/content pairs. Callers either inflate through one of the overloads or bind an existing
 * view. bind checks all eleven children by id in declaration order. It returns a holder only when
 * every one is present, and otherwise throws with the name of the missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttApplyBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type and bind casts the passed view to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final ConstraintLayout itemLayoutContent;

  /**
   * Declared as a plain View, so bind takes whatever widget carries R.id.line without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtContent1;

  @NonNull
  public final TextView txtContent2;

  @NonNull
  public final TextView txtContent3;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubTitle1;

  @NonNull
  public final TextView txtSubTitle2;

  @NonNull
  public final TextView txtSubTitle3;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind after every lookup succeeds, which keeps every field
   * non-null as annotated.
   */
  private ItemAttApplyBinding(@NonNull CardView rootView, @NonNull ImageView imgState,
      @NonNull ConstraintLayout itemLayoutContent, @NonNull View line,
      @NonNull TextView txtContent1, @NonNull TextView txtContent2, @NonNull TextView txtContent3,
      @NonNull TextView txtStatus, @NonNull TextView txtSubTitle1, @NonNull TextView txtSubTitle2,
      @NonNull TextView txtSubTitle3, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.itemLayoutContent = itemLayoutContent;
    this.line = line;
    this.txtContent1 = txtContent1;
    this.txtContent2 = txtContent2;
    this.txtContent3 = txtContent3;
    this.txtStatus = txtStatus;
    this.txtSubTitle1 = txtSubTitle1;
    this.txtSubTitle2 = txtSubTitle2;
    this.txtSubTitle3 = txtSubTitle3;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done separately below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_att_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break id identifies the failed view;
    // if txt_status and txt_time are both absent, the message names txt_status because it is
    // checked first.
    missingId: {
      id = R.id.img_state;
      ImageView imgState = (ImageView) rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.item_layout_content;
      // findViewById searches the whole subtree of rootView, so these views may sit inside
      // itemLayoutContent rather than directly under the card.
      ConstraintLayout itemLayoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (itemLayoutContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_content1;
      TextView txtContent1 = (TextView) rootView.findViewById(id);
      if (txtContent1 == null) {
        break missingId;
      }

      id = R.id.txt_content2;
      TextView txtContent2 = (TextView) rootView.findViewById(id);
      if (txtContent2 == null) {
        break missingId;
      }

      id = R.id.txt_content3;
      TextView txtContent3 = (TextView) rootView.findViewById(id);
      if (txtContent3 == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = (TextView) rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_sub_title1;
      TextView txtSubTitle1 = (TextView) rootView.findViewById(id);
      if (txtSubTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_sub_title2;
      TextView txtSubTitle2 = (TextView) rootView.findViewById(id);
      if (txtSubTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_sub_title3;
      TextView txtSubTitle3 = (TextView) rootView.findViewById(id);
      if (txtSubTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // All eleven lookups passed; the CardView cast throws ClassCastException if the bound view
      // has a different root type.
      return new ItemAttApplyBinding((CardView) rootView, imgState, itemLayoutContent, line,
          txtContent1, txtContent2, txtContent3, txtStatus, txtSubTitle1, txtSubTitle2, txtSubTitle3,
          txtTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
