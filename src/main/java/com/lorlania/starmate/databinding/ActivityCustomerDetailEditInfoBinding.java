/*
 * Wraps the activity_customer_detail_edit_info layout in a holder whose final fields point at
 * thirty-two of its child views plus the root LinearLayout. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated tree straight to bind. bind
 * looks each view up by id in a fixed order, stops at the first one it cannot find and throws with
 * that id's resource name. Only when every lookup succeeds does it build the object through the
 * private constructor. The fields never change after that, so every holder of the binding shares
 * the same view instances.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.RoundCornerImageView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

public final class ActivityCustomerDetailEditInfoBinding implements ViewBinding {
  /**
   * This is the object bind received, exposed only through getRoot. bind casts it to LinearLayout,
   * so a layout whose top element is another type fails in bind rather than here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup that bind has
   * already checked for null, which is what keeps the NonNull annotation true.
   */
  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout flPhoneReveal;

  /**
   * Typed as the RoundCornerImageView class from the broker package, so the iv_avatar element in
   * the layout must be that class or a subclass, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * The ll fields hold LinearLayout containers found by ll_ ids, and the tv fields further down
   * use matching tv_ ids such as ll_intention and tv_intention, but bind looks up and checks each
   * id on its own.
   */
  @NonNull
  public final LinearLayout llIntention;

  @NonNull
  public final LinearLayout llIsershou;

  @NonNull
  public final LinearLayout llIsyishou;

  @NonNull
  public final LinearLayout llPhoneLine;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llXuqiuleixing;

  /**
   * rippleLayout and siriView use classes from the app's view package, so the ripple_layout and
   * siriView ids must map to exactly those types in the layout.
   */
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
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneReveal;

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
   * Only bind calls this private constructor, and only after every argument has passed its null
   * check; it stores the references as given. Several neighbouring parameters share a type, so a
   * swapped pair would still compile, and the order here must match bind's return statement
   * exactly.
   */
  private ActivityCustomerDetailEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull EditText etName, @NonNull EditText etRemark,
      @NonNull FrameLayout flPhoneReveal, @NonNull RoundCornerImageView ivAvatar,
      @NonNull LinearLayout llIntention, @NonNull LinearLayout llIsershou,
      @NonNull LinearLayout llIsyishou, @NonNull LinearLayout llPhoneLine,
      @NonNull LinearLayout llSource, @NonNull LinearLayout llStatus, @NonNull LinearLayout llType,
      @NonNull LinearLayout llXuqiuleixing, @NonNull FSRippleLayout rippleLayout,
      @NonNull FSSiriView siriView, @NonNull TextView tvAge, @NonNull TextView tvCount,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvIntention, @NonNull TextView tvIsershou,
      @NonNull TextView tvIsyishou, @NonNull TextView tvJob, @NonNull TextView tvPencil,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneReveal, @NonNull TextView tvPurpose,
      @NonNull TextView tvRecordHint, @NonNull TextView tvSource, @NonNull TextView tvStatus,
      @NonNull TextView tvType, @NonNull TextView tvWorkAddress, @NonNull TextView tvXuqiuleixing) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etName = etName;
    this.etRemark = etRemark;
    this.flPhoneReveal = flPhoneReveal;
    this.ivAvatar = ivAvatar;
    this.llIntention = llIntention;
    this.llIsershou = llIsershou;
    this.llIsyishou = llIsyishou;
    this.llPhoneLine = llPhoneLine;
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
    this.tvPhone = tvPhone;
    this.tvPhoneReveal = tvPhoneReveal;
    this.tvPurpose = tvPurpose;
    this.tvRecordHint = tvRecordHint;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.tvWorkAddress = tvWorkAddress;
    this.tvXuqiuleixing = tvXuqiuleixing;
  }

  /**
   * Returns the top-level LinearLayout, the same instance that was passed into bind, for a caller
   * to set as content or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no container
   * to be resolved against.
   */
  @NonNull
  public static ActivityCustomerDetailEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
   * rather than the parent, while a given parent still supplies fitting LayoutParams. Attachment
   * is then done by hand, so bind always receives the layout root.
   */
  @NonNull
  public static ActivityCustomerDetailEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_detail_edit_info, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree, including one inflated elsewhere. findViewById searches rootView and its
   * descendants, and the final cast requires rootView itself to be the layout's root LinearLayout.
   */
  @NonNull
  public static ActivityCustomerDetailEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out to the error path
    // below with id still holding the id that was not found, while the success path returns from
    // inside the block.
    missingId: {
      // The order only affects reporting: if both centerImage and et_name were absent, the
      // exception would name centerImage, because the first break already leaves the block.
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

      id = R.id.fl_phone_reveal;
      FrameLayout flPhoneReveal = rootView.findViewById(id);
      if (flPhoneReveal == null) {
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

      id = R.id.ll_phone_line;
      LinearLayout llPhoneLine = rootView.findViewById(id);
      if (llPhoneLine == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_reveal;
      TextView tvPhoneReveal = rootView.findViewById(id);
      if (tvPhoneReveal == null) {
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

      // If rootView is some other ViewGroup, this cast throws ClassCastException at runtime
      // instead of the missing-view exception.
      return new ActivityCustomerDetailEditInfoBinding((LinearLayout) rootView, centerImage, etName,
          etRemark, flPhoneReveal, ivAvatar, llIntention, llIsershou, llIsyishou, llPhoneLine,
          llSource, llStatus, llType, llXuqiuleixing, rippleLayout, siriView, tvAge, tvCount,
          tvHomeAddress, tvIntention, tvIsershou, tvIsyishou, tvJob, tvPencil, tvPhone,
          tvPhoneReveal, tvPurpose, tvRecordHint, tvSource, tvStatus, tvType, tvWorkAddress,
          tvXuqiuleixing);
    }
    // Reached only through a break, so id is the last one assigned, the one whose lookup returned
    // null; getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_age produces "Missing required view with ID: " followed by the
    // full resource name of tv_age.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
