/*
 * Binds the order-detail layout to ten typed fields: two action text views, two containers, a
 * scroll view, a refresh wrapper, and the cancel icon and three text views of the title area.
 * Unlike the other layouts with a title bar, the title views are held one by one rather than
 * through a nested binding. inflate produces the root and passes it to bind. bind checks each ID
 * in turn and builds the instance only when all ten are found.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * The root type is ConstraintLayout, so getRoot and the cast in bind both depend on the layout's
 * outermost element being one.
 */
public final class ActPosOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnQrcode;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final LinearLayout orderContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ImageView titleBtnCancel;

  @NonNull
  public final TextView titleDiv;

  @NonNull
  public final TextView titleOptionBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * The parameters follow the field order. Six of them are TextViews, so a swap between them
   * compiles silently and binds the wrong view to a field.
   */
  private ActPosOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnQrcode,
      @NonNull TextView btnReport, @NonNull LinearLayout optLayout,
      @NonNull LinearLayout orderContent, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull ImageView titleBtnCancel,
      @NonNull TextView titleDiv, @NonNull TextView titleOptionBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.btnQrcode = btnQrcode;
    this.btnReport = btnReport;
    this.optLayout = optLayout;
    this.orderContent = orderContent;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.titleBtnCancel = titleBtnCancel;
    this.titleDiv = titleDiv;
    this.titleOptionBtn = titleOptionBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActPosOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true requires a non-null parent, because parent.addView is called
   * on it.
   */
  @NonNull
  public static ActPosOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is always the inflated ConstraintLayout. An attached
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.act_pos_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPosOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The IDs are checked from btn_qrcode to title_txt in alphabetical order of field name. If
    // title_div and title_txt are both missing, id is R.id.title_div when the break happens, and
    // the message names that one.
    missingId: {
      id = R.id.btn_qrcode;
      TextView btnQrcode = rootView.findViewById(id);
      if (btnQrcode == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.opt_layout;
      LinearLayout optLayout = rootView.findViewById(id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.order_content;
      LinearLayout orderContent = rootView.findViewById(id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // This is the only ImageView. If the view under title_btn_cancel is of another type, the
      // assignment throws ClassCastException instead of the missing-view exception.
      id = R.id.title_btn_cancel;
      ImageView titleBtnCancel = rootView.findViewById(id);
      if (titleBtnCancel == null) {
        break missingId;
      }

      id = R.id.title_div;
      TextView titleDiv = rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_option_btn;
      TextView titleOptionBtn = rootView.findViewById(id);
      if (titleOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. The cast fails with ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new ActPosOrderDetailBinding((ConstraintLayout) rootView, btnQrcode, btnReport,
          optLayout, orderContent, scrollView, swipeLayout, titleBtnCancel, titleDiv,
          titleOptionBtn, titleTxt);
    }
    // The full resource name is looked up only on the failure path, so a successful bind never
    // touches the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
