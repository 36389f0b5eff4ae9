/*
 * Gives typed access to the views of the activity_customer_detail_add_follow layout: eleven
 * required children, among them FSListViewForScrollView, FSRippleLayout and FSSiriView. The
 * inflate overloads only create the tree and defer to bind. bind finds each child by id in order,
 * casts the root to LinearLayout and passes everything to the private constructor. If any id is
 * absent, binding stops with a NullPointerException that names it, so a successful call leaves no
 * field null.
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
import com.lorlania.starmate.view.FSListViewForScrollView;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

/**
 * Created only through bind, since the constructor is private.
 */
public final class ActivityCustomerDetailAddFollowBinding implements ViewBinding {
  /**
   * Handed out by getRoot; typed LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final FSListViewForScrollView lvStarcoincountConf;

  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvPencil;

  @NonNull
  public final TextView tvRecordHint;

  /**
   * Plain field assignment; null checks happen in bind before this is called.
   */
  private ActivityCustomerDetailAddFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull EditText etContent, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llFollow, @NonNull FSListViewForScrollView lvStarcoincountConf,
      @NonNull FSRippleLayout rippleLayout, @NonNull FSSiriView siriView,
      @NonNull TextView tvCount, @NonNull TextView tvFollow, @NonNull TextView tvPencil,
      @NonNull TextView tvRecordHint) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etContent = etContent;
    this.llAudio = llAudio;
    this.llFollow = llFollow;
    this.lvStarcoincountConf = lvStarcoincountConf;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvCount = tvCount;
    this.tvFollow = tvFollow;
    this.tvPencil = tvPencil;
    this.tvRecordHint = tvRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the returned root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root fitting layout params. Attachment is done by hand below
    // because inflating with attach set to true would return the parent rather than this layout's
    // root.
    View root = inflater.inflate(R.layout.activity_customer_detail_add_follow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailAddFollowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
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

      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.lv_starcoincount_conf;
      // The generic findViewById casts on assignment, so a view with this id of a different class
      // throws ClassCastException rather than reaching the null check.
      FSListViewForScrollView lvStarcoincountConf = rootView.findViewById(id);
      if (lvStarcoincountConf == null) {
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

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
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

      // Throws ClassCastException if the root element of the layout is not a LinearLayout.
      return new ActivityCustomerDetailAddFollowBinding((LinearLayout) rootView, centerImage,
          etContent, llAudio, llFollow, lvStarcoincountConf, rippleLayout, siriView, tvCount,
          tvFollow, tvPencil, tvRecordHint);
    }
    // Resolves the id to its full resource name; a missing tv_follow, for example, yields a
    // message ending in id/tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
