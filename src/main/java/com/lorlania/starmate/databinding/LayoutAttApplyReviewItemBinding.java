/*
 * Binds the layout_att_apply_review_item layout, a LinearLayout root holding two text views.
 * inflate builds the view tree and delegates to bind, which resolves the text views by id and
 * throws with the resource name of the first one that is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutAttApplyReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout layoutReview1;

  @NonNull
  public final TextView txtReview;

  @NonNull
  public final TextView txtReviewTitle;

  private LayoutAttApplyReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReview1, @NonNull TextView txtReview,
      @NonNull TextView txtReviewTitle) {
    this.rootView = rootView;
    this.layoutReview1 = layoutReview1;
    this.txtReview = txtReview;
    this.txtReviewTitle = txtReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttApplyReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttApplyReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attach is false here; the view is added
    // explicitly below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_att_apply_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttApplyReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that just failed, so the message after this block
    // always names the right view.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any text view is checked.
      LinearLayout layoutReview1 = (LinearLayout) rootView;

      // If txt_review is absent, the title is never looked up, so the error reports only the first
      // missing view.
      id = R.id.txt_review;
      TextView txtReview = rootView.findViewById(id);
      if (txtReview == null) {
        break missingId;
      }

      id = R.id.txt_review_title;
      TextView txtReviewTitle = rootView.findViewById(id);
      if (txtReviewTitle == null) {
        break missingId;
      }

      return new LayoutAttApplyReviewItemBinding((LinearLayout) rootView, layoutReview1, txtReview,
          txtReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
