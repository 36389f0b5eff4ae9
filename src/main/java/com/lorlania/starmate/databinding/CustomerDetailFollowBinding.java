/*
 * Binds the customer_detail_follow layout: two LinearLayouts and ten TextViews, all found below a
 * LinearLayout root. CustomerDetailContentV135Binding reaches it by calling bind on the view under
 * ll_follow_content, and the inflate overloads let it be created on its own. bind looks up the
 * twelve IDs in a fixed order and stops at the first absent one, so in an instance every field
 * refers to a real view.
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

public final class CustomerDetailFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llExtra2 and llExtra3 are the only non-text children held. Both are required like the
   * TextViews, so a layout that drops either one fails bind even if all its text views remain.
   */
  @NonNull
  public final LinearLayout llExtra2;

  @NonNull
  public final LinearLayout llExtra3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final TextView tvExtra3;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvExtraLabel2;

  @NonNull
  public final TextView tvExtraLabel3;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the twelve references without checks; the only caller is bind, after every lookup has
   * succeeded.
   */
  private CustomerDetailFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExtra2, @NonNull LinearLayout llExtra3, @NonNull TextView tvContent,
      @NonNull TextView tvExtra, @NonNull TextView tvExtra2, @NonNull TextView tvExtra3,
      @NonNull TextView tvExtraLabel, @NonNull TextView tvExtraLabel2,
      @NonNull TextView tvExtraLabel3, @NonNull TextView tvFollow, @NonNull TextView tvFollower,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llExtra2 = llExtra2;
    this.llExtra3 = llExtra3;
    this.tvContent = tvContent;
    this.tvExtra = tvExtra;
    this.tvExtra2 = tvExtra2;
    this.tvExtra3 = tvExtra3;
    this.tvExtraLabel = tvExtraLabel;
    this.tvExtraLabel2 = tvExtraLabel2;
    this.tvExtraLabel3 = tvExtraLabel3;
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
  public static CustomerDetailFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's LayoutParams here; the root is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.customer_detail_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding returned wraps the inflated root itself, never the parent, even when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static CustomerDetailFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. With ll_extra2 present but ll_extra3 absent, id
      // is R.id.ll_extra3 at the break and the ten TextViews are never searched.
      id = R.id.ll_extra2;
      LinearLayout llExtra2 = rootView.findViewById(R.id.ll_extra2);
      if (llExtra2 == null) {
        break missingId;
      }

      id = R.id.ll_extra3;
      LinearLayout llExtra3 = rootView.findViewById(R.id.ll_extra3);
      if (llExtra3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = rootView.findViewById(R.id.tv_extra);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra2;
      TextView tvExtra2 = rootView.findViewById(R.id.tv_extra2);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_extra3;
      TextView tvExtra3 = rootView.findViewById(R.id.tv_extra3);
      if (tvExtra3 == null) {
        break missingId;
      }

      id = R.id.tv_extra_label;
      TextView tvExtraLabel = rootView.findViewById(R.id.tv_extra_label);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_label2;
      TextView tvExtraLabel2 = rootView.findViewById(R.id.tv_extra_label2);
      if (tvExtraLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_extra_label3;
      TextView tvExtraLabel3 = rootView.findViewById(R.id.tv_extra_label3);
      if (tvExtraLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(R.id.tv_follow);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = rootView.findViewById(R.id.tv_follower);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups. The root cast means this layout's top view must be
      // a LinearLayout, or a ClassCastException is thrown instead of returning a binding.
      return new CustomerDetailFollowBinding((LinearLayout) rootView, llExtra2, llExtra3, tvContent,
          tvExtra, tvExtra2, tvExtra3, tvExtraLabel, tvExtraLabel2, tvExtraLabel3, tvFollow,
          tvFollower, tvTime);
    }
    // When bound from inside CustomerDetailContentV135Binding, this exception passes out of the
    // outer bind unchanged and still names the inner ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
