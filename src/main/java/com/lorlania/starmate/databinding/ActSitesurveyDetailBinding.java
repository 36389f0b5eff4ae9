/*
 * Binds the views of the act_sitesurvey_detail layout to typed fields so callers can use them
 * without repeated lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind resolves each required id in a fixed order and either builds the binding or throws an
 * exception naming the first id it could not find. The constructor is private, so bind is the only
 * path to an instance, and every field is final and set once.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSArcView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds direct references into the inflated tree; nothing here looks a view up again after bind
 * returns.
 */
public final class ActSitesurveyDetailBinding implements ViewBinding {
  /**
   * The layout's top element, kept private and exposed through getRoot; bind casts the passed-in
   * root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as FSArcView, so the layout must declare arc_view with that class (or a subclass), or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final FSArcView arcView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final LinearLayout btnEditSource;

  @NonNull
  public final TextView btnMemo;

  @NonNull
  public final TextView btnRemark;

  @NonNull
  public final ImageView btnTopRight;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout optLayout;

  /**
   * Despite its name this field is a CoordinatorLayout, the type that the scroll_view lookup in
   * bind assigns to it.
   */
  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final RecyclerView sourceContent;

  @NonNull
  public final Switch switchShare;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final TextView txtAppbarSubTitle;

  @NonNull
  public final TextView txtAppbarTitle;

  @NonNull
  public final TextView txtOtherInfoCenter;

  @NonNull
  public final TextView txtOtherInfoLeft;

  @NonNull
  public final TextView txtOtherInfoRight;

  @NonNull
  public final TextView txtPublishStatus1;

  @NonNull
  public final TextView txtPublishStatus2;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtTopTitle;

  @NonNull
  public final View verticalLine1;

  @NonNull
  public final View verticalLine2;

