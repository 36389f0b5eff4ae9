/*
 * Gives typed access to the views of the activity_customer_detail_add_look layout: fifteen
 * required children and the root. The two inflate overloads build the tree from that layout and
 * then call bind. bind looks up each child by id in declaration order, casts the root to
 * LinearLayout and constructs the object only after every lookup returns a view. The first missing
 * id aborts binding with a NullPointerException carrying that id's resource name. A returned
 * binding therefore holds a non-null reference in all fields, and those references never change
 * afterwards.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

/**
 * The private constructor leaves bind as the only way to get an instance, so every instance has
 * passed all fifteen lookups.
 */
public final class ActivityCustomerDetailAddLookBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; declared as LinearLayout since bind casts the root before
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCustormerArrow;

  @NonNull
  public final ImageView ivHouseAdd;

  @NonNull
  public final LinearLayout llFirstLabel;

  @NonNull
  public final LinearLayout llHouseContainer;

  @NonNull
  public final LinearLayout llSecondLabel;

  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvPencil;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvSmsMsg;

  @NonNull
  public final TextView tvTimeRight;

  /**
   * Copies each argument into its field in the same order bind looked them up; nothing is checked
   * here.
   */
  private ActivityCustomerDetailAddLookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull EditText etContent,
      @NonNull ImageView ivCustormerArrow, @NonNull ImageView ivHouseAdd,
      @NonNull LinearLayout llFirstLabel, @NonNull LinearLayout llHouseContainer,
      @NonNull LinearLayout llSecondLabel, @NonNull FSRippleLayout rippleLayout,
      @NonNull FSSiriView siriView, @NonNull TextView tvCount, @NonNull TextView tvCustomer,
      @NonNull TextView tvPencil, @NonNull TextView tvRecordHint, @NonNull TextView tvSmsMsg,
      @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etContent = etContent;
    this.ivCustormerArrow = ivCustormerArrow;
    this.ivHouseAdd = ivHouseAdd;
    this.llFirstLabel = llFirstLabel;
    this.llHouseContainer = llHouseContainer;
    this.llSecondLabel = llSecondLabel;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvCount = tvCount;
    this.tvCustomer = tvCustomer;
    this.tvPencil = tvPencil;
    this.tvRecordHint = tvRecordHint;
    this.tvSmsMsg = tvSmsMsg;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailAddLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the root comes back detached, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailAddLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards by hand, because
    // inflating with attach set to true would hand back the parent instead of the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.activity_customer_detail_add_look, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so attaching
      // needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailAddLookBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Order matters only for reporting: if both centerImage and tv_time_right were absent, only
      // centerImage would be named in the exception.
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_custormer_arrow;
      ImageView ivCustormerArrow = rootView.findViewById(id);
      if (ivCustormerArrow == null) {
        break missingId;
      }

      id = R.id.iv_house_add;
      ImageView ivHouseAdd = rootView.findViewById(id);
      if (ivHouseAdd == null) {
        break missingId;
      }

      id = R.id.ll_first_label;
      LinearLayout llFirstLabel = rootView.findViewById(id);
      if (llFirstLabel == null) {
        break missingId;
      }

      id = R.id.ll_house_container;
      LinearLayout llHouseContainer = rootView.findViewById(id);
      if (llHouseContainer == null) {
        break missingId;
      }

      id = R.id.ll_second_label;
      LinearLayout llSecondLabel = rootView.findViewById(id);
      if (llSecondLabel == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      // The generic findViewById casts on assignment, so an id bound to a view that is not an
      // FSRippleLayout throws ClassCastException here.
      FSRippleLayout rippleLayout = rootView.findViewById(id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = R.id.siriView;
      FSSiriView siriView = rootView.findViewById(id);
      if (siriView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_pencil;
      TextView tvPencil = rootView.findViewById(id);
      if (tvPencil == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_msg;
      TextView tvSmsMsg = rootView.findViewById(id);
      if (tvSmsMsg == null) {
        break missingId;
      }

      id = R.id.tv_time_right;
      TextView tvTimeRight = rootView.findViewById(id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // A root element that is not a LinearLayout makes this cast throw ClassCastException, even
      // though every child was found.
      return new ActivityCustomerDetailAddLookBinding((LinearLayout) rootView, centerImage,
          etContent, ivCustormerArrow, ivHouseAdd, llFirstLabel, llHouseContainer, llSecondLabel,
          rippleLayout, siriView, tvCount, tvCustomer, tvPencil, tvRecordHint, tvSmsMsg,
          tvTimeRight);
    }
    // Converts the int id back to its resource name; for a missing tv_sms_msg, the message ends in
    // id/tv_sms_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
