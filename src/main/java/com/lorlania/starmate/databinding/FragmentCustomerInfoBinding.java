/*
 * Wraps the customer info screen's inflated layout, a NestedScrollView root holding 28 views found
 * by ID, into one object whose public final fields give typed access to them. Both inflate
 * overloads load R.layout.fragment_customer_info and pass the result to bind. bind can also be
 * called directly on a view inflated elsewhere. bind resolves every required ID in a fixed order,
 * then either builds the instance through the private constructor or throws with the first ID it
 * could not find. A binding that is returned therefore has every field set, and it keeps no state
 * beyond these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.RoundCornerImageView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

/**
 * Instances can only be made through bind, because the constructor is private, so the non-null
 * promise on every field rests entirely on bind's checks.
 */
public final class FragmentCustomerInfoBinding implements ViewBinding {
  /**
   * The same view bind received, cast to NestedScrollView; getRoot hands it back as the layout's
   * top-level view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and assigned once from bind's lookup of the matching R.id, so it
   * stays non-null and unchanged for the life of the binding.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  /**
   * findViewById is generic, so assigning its result to this app-specific type makes bind throw
   * ClassCastException if the view under R.id.iv_avatar is some other class; the same holds for
   * rippleLayout and siriView.
   */
  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llIntention;

  @NonNull
  public final LinearLayout llIsershou;

  @NonNull
  public final LinearLayout llIsyishou;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llXuqiuleixing;

  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvIntention;

  @NonNull
  public final TextView tvIsershou;

  @NonNull
  public final TextView tvIsyishou;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvPencil;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWorkAddress;

  @NonNull
  public final TextView tvXuqiuleixing;

  /**
   * Only stores the references and performs no checks of its own, relying on bind to have rejected
   * every null before calling it.
   */
  private FragmentCustomerInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView centerImage, @NonNull EditText etName, @NonNull EditText etRemark,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llIntention,
      @NonNull LinearLayout llIsershou, @NonNull LinearLayout llIsyishou,
      @NonNull LinearLayout llSource, @NonNull LinearLayout llStatus, @NonNull LinearLayout llType,
      @NonNull LinearLayout llXuqiuleixing, @NonNull FSRippleLayout rippleLayout,
      @NonNull FSSiriView siriView, @NonNull TextView tvAge, @NonNull TextView tvCount,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvIntention, @NonNull TextView tvIsershou,
      @NonNull TextView tvIsyishou, @NonNull TextView tvJob, @NonNull TextView tvPencil,
      @NonNull TextView tvPurpose, @NonNull TextView tvRecordHint, @NonNull TextView tvSource,
      @NonNull TextView tvStatus, @NonNull TextView tvType, @NonNull TextView tvWorkAddress,
      @NonNull TextView tvXuqiuleixing) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etName = etName;
    this.etRemark = etRemark;
    this.ivAvatar = ivAvatar;
    this.llIntention = llIntention;
    this.llIsershou = llIsershou;
    this.llIsyishou = llIsyishou;
    this.llSource = llSource;
    this.llStatus = llStatus;
    this.llType = llType;
    this.llXuqiuleixing = llXuqiuleixing;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvAge = tvAge;
    this.tvCount = tvCount;
    this.tvHomeAddress = tvHomeAddress;
    this.tvIntention = tvIntention;
    this.tvIsershou = tvIsershou;
    this.tvIsyishou = tvIsyishou;
    this.tvJob = tvJob;
    this.tvPencil = tvPencil;
    this.tvPurpose = tvPurpose;
    this.tvRecordHint = tvRecordHint;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWorkAddress = tvWorkAddress;
    this.tvXuqiuleixing = tvXuqiuleixing;
  }

  /**
   * Satisfies ViewBinding by returning the exact root bind was given, not a child or a copy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent LayoutParams to build, so layout_ attributes on the
   * root element are not applied, and the root is attached nowhere.
   */
  @NonNull
  public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, even when attachToParent is true. The inflater then
   * still uses parent to build the root's LayoutParams, but it returns the root itself rather than
   * the parent, and the root is added by hand afterwards. Passing true needs a non-null parent,
   * since parent.addView is called on it.
   */
  @NonNull
  public static FragmentCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_info, parent, false);
    // Attaching happens before bind runs, so if a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById, one ID at a time in the order below;
   * the first null result ends the search.
   */
  @NonNull
  public static FragmentCustomerInfoBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's ID.
    int id;
    // break missingId skips the return and leaves id holding the ID that failed. For example, if
    // centerImage is found but et_name is not, id equals R.id.et_name, no later ID is queried, and
    // the exception message names et_name.
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_intention;
      LinearLayout llIntention = rootView.findViewById(id);
      if (llIntention == null) {
        break missingId;
      }

      id = R.id.ll_isershou;
      LinearLayout llIsershou = rootView.findViewById(id);
      if (llIsershou == null) {
        break missingId;
      }

      id = R.id.ll_isyishou;
      LinearLayout llIsyishou = rootView.findViewById(id);
      if (llIsyishou == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = rootView.findViewById(id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.ll_xuqiuleixing;
      LinearLayout llXuqiuleixing = rootView.findViewById(id);
      if (llXuqiuleixing == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      FSRippleLayout rippleLayout = rootView.findViewById(id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = R.id.siriView;
      FSSiriView siriView = rootView.findViewById(id);
      if (siriView == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = rootView.findViewById(id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_intention;
      TextView tvIntention = rootView.findViewById(id);
      if (tvIntention == null) {
        break missingId;
      }

      id = R.id.tv_isershou;
      TextView tvIsershou = rootView.findViewById(id);
      if (tvIsershou == null) {
        break missingId;
      }

      id = R.id.tv_isyishou;
      TextView tvIsyishou = rootView.findViewById(id);
      if (tvIsyishou == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_pencil;
      TextView tvPencil = rootView.findViewById(id);
      if (tvPencil == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = rootView.findViewById(id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_work_address;
      TextView tvWorkAddress = rootView.findViewById(id);
      if (tvWorkAddress == null) {
        break missingId;
      }

      id = R.id.tv_xuqiuleixing;
      TextView tvXuqiuleixing = rootView.findViewById(id);
      if (tvXuqiuleixing == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the cast throws ClassCastException if rootView
      // itself is not a NestedScrollView, because the root's type is never checked beforehand.
      return new FragmentCustomerInfoBinding((NestedScrollView) rootView, centerImage, etName,
          etRemark, ivAvatar, llIntention, llIsershou, llIsyishou, llSource, llStatus, llType,
          llXuqiuleixing, rippleLayout, siriView, tvAge, tvCount, tvHomeAddress, tvIntention,
          tvIsershou, tvIsyishou, tvJob, tvPencil, tvPurpose, tvRecordHint, tvSource, tvStatus,
          tvType, tvWorkAddress, tvXuqiuleixing);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps bind's @NonNull result true, so a
    // layout lacking any one required ID never produces a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
