/*
 * Holds typed references to the nine child views of one customer-follow row, with a LinearLayout
 * as the root. Both inflate overloads end in bind, and a caller can also pass an already inflated
 * row to bind directly. bind looks up every child by id in a fixed order. It builds an instance
 * only when all of them are found and throws otherwise, so no field of a returned binding is ever
 * null. The instance keeps no state other than these view references.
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

public final class ItemCustomerFollowForSysV135Binding implements ViewBinding {
  /**
   * The same object that was passed to bind, or that inflate produced, cast to LinearLayout.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCustomerFollowForSysV135Binding(@NonNull LinearLayout rootView,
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
  public static ItemCustomerFollowForSysV135Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerFollowForSysV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Passing true
    // would make inflate return the parent rather than the row, and bind would then resolve ids
    // against the wrong view.
    View root = inflater.inflate(R.layout.item_customer_follow_for_sys_v135, parent, false);
    // Passing true with a null parent throws NullPointerException on the next line, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerFollowForSysV135Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view leaves this block with id still set to the failed lookup. Reaching the return
    // means all nine lookups succeeded.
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

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemCustomerFollowForSysV135Binding((LinearLayout) rootView, llExtra2, tvContent,
          tvExtra, tvExtra2, tvExtraLabel, tvExtraLabel2, tvFollow, tvFollower, tvTime);
    }
    // For example, if tv_extra is absent, the block exits after the third lookup and the message
    // ends with its name in package:id/tv_extra form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
