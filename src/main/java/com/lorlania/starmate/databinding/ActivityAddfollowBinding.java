/*
 * Wraps the activity_addfollow layout, the largest binding here with sixteen required children,
 * several of them custom views from com.lorlania.starmate.view. inflate builds the tree and passes
 * its root to bind, which looks the children up one at a time by id and, only if all are found,
 * hands them to the private constructor with the LinearLayout root. A missing child stops bind at
 * that point and raises an exception naming it, so a binding never holds a null view.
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

public final class ActivityAddfollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etAddfollowContent;

  @NonNull
  public final LinearLayout llAddfollowOwer;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llHint;

  /**
   * A custom list view type; bind assigns the found view to this type, so the layout's view with
   * this id must be one.
   */
  @NonNull
  public final FSListViewForScrollView lvStarcoincountConf;

  @NonNull
  public final FSRippleLayout rippleLayout;

  /**
   * Typed as FSSiriView, so callers need no cast to use it.
   */
  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvAddfollowOwerName;

  @NonNull
  public final TextView tvAddfollowOwerPhone;

  @NonNull
  public final TextView tvAddfollowOwerType;

  @NonNull
  public final TextView tvAddfollowType;

  @NonNull
  public final TextView tvHasmore;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecordHint;

  /**
   * Typed only as View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View vwLineAddfollowTop;

  /**
   * Takes the sixteen views plus the root, in the same order bind finds them; only bind calls it.
   */
  private ActivityAddfollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull EditText etAddfollowContent,
      @NonNull LinearLayout llAddfollowOwer, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llHint, @NonNull FSListViewForScrollView lvStarcoincountConf,
      @NonNull FSRippleLayout rippleLayout, @NonNull FSSiriView siriView,
      @NonNull TextView tvAddfollowOwerName, @NonNull TextView tvAddfollowOwerPhone,
      @NonNull TextView tvAddfollowOwerType, @NonNull TextView tvAddfollowType,
      @NonNull TextView tvHasmore, @NonNull TextView tvHint, @NonNull TextView tvRecordHint,
      @NonNull View vwLineAddfollowTop) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etAddfollowContent = etAddfollowContent;
    this.llAddfollowOwer = llAddfollowOwer;
    this.llAudio = llAudio;
    this.llHint = llHint;
    this.lvStarcoincountConf = lvStarcoincountConf;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvAddfollowOwerName = tvAddfollowOwerName;
    this.tvAddfollowOwerPhone = tvAddfollowOwerPhone;
    this.tvAddfollowOwerType = tvAddfollowOwerType;
    this.tvAddfollowType = tvAddfollowType;
    this.tvHasmore = tvHasmore;
    this.tvHint = tvHint;
    this.tvRecordHint = tvRecordHint;
    this.vwLineAddfollowTop = vwLineAddfollowTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddfollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addfollow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddfollowBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    // The block holds sixteen lookups; each writes id first, so a break leaves id on the view that
    // failed, e.g. a missing ripple_layout is reported even if siriView is also absent.
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_addfollow_content;
      EditText etAddfollowContent = rootView.findViewById(id);
      if (etAddfollowContent == null) {
        break missingId;
      }

      id = R.id.ll_addfollow_ower;
      LinearLayout llAddfollowOwer = rootView.findViewById(id);
      if (llAddfollowOwer == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.lv_starcoincount_conf;
      // Assigning to FSListViewForScrollView casts the result, so a view of another type under
      // this id throws ClassCastException.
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

      id = R.id.tv_addfollow_ower_name;
      TextView tvAddfollowOwerName = rootView.findViewById(id);
      if (tvAddfollowOwerName == null) {
        break missingId;
      }

      id = R.id.tv_addfollow_ower_phone;
      TextView tvAddfollowOwerPhone = rootView.findViewById(id);
      if (tvAddfollowOwerPhone == null) {
        break missingId;
      }

      id = R.id.tv_addfollow_ower_type;
      TextView tvAddfollowOwerType = rootView.findViewById(id);
      if (tvAddfollowOwerType == null) {
        break missingId;
      }

      id = R.id.tv_addfollow_type;
      TextView tvAddfollowType = rootView.findViewById(id);
      if (tvAddfollowType == null) {
        break missingId;
      }

      id = R.id.tv_hasmore;
      TextView tvHasmore = rootView.findViewById(id);
      if (tvHasmore == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.vw_line_addfollow_top;
      // The last lookup; reaching the constructor below means all sixteen views were found.
      View vwLineAddfollowTop = rootView.findViewById(id);
      if (vwLineAddfollowTop == null) {
        break missingId;
      }

      // The root cast requires rootView to be this layout's LinearLayout.
      return new ActivityAddfollowBinding((LinearLayout) rootView, centerImage, etAddfollowContent,
          llAddfollowOwer, llAudio, llHint, lvStarcoincountConf, rippleLayout, siriView,
          tvAddfollowOwerName, tvAddfollowOwerPhone, tvAddfollowOwerType, tvAddfollowType,
          tvHasmore, tvHint, tvRecordHint, vwLineAddfollowTop);
    }
    // getResourceName gives the package-qualified name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch only other
    // exception types will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