  private ActSitesurveyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FSArcView arcView, @NonNull ImageView btnBack,
      @NonNull TextView btnDetail, @NonNull LinearLayout btnEditSource, @NonNull TextView btnMemo,
      @NonNull TextView btnRemark, @NonNull ImageView btnTopRight,
      @NonNull View horizontalLine1, @NonNull ImageView imgBg, @NonNull LinearLayout optLayout,
      @NonNull CoordinatorLayout scrollView, @NonNull RecyclerView sourceContent,
      @NonNull Switch switchShare, @NonNull Toolbar toolbarLayout,
      @NonNull ConstraintLayout topContent, @NonNull TextView txtAppbarSubTitle,
      @NonNull TextView txtAppbarTitle, @NonNull TextView txtOtherInfoCenter,
      @NonNull TextView txtOtherInfoLeft, @NonNull TextView txtOtherInfoRight,
      @NonNull TextView txtPublishStatus1, @NonNull TextView txtPublishStatus2,
      @NonNull TextView txtRemark, @NonNull TextView txtTopTitle, @NonNull View verticalLine1,
      @NonNull View verticalLine2) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.arcView = arcView;
    this.btnBack = btnBack;
    this.btnDetail = btnDetail;
    this.btnEditSource = btnEditSource;
    this.btnMemo = btnMemo;
    this.btnRemark = btnRemark;
    this.btnTopRight = btnTopRight;
    this.horizontalLine1 = horizontalLine1;
    this.imgBg = imgBg;
    this.optLayout = optLayout;
    this.scrollView = scrollView;
    this.sourceContent = sourceContent;
    this.switchShare = switchShare;
    this.toolbarLayout = toolbarLayout;
    this.topContent = topContent;
    this.txtAppbarSubTitle = txtAppbarSubTitle;
    this.txtAppbarTitle = txtAppbarTitle;
    this.txtOtherInfoCenter = txtOtherInfoCenter;
    this.txtOtherInfoLeft = txtOtherInfoLeft;
    this.txtOtherInfoRight = txtOtherInfoRight;
    this.txtPublishStatus1 = txtPublishStatus1;
    this.txtPublishStatus2 = txtPublishStatus2;
    this.txtRemark = txtRemark;
    this.txtTopTitle = txtTopTitle;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, not a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not become layout params and the
   * view is left unattached for the caller to add.
   */
  @NonNull
  public static ActSitesurveyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and attachToParent
   * true, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActSitesurveyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the inflater uses parent only to build layout params and
    // returns the layout's own root rather than parent; attaching, if wanted, happens explicitly
    // below.
    View root = inflater.inflate(R.layout.act_sitesurvey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is already inflated, not only ones from inflate above, but rootView
   * must be the layout's top element because it is cast to ConstraintLayout.
   */
  @NonNull
  public static ActSitesurveyDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break; it holds the id being
    // looked up, which lets the throw below name the one that was missing.
    int id;
    // The labeled block acts as a forward jump: any break skips the remaining lookups and the
    // return and lands on the throw, while a full pass returns and never reaches it.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so only the earliest absent
      // id is reported; for example, with both btn_memo and txt_remark missing, id still holds
      // R.id.btn_memo at the break and the message names btn_memo.
      id = R.id.appbar_layout;
      // findViewById searches rootView and its descendants and is generic, so its result is cast
      // to the declared type; a view that has this id but a different class throws
      // ClassCastException here instead of taking the missing-id path.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.arc_view;
      FSArcView arcView = rootView.findViewById(id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_edit_source;
      LinearLayout btnEditSource = rootView.findViewById(id);
      if (btnEditSource == null) {
        break missingId;
      }

      id = R.id.btn_memo;
      TextView btnMemo = rootView.findViewById(id);
      if (btnMemo == null) {
        break missingId;
      }

      id = R.id.btn_remark;
      TextView btnRemark = rootView.findViewById(id);
      if (btnRemark == null) {
        break missingId;
      }

      id = R.id.btn_top_right;
      ImageView btnTopRight = rootView.findViewById(id);
      if (btnTopRight == null) {
        break missingId;
      }

      id = R.id.horizontal_line1;
      View horizontalLine1 = rootView.findViewById(id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.opt_layout;
      LinearLayout optLayout = rootView.findViewById(id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CoordinatorLayout scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.source_content;
      RecyclerView sourceContent = rootView.findViewById(id);
      if (sourceContent == null) {
        break missingId;
      }

      id = R.id.switch_share;
      Switch switchShare = rootView.findViewById(id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_content;
      ConstraintLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.txt_appbar_sub_title;
      TextView txtAppbarSubTitle = rootView.findViewById(id);
      if (txtAppbarSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_appbar_title;
      TextView txtAppbarTitle = rootView.findViewById(id);
      if (txtAppbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_other_info_center;
      TextView txtOtherInfoCenter = rootView.findViewById(id);
      if (txtOtherInfoCenter == null) {
        break missingId;
      }

      id = R.id.txt_other_info_left;
      TextView txtOtherInfoLeft = rootView.findViewById(id);
      if (txtOtherInfoLeft == null) {
        break missingId;
      }

      id = R.id.txt_other_info_right;
      TextView txtOtherInfoRight = rootView.findViewById(id);
      if (txtOtherInfoRight == null) {
        break missingId;
      }

      id = R.id.txt_publish_status1;
      TextView txtPublishStatus1 = rootView.findViewById(id);
      if (txtPublishStatus1 == null) {
        break missingId;
      }

      id = R.id.txt_publish_status2;
      TextView txtPublishStatus2 = rootView.findViewById(id);
      if (txtPublishStatus2 == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_top_title;
      TextView txtTopTitle = rootView.findViewById(id);
      if (txtTopTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line1;
      View verticalLine1 = rootView.findViewById(id);
      if (verticalLine1 == null) {
        break missingId;
      }

      // This is the last required lookup; passing its check means every local holds a non-null
      // view.
      id = R.id.vertical_line2;
      View verticalLine2 = rootView.findViewById(id);
      if (verticalLine2 == null) {
        break missingId;
      }

      // rootView is cast only here, once every lookup has passed, so a root of the wrong type
      // shows up as ClassCastException after the id checks rather than before them.
      return new ActSitesurveyDetailBinding((ConstraintLayout) rootView, appbarLayout, arcView,
          btnBack, btnDetail, btnEditSource, btnMemo, btnRemark, btnTopRight, horizontalLine1,
          imgBg, optLayout, scrollView, sourceContent, switchShare, toolbarLayout, topContent,
          txtAppbarSubTitle, txtAppbarTitle, txtOtherInfoCenter, txtOtherInfoLeft,
          txtOtherInfoRight, txtPublishStatus1, txtPublishStatus2, txtRemark, txtTopTitle,
          verticalLine1, verticalLine2);
    }
    // Converts the numeric id into its "package:id/entry" resource name, so the message names the
    // absent layout entry, e.g. "com.lorlania.starmate:id/arc_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails during bind instead of leaving a null in a field declared @NonNull, where it would
    // only surface at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
