/*
 * Binds the nineteen required views of the activity_customer_hadoop layout to final fields,
 * including FSFlowLayout and FSRotateTextView instances from the broker view package, with the
 * root kept as a LinearLayout. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up each id in a fixed order, stops at the first absent view and throws with
 * that id's resource name, so a returned instance never has a null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.FSFlowLayout;
import com.lorlania.broker.view.FSRotateTextView;
import com.lorlania.starmate.R;

public final class ActivityCustomerHadoopBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to LinearLayout only in the final constructor
   * call.
   */
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, like every public view field here, because bind constructs only
   * after all nineteen lookups succeed.
   */
  public final FSFlowLayout fsfContactContent;

  public final ImageView ivHousesTitleArrow;

  public final ImageView ivLikeBroker;

  public final LinearLayout llActivity;

  public final LinearLayout llActivityContent;

  public final LinearLayout llBrokerRoot;

  public final LinearLayout llBuiding;

  public final LinearLayout llContact;

  public final LinearLayout llHouses;

  public final LinearLayout llHousesContent;

  public final LinearLayout llHousesTitle;

  public final LinearLayout llService;

  public final TextView tvBuiding;

  public final TextView tvCreate;

  public final TextView tvHousesTitle;

  public final TextView tvName;

  public final TextView tvRefreshTime;

  public final TextView tvService;

  public final FSRotateTextView tvWatermark;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private ActivityCustomerHadoopBinding(LinearLayout rootView,
      FSFlowLayout fsfContactContent, ImageView ivHousesTitleArrow,
      ImageView ivLikeBroker, LinearLayout llActivity,
      LinearLayout llActivityContent, LinearLayout llBrokerRoot,
      LinearLayout llBuiding, LinearLayout llContact,
      LinearLayout llHouses, LinearLayout llHousesContent,
      LinearLayout llHousesTitle, LinearLayout llService,
      TextView tvBuiding, TextView tvCreate, TextView tvHousesTitle,
      TextView tvName, TextView tvRefreshTime, TextView tvService,
      FSRotateTextView tvWatermark) {
    this.rootView = rootView;
    this.fsfContactContent = fsfContactContent;
    this.ivHousesTitleArrow = ivHousesTitleArrow;
    this.ivLikeBroker = ivLikeBroker;
    this.llActivity = llActivity;
    this.llActivityContent = llActivityContent;
    this.llBrokerRoot = llBrokerRoot;
    this.llBuiding = llBuiding;
    this.llContact = llContact;
    this.llHouses = llHouses;
    this.llHousesContent = llHousesContent;
    this.llHousesTitle = llHousesTitle;
    this.llService = llService;
    this.tvBuiding = tvBuiding;
    this.tvCreate = tvCreate;
    this.tvHousesTitle = tvHousesTitle;
    this.tvName = tvName;
    this.tvRefreshTime = tvRefreshTime;
    this.tvService = tvService;
    this.tvWatermark = tvWatermark;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerHadoopBinding inflate(LayoutInflater inflater) {
    // Null parent and no attaching, so the result is a detached tree whose root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerHadoopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the layout's root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_customer_hadoop, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks follow field order, from fsf_contact_content to tv_watermark; if several views are
   * missing, the first in that order is the one named.
   */
  public static ActivityCustomerHadoopBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsf_contact_content;
      // Each cast assumes the layout gives the id this type; a mismatch shows up as
      // ClassCastException rather than the missing-view message.
      FSFlowLayout fsfContactContent = (FSFlowLayout) rootView.findViewById(id);
      if (fsfContactContent == null) {
        break missingId;
      }

      id = R.id.iv_houses_title_arrow;
      ImageView ivHousesTitleArrow = (ImageView) rootView.findViewById(id);
      if (ivHousesTitleArrow == null) {
        break missingId;
      }

      id = R.id.iv_like_broker;
      ImageView ivLikeBroker = (ImageView) rootView.findViewById(id);
      if (ivLikeBroker == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = (LinearLayout) rootView.findViewById(id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_activity_content;
      LinearLayout llActivityContent = (LinearLayout) rootView.findViewById(id);
      if (llActivityContent == null) {
        break missingId;
      }

      id = R.id.ll_broker_root;
      LinearLayout llBrokerRoot = (LinearLayout) rootView.findViewById(id);
      if (llBrokerRoot == null) {
        break missingId;
      }

      id = R.id.ll_buiding;
      LinearLayout llBuiding = (LinearLayout) rootView.findViewById(id);
      if (llBuiding == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = (LinearLayout) rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_houses;
      LinearLayout llHouses = (LinearLayout) rootView.findViewById(id);
      if (llHouses == null) {
        break missingId;
      }

      id = R.id.ll_houses_content;
      LinearLayout llHousesContent = (LinearLayout) rootView.findViewById(id);
      if (llHousesContent == null) {
        break missingId;
      }

      id = R.id.ll_houses_title;
      LinearLayout llHousesTitle = (LinearLayout) rootView.findViewById(id);
      if (llHousesTitle == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = (LinearLayout) rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tv_buiding;
      TextView tvBuiding = (TextView) rootView.findViewById(id);
      if (tvBuiding == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = (TextView) rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_houses_title;
      TextView tvHousesTitle = (TextView) rootView.findViewById(id);
      if (tvHousesTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refresh_time;
      TextView tvRefreshTime = (TextView) rootView.findViewById(id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      // Last lookup; once tv_watermark is found, all nineteen fields are known to be non-null and
      // the constructor can run.
      FSRotateTextView tvWatermark = (FSRotateTextView) rootView.findViewById(id);
      if (tvWatermark == null) {
        break missingId;
      }

      return new ActivityCustomerHadoopBinding((LinearLayout) rootView, fsfContactContent,
          ivHousesTitleArrow, ivLikeBroker, llActivity, llActivityContent, llBrokerRoot, llBuiding,
          llContact, llHouses, llHousesContent, llHousesTitle, llService, tvBuiding, tvCreate,
          tvHousesTitle, tvName, tvRefreshTime, tvService, tvWatermark);
    }
    // Reached only through a break; for example, if ll_houses is missing but the eight lookups
    // before it pass, id holds R.id.ll_houses and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
