/*
 * Gives typed, direct access to the views of one card layout so callers can fill them without
 * searching the view tree again. Both inflate overloads build the layout and pass its root to
 * bind, which looks up nine child views by id in a fixed order. If all nine are present, the
 * private constructor stores them in final fields, and getRoot then returns the card to place in a
 * container.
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

public final class ItemAttModifyApplyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final ConstraintLayout itemLayoutContent;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txtContent1;

  @NonNull
  public final TextView txtContent2;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtSubTitle1;

  @NonNull
  public final TextView txtSubTitle2;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, after checking each view for null, so no field is ever null.
   */
  private ItemAttModifyApplyBinding(@NonNull CardView rootView, @NonNull ImageView imgState,
      @NonNull ConstraintLayout itemLayoutContent, @NonNull View line,
      @NonNull TextView txtContent1, @NonNull TextView txtContent2, @NonNull TextView txtStatus,
      @NonNull TextView txtSubTitle1, @NonNull TextView txtSubTitle2, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.itemLayoutContent = itemLayoutContent;
    this.line = line;
    this.txtContent1 = txtContent1;
    this.txtContent2 = txtContent2;
    this.txtStatus = txtStatus;
    this.txtSubTitle1 = txtSubTitle1;
    this.txtSubTitle2 = txtSubTitle2;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is
   * returned unattached.
   */
  @NonNull
  public static ItemAttModifyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItemAttModifyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_att_modify_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttModifyApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the id that was not found.
    missingId: {
      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.item_layout_content;
      ConstraintLayout itemLayoutContent = rootView.findViewById(id);
      if (itemLayoutContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_content1;
      TextView txtContent1 = rootView.findViewById(id);
      if (txtContent1 == null) {
        break missingId;
      }

      id = R.id.txt_content2;
      TextView txtContent2 = rootView.findViewById(id);
      if (txtContent2 == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_sub_title1;
      TextView txtSubTitle1 = rootView.findViewById(id);
      if (txtSubTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_sub_title2;
      TextView txtSubTitle2 = rootView.findViewById(id);
      if (txtSubTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a CardView.
      return new ItemAttModifyApplyBinding((CardView) rootView, imgState, itemLayoutContent, line,
          txtContent1, txtContent2, txtStatus, txtSubTitle1, txtSubTitle2, txtTime);
    }
    // getResourceName converts the numeric id to its full resource name, so the error message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
