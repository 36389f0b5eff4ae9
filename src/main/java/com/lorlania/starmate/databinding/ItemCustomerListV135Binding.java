/*
 * Binds the item_customer_list_v135 layout, a LinearLayout root with an image, a broker-info
 * block, eleven text views and a plain marker view, all required. inflate builds the tree and
 * hands it to bind, which looks up each child by id in a fixed order and stops at the first
 * missing one, throwing with that id's resource name. Fields are final and set once in the private
 * constructor, so every field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerListV135Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here, not a child found by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivCustomerType;

  @NonNull
  public final LinearLayout llBrokerInfo;

  @NonNull
  public final TextView tvBrokerGroup;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtChannle;

  @NonNull
  public final TextView txtGs;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for it without a cast.
   */
  @NonNull
  public final View viewRed;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ItemCustomerListV135Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivCustomerType, @NonNull LinearLayout llBrokerInfo,
      @NonNull TextView tvBrokerGroup, @NonNull TextView tvBrokerName, @NonNull TextView tvGrade,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPurpose,
      @NonNull TextView tvRemark, @NonNull TextView tvSource, @NonNull TextView tvState,
      @NonNull TextView txtChannle, @NonNull TextView txtGs, @NonNull View viewRed) {
    this.rootView = rootView;
    this.content = content;
    this.ivCustomerType = ivCustomerType;
    this.llBrokerInfo = llBrokerInfo;
    this.tvBrokerGroup = tvBrokerGroup;
    this.tvBrokerName = tvBrokerName;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPurpose = tvPurpose;
    this.tvRemark = tvRemark;
    this.tvSource = tvSource;
    this.tvState = tvState;
    this.txtChannle = txtChannle;
    this.txtGs = txtGs;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListV135Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it; adding is done separately when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_customer_list_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListV135Binding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The root doubles as content; this cast throws ClassCastException if the root is not a
      // LinearLayout, before any child lookup.
      LinearLayout content = (LinearLayout) rootView;

      // id is set before each lookup rather than inside the null check, so at any break it already
      // holds the id of the view just searched for.
      id = R.id.iv_customer_type;
      ImageView ivCustomerType = rootView.findViewById(R.id.iv_customer_type);
      if (ivCustomerType == null) {
        break missingId;
      }

      id = R.id.ll_broker_info;
      LinearLayout llBrokerInfo = rootView.findViewById(R.id.ll_broker_info);
      if (llBrokerInfo == null) {
        break missingId;
      }

      id = R.id.tv_broker_group;
      TextView tvBrokerGroup = rootView.findViewById(R.id.tv_broker_group);
      if (tvBrokerGroup == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = rootView.findViewById(R.id.tv_broker_name);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(R.id.tv_grade);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Example: if tv_phone is absent, the lookups from iv_customer_type through tv_name have
      // passed, id is R.id.tv_phone at the break, and later views such as tv_purpose are never
      // searched.
      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = rootView.findViewById(R.id.tv_purpose);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(R.id.tv_source);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.txt_channle;
      TextView txtChannle = rootView.findViewById(R.id.txt_channle);
      if (txtChannle == null) {
        break missingId;
      }

      id = R.id.txt_gs;
      TextView txtGs = rootView.findViewById(R.id.txt_gs);
      if (txtGs == null) {
        break missingId;
      }

      id = R.id.view_red;
      // Last required lookup; passing it means all fourteen child views were found.
      View viewRed = rootView.findViewById(R.id.view_red);
      if (viewRed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as content.
      return new ItemCustomerListV135Binding((LinearLayout) rootView, content, ivCustomerType,
          llBrokerInfo, tvBrokerGroup, tvBrokerName, tvGrade, tvName, tvPhone, tvPurpose, tvRemark,
          tvSource, tvState, txtChannle, txtGs, viewRed);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
