/*
 * Binds the activity_publish_verifying layout and exposes its LinearLayout root and nine required
 * children, among them a custom FSGridViewForScrollView and a plain View. The inflate methods
 * create the tree and pass its root to bind. bind looks up each id in a fixed order. It constructs
 * the object only when every view is present, and otherwise throws a NullPointerException naming
 * the first missing id.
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
import com.lorlania.starmate.view.FSGridViewForScrollView;

public final class ActivityPublishVerifyingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the app's FSGridViewForScrollView or a subclass; an ordinary GridView at
   * gv_publish_image would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FSGridViewForScrollView gvPublishImage;

  @NonNull
  public final LinearLayout llPublishImage;

  @NonNull
  public final LinearLayout llPublishRentComment;

  @NonNull
  public final LinearLayout llPublishSaleComment;

  /**
   * Bound to the layout id textView2 as it stands; it is required like every other field, so
   * removing that id from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPublishRentComment;

  @NonNull
  public final TextView tvPublishSaleComment;

  @NonNull
  public final TextView tvRequestTime;

  /**
   * Typed as plain View, so whatever widget sits at v_shadow satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View vShadow;

  private ActivityPublishVerifyingBinding(@NonNull LinearLayout rootView,
      @NonNull FSGridViewForScrollView gvPublishImage, @NonNull LinearLayout llPublishImage,
      @NonNull LinearLayout llPublishRentComment, @NonNull LinearLayout llPublishSaleComment,
      @NonNull TextView textView2, @NonNull TextView tvPublishRentComment,
      @NonNull TextView tvPublishSaleComment, @NonNull TextView tvRequestTime,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.gvPublishImage = gvPublishImage;
    this.llPublishImage = llPublishImage;
    this.llPublishRentComment = llPublishRentComment;
    this.llPublishSaleComment = llPublishSaleComment;
    this.textView2 = textView2;
    this.tvPublishRentComment = tvPublishRentComment;
    this.tvPublishSaleComment = tvPublishSaleComment;
    this.tvRequestTime = tvRequestTime;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVerifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVerifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root instead of parent.
    // Passing parent still gives the root layout parameters for that container, and attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_publish_verifying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVerifyingBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early at the first null lookup, skipping the return; after the block, id
    // still names that view for the error below.
    missingId: {
      id = R.id.gv_publish_image;
      FSGridViewForScrollView gvPublishImage = rootView.findViewById(id);
      if (gvPublishImage == null) {
        break missingId;
      }

      id = R.id.ll_publish_image;
      LinearLayout llPublishImage = rootView.findViewById(id);
      if (llPublishImage == null) {
        break missingId;
      }

      id = R.id.ll_publish_rent_comment;
      LinearLayout llPublishRentComment = rootView.findViewById(id);
      if (llPublishRentComment == null) {
        break missingId;
      }

      id = R.id.ll_publish_sale_comment;
      LinearLayout llPublishSaleComment = rootView.findViewById(id);
      if (llPublishSaleComment == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_publish_rent_comment;
      TextView tvPublishRentComment = rootView.findViewById(id);
      if (tvPublishRentComment == null) {
        break missingId;
      }

      id = R.id.tv_publish_sale_comment;
      TextView tvPublishSaleComment = rootView.findViewById(id);
      if (tvPublishSaleComment == null) {
        break missingId;
      }

      id = R.id.tv_request_time;
      TextView tvRequestTime = rootView.findViewById(id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      // Needs no cast check, since any view type is accepted, but a null result still counts as
      // missing.
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      // All nine lookups have succeeded by now; the cast of the root to LinearLayout is the last
      // thing that can fail.
      return new ActivityPublishVerifyingBinding((LinearLayout) rootView, gvPublishImage,
          llPublishImage, llPublishRentComment, llPublishSaleComment, textView2,
          tvPublishRentComment, tvPublishSaleComment, tvRequestTime, vShadow);
    }
    // Reports the missing view by its full resource name. If v_shadow alone were absent, for
    // example, the message would end with its id/v_shadow entry, since id still holds that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
