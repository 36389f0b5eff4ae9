/*
 * Binds the follow-manager list item, which holds twelve child views under a LinearLayout root: a
 * BubbleSeekBar, seven TextViews, a play ImageView and three LinearLayouts. inflate creates the
 * tree from item_follow_manager and always routes it through bind, and bind can also be called on
 * a view built elsewhere. Lookups run in the order the fields are declared. The first id that is
 * absent stops binding with an exception naming it, so bind never returns a partly filled binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class ItemFollowManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seek bar type comes from the com.lorlania.broker view package, not the Android widget set,
   * so the view at item_seekbar must be that class for the cast in bind to pass.
   */
  @NonNull
  public final BubbleSeekBar itemSeekbar;

  @NonNull
  public final TextView itemTotalTime;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llKeyuan;

  @NonNull
  public final TextView tvBroker;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvFollowContent;

  @NonNull
  public final TextView tvFollowFlat;

  @NonNull
  public final TextView tvFollowType;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after every view has been found, which keeps each
   * field non-null as annotated.
   */
  private ItemFollowManagerBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull TextView itemTotalTime,
      @NonNull ImageView ivPlay, @NonNull LinearLayout layoutSeekBar, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llKeyuan, @NonNull TextView tvBroker, @NonNull TextView tvCustomer,
      @NonNull TextView tvFollowContent, @NonNull TextView tvFollowFlat,
      @NonNull TextView tvFollowType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.itemTotalTime = itemTotalTime;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llAudio = llAudio;
    this.llKeyuan = llKeyuan;
    this.tvBroker = tvBroker;
    this.tvCustomer = tvCustomer;
    this.tvFollowContent = tvFollowContent;
    this.tvFollowFlat = tvFollowFlat;
    this.tvFollowType = tvFollowType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call; the flag is honoured by the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_seekbar;
      // First of twelve lookups; each one overwrites id before searching so the failure path
      // always reports the id that was being looked for.
      BubbleSeekBar itemSeekbar = (BubbleSeekBar) rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.item_total_time;
      TextView itemTotalTime = (TextView) rootView.findViewById(id);
      if (itemTotalTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      // layoutSeekBar, llAudio and llKeyuan are each cast to LinearLayout, so swapping one of them
      // for another container type in the layout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout layoutSeekBar = (LinearLayout) rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = (LinearLayout) rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_keyuan;
      LinearLayout llKeyuan = (LinearLayout) rootView.findViewById(id);
      if (llKeyuan == null) {
        break missingId;
      }

      id = R.id.tv_broker;
      TextView tvBroker = (TextView) rootView.findViewById(id);
      if (tvBroker == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = (TextView) rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_follow_content;
      TextView tvFollowContent = (TextView) rootView.findViewById(id);
      if (tvFollowContent == null) {
        break missingId;
      }

      id = R.id.tv_follow_flat;
      TextView tvFollowFlat = (TextView) rootView.findViewById(id);
      if (tvFollowFlat == null) {
        break missingId;
      }

      id = R.id.tv_follow_type;
      TextView tvFollowType = (TextView) rootView.findViewById(id);
      if (tvFollowType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached once all twelve lookups returned non-null views; the root itself is cast
      // last.
      return new ItemFollowManagerBinding((LinearLayout) rootView, itemSeekbar, itemTotalTime,
          ivPlay, layoutSeekBar, llAudio, llKeyuan, tvBroker, tvCustomer, tvFollowContent,
          tvFollowFlat, tvFollowType, tvTime);
    }
    // For example, if tv_customer is the only missing view, the seven lookups from item_seekbar to
    // tv_broker succeed, the eighth breaks out with id equal to R.id.tv_customer, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
