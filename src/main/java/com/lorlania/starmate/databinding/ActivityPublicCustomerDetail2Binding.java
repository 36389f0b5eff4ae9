/*
 * Exposes the twenty required child views of the activity_public_customer_detail2 layout as final
 * fields, along with the LinearLayout root. The inflate methods build the layout and then call
 * bind. bind can also be called directly on a tree that was inflated elsewhere. bind looks up
 * every id in turn, and only when all of them resolve does it create the object through the
 * private constructor. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id it could not find.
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

/**
 * 公客详情2
 */
public final class ActivityPublicCustomerDetail2Binding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot and typed LinearLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at base_info_layout must be an androidx ConstraintLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout baseInfoLayout;

  /**
   * Typed LinearLayout despite the btn prefix, so the layout must place a LinearLayout, not a
   * Button, at btn_call; the same holds for btnNext.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout btnNext;

  /**
   * Only a TextView is required here, so any TextView subclass at btn_show_number satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnShowNumber;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCustomerType;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView txtCustomerId;

  @NonNull
  public final TextView txtGs;

  @NonNull
  public final TextView txtIntentionGrade;

  @NonNull
  public final TextView txtPurpose;

  @NonNull
  public final TextView txtRequestInfo;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtState;

  private ActivityPublicCustomerDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout baseInfoLayout, @NonNull LinearLayout btnCall,
      @NonNull ImageView btnEdit, @NonNull LinearLayout btnNext, @NonNull TextView btnShowNumber,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCustomerType,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout llGroup, @NonNull TextView tvEmpty,
      @NonNull TextView tvGroup, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView txtCustomerId, @NonNull TextView txtGs, @NonNull TextView txtIntentionGrade,
      @NonNull TextView txtPurpose, @NonNull TextView txtRequestInfo, @NonNull TextView txtSource,
      @NonNull TextView txtState) {
    this.rootView = rootView;
    this.baseInfoLayout = baseInfoLayout;
    this.btnCall = btnCall;
    this.btnEdit = btnEdit;
    this.btnNext = btnNext;
    this.btnShowNumber = btnShowNumber;
    this.ivAvatar = ivAvatar;
    this.ivCustomerType = ivCustomerType;
    this.layoutContent = layoutContent;
    this.llGroup = llGroup;
    this.tvEmpty = tvEmpty;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.txtCustomerId = txtCustomerId;
    this.txtGs = txtGs;
    this.txtIntentionGrade = txtIntentionGrade;
    this.txtPurpose = txtPurpose;
    this.txtRequestInfo = txtRequestInfo;
    this.txtSource = txtSource;
    this.txtState = txtState;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller places the returned root
   * itself, for example via setContentView.
   */
  @NonNull
  public static ActivityPublicCustomerDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException in addView, so a parent is
   * needed whenever attaching is requested.
   */
  @NonNull
  public static ActivityPublicCustomerDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than parent,
    // which bind needs. Passing parent still lets the root receive layout parameters for that
    // container.
    View root = inflater.inflate(R.layout.activity_public_customer_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPublicCustomerDetail2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that it still holds the failing id when control leaves the
    // labeled block.
    int id;
    // Lookups go in a fixed order, and a null result breaks out at once. The return at the end of
    // the block runs only when all twenty views were found, so exactly one missing id is reported
    // even if more are absent.
    missingId: {
      id = R.id.base_info_layout;
      // Searches rootView itself and everything beneath it; a view outside that subtree is not
      // found even if it exists elsewhere on screen.
      ConstraintLayout baseInfoLayout = rootView.findViewById(id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.btn_call;
      LinearLayout btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayout btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_show_number;
      TextView btnShowNumber = rootView.findViewById(id);
      if (btnShowNumber == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_customer_type;
      ImageView ivCustomerType = rootView.findViewById(id);
      if (ivCustomerType == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.txt_customer_id;
      TextView txtCustomerId = rootView.findViewById(id);
      if (txtCustomerId == null) {
        break missingId;
      }

      id = R.id.txt_gs;
      TextView txtGs = rootView.findViewById(id);
      if (txtGs == null) {
        break missingId;
      }

      id = R.id.txt_intention_grade;
      TextView txtIntentionGrade = rootView.findViewById(id);
      if (txtIntentionGrade == null) {
        break missingId;
      }

      id = R.id.txt_purpose;
      TextView txtPurpose = rootView.findViewById(id);
      if (txtPurpose == null) {
        break missingId;
      }

      id = R.id.txt_request_info;
      TextView txtRequestInfo = rootView.findViewById(id);
      if (txtRequestInfo == null) {
        break missingId;
      }

      id = R.id.txt_source;
      TextView txtSource = rootView.findViewById(id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txt_state;
      TextView txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type throws ClassCastException
      // here after every child lookup has passed.
      return new ActivityPublicCustomerDetail2Binding((LinearLayout) rootView, baseInfoLayout,
          btnCall, btnEdit, btnNext, btnShowNumber, ivAvatar, ivCustomerType, layoutContent,
          llGroup, tvEmpty, tvGroup, tvName, tvPhone, txtCustomerId, txtGs, txtIntentionGrade,
          txtPurpose, txtRequestInfo, txtSource, txtState);
    }
    // Converts the failing numeric id into its full resource name, so a missing txt_state, say, is
    // reported by its id/txt_state entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
