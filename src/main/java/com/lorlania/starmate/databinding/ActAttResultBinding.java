/*
 * Holds direct references to the views of the act_att_result layout: a ConstraintLayout root with
 * two image views and six text views. There are two ways to get an instance. inflate builds the
 * layout and hands the new tree to bind, while bind can also be called on a tree that is already
 * inflated. bind finds each child by resource ID and throws if any one is absent, so every
 * instance it returns has all eight view fields set. getRoot returns the top view, which callers
 * pass on for display.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAttStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView txtAttEmp;

  @NonNull
  public final TextView txtAttQrcodeOwner;

  @NonNull
  public final TextView txtAttResult;

  @NonNull
  public final TextView txtAttTime;

  @NonNull
  public final TextView txtAttType;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private ActAttResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAttStatus,
      @NonNull ImageView ivBack, @NonNull TextView tvTopTitle, @NonNull TextView txtAttEmp,
      @NonNull TextView txtAttQrcodeOwner, @NonNull TextView txtAttResult,
      @NonNull TextView txtAttTime, @NonNull TextView txtAttType) {
    this.rootView = rootView;
    this.imgAttStatus = imgAttStatus;
    this.ivBack = ivBack;
    this.tvTopTitle = tvTopTitle;
    this.txtAttEmp = txtAttEmp;
    this.txtAttQrcodeOwner = txtAttQrcodeOwner;
    this.txtAttResult = txtAttResult;
    this.txtAttTime = txtAttTime;
    this.txtAttType = txtAttType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
   * parent, so they are dropped.
   */
  @NonNull
  public static ActAttResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. Even when the view
    // is not attached, the parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.act_att_result, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the failing ID in id and leaves this labelled block. Execution
    // then falls through to the throw, so the error names the first missing view in this lookup
    // order.
    missingId: {
      id = R.id.img_att_status;
      ImageView imgAttStatus = rootView.findViewById(id);
      if (imgAttStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.txt_att_emp;
      TextView txtAttEmp = rootView.findViewById(id);
      if (txtAttEmp == null) {
        break missingId;
      }

      id = R.id.txt_att_qrcode_owner;
      TextView txtAttQrcodeOwner = rootView.findViewById(id);
      if (txtAttQrcodeOwner == null) {
        break missingId;
      }

      id = R.id.txt_att_result;
      TextView txtAttResult = rootView.findViewById(id);
      if (txtAttResult == null) {
        break missingId;
      }

      id = R.id.txt_att_time;
      TextView txtAttTime = rootView.findViewById(id);
      if (txtAttTime == null) {
        break missingId;
      }

      id = R.id.txt_att_type;
      TextView txtAttType = rootView.findViewById(id);
      if (txtAttType == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActAttResultBinding((ConstraintLayout) rootView, imgAttStatus, ivBack, tvTopTitle,
          txtAttEmp, txtAttQrcodeOwner, txtAttResult, txtAttTime, txtAttType);
    }
    // getResourceName returns the full name, for example "com.lorlania.starmate:id/txt_att_time",
    // which is clearer than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
