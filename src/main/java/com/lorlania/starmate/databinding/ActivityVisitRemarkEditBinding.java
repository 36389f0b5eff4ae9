/*
 * Wraps the views of the visit remark edit layout so callers reach each one through a typed final
 * field instead of repeated lookups. Either inflate method creates the layout and hands its root
 * to bind, which looks up every required child by id and only then calls the private constructor.
 * Callers that already hold an inflated root call bind directly. A binding is only built with all
 * its views present; a missing one ends in a NullPointerException naming its id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityVisitRemarkEditBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores the same object in llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddSubmit;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that instances come only from bind, which has already checked each argument.
   */
  private ActivityVisitRemarkEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddSubmit, @NonNull ImageView centerImage, @NonNull EditText etRemark,
      @NonNull LinearLayout llRoot, @NonNull FSRippleLayout rippleLayout,
      @NonNull FSSiriView siriView, @NonNull TextView tvCount, @NonNull TextView tvHint,
      @NonNull TextView tvRecordHint, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAddSubmit = btnAddSubmit;
    this.centerImage = centerImage;
    this.etRemark = etRemark;
    this.llRoot = llRoot;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
    this.tvRecordHint = tvRecordHint;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitRemarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityVisitRemarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while a non-null
    // parent still supplies layout params for it; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_visit_remark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitRemarkEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_add_submit;
      Button btnAddSubmit = rootView.findViewById(id);
      if (btnAddSubmit == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      // The root itself serves as llRoot, so this cast throws ClassCastException if the root is
      // not a LinearLayout, and only after the first three lookups have passed.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the new binding holds no null view.
      return new ActivityVisitRemarkEditBinding((LinearLayout) rootView, btnAddSubmit, centerImage,
          etRemark, llRoot, rippleLayout, siriView, tvCount, tvHint, tvRecordHint, tvTip);
    }
    // Reached only through a break, when id still holds the first id that was not found; later
    // lookups never run, so if tv_hint and tv_tip were both absent, only tv_hint is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
