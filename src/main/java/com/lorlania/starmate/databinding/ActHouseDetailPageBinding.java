/*
 * Wraps the inflated act_house_detail_page layout in an object that holds typed references to nine
 * of its child views and to its ConstraintLayout root. Either inflate overload inflates the layout
 * and passes the root to bind, and bind can also be called directly on a view that is already
 * inflated. bind looks each child up by ID in a fixed order. It either builds the binding with
 * every reference present or throws, naming the first ID it could not find, so a constructed
 * instance never holds a null reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.starmate.R;

public final class ActHouseDetailPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final FrameLayout flBottomContact;

  @NonNull
  public final ImageView imgFxwShareBtn;

  @NonNull
  public final ImageView imgLeftBtn;

  @NonNull
  public final ImageView imgRightBtn;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final View vwHouserecourceDetail;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActHouseDetailPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 container, @NonNull FrameLayout flBottomContact,
      @NonNull ImageView imgFxwShareBtn, @NonNull ImageView imgLeftBtn,
      @NonNull ImageView imgRightBtn, @NonNull ImageView ivTopCancle,
      @NonNull ImageView ivTopRight, @NonNull TextView tvTopTitle,
      @NonNull View vwHouserecourceDetail) {
    this.rootView = rootView;
    this.container = container;
    this.flBottomContact = flBottomContact;
    this.imgFxwShareBtn = imgFxwShareBtn;
    this.imgLeftBtn = imgLeftBtn;
    this.imgRightBtn = imgRightBtn;
    this.ivTopCancle = ivTopCancle;
    this.ivTopRight = ivTopRight;
    this.tvTopTitle = tvTopTitle;
    this.vwHouserecourceDetail = vwHouserecourceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies the root's layout
   * parameters and attaching happens afterwards through addView. attachToParent may therefore be
   * true only when parent is non-null.
   */
  @NonNull
  public static ActHouseDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseDetailPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID it was looking up.
    // Reaching the return at the end of the block means all nine views were found.
    missingId: {
      id = R.id.container;
      ViewPager2 container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Suppose container is found but fl_bottom_contact is not: id holds R.id.fl_bottom_contact
      // when the break fires, so the exception message ends with a resource name of the form
      // <package>:id/fl_bottom_contact.
      id = R.id.fl_bottom_contact;
      FrameLayout flBottomContact = rootView.findViewById(id);
      if (flBottomContact == null) {
        break missingId;
      }

      id = R.id.img_fxw_share_btn;
      ImageView imgFxwShareBtn = rootView.findViewById(id);
      if (imgFxwShareBtn == null) {
        break missingId;
      }

      id = R.id.img_left_btn;
      ImageView imgLeftBtn = rootView.findViewById(id);
      if (imgLeftBtn == null) {
        break missingId;
      }

      id = R.id.img_right_btn;
      ImageView imgRightBtn = rootView.findViewById(id);
      if (imgRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.vw_houserecource_detail;
      View vwHouserecourceDetail = rootView.findViewById(id);
      if (vwHouserecourceDetail == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActHouseDetailPageBinding((ConstraintLayout) rootView, container, flBottomContact,
          imgFxwShareBtn, imgLeftBtn, imgRightBtn, ivTopCancle, ivTopRight, tvTopTitle,
          vwHouserecourceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
