/*
 * Wraps one customer-follow row whose root is a LinearLayout and exposes its nine children as
 * final typed fields. The inflate overloads create the layout and then hand it to bind; bind can
 * also be called on a row that was inflated elsewhere. Lookups run in a fixed order, and the first
 * one that fails aborts construction with an exception, so every field of a returned binding is
 * non-null. Nothing beyond these view references is stored.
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

public final class ItemCustomerFollowV135Binding implements ViewBinding {
  /**
   * The row view itself, cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExtra2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvExtraLabel2;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemCustomerFollowV135Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExtra2, @NonNull TextView tvContent, @NonNull TextView tvExtra,
      @NonNull TextView tvExtra2, @NonNull TextView tvExtraLabel, @NonNull TextView tvExtraLabel2,
      @NonNull TextView tvFollow, @NonNull TextView tvFollower, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llExtra2 = llExtra2;
    this.tvContent = tvContent;
    this.tvExtra = tvExtra;
    this.tvExtra2 = tvExtra2;
    this.tvExtraLabel = tvExtraLabel;
    this.tvExtraLabel2 = tvExtraLabel2;
    this.tvFollow = tvFollow;
    this.tvFollower = tvFollower;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerFollowV135Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerFollowV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means inflate returns the row itself, which bind then casts. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.item_customer_follow_v135, parent, false);
    // A true flag needs a non-null parent; with null the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerFollowV135Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early skips construction and reaches the throw, with id naming the first
    // view not found.
    missingId: {
      id = R.id.ll_extra2;
      LinearLayout llExtra2 = rootView.findViewById(id);
      if (llExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra2;
      TextView tvExtra2 = rootView.findViewById(id);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_extra_label;
      TextView tvExtraLabel = rootView.findViewById(id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_label2;
      TextView tvExtraLabel2 = rootView.findViewById(id);
      if (tvExtraLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = rootView.findViewById(id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCustomerFollowV135Binding((LinearLayout) rootView, llExtra2, tvContent,
          tvExtra, tvExtra2, tvExtraLabel, tvExtraLabel2, tvFollow, tvFollower, tvTime);
    }
    // For example, if only tv_time is missing, eight lookups pass, id is R.id.tv_time, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
