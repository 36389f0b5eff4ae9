/*
 * Binds the item_coming_call_detail layout, holding ten child views next to its LinearLayout root:
 * one BubbleSeekBar, two ImageViews, a nested LinearLayout and six TextViews. The inflate
 * overloads inflate the layout and hand it to bind, and bind can also take an already inflated
 * view. bind searches the children one at a time and builds the holder only when all ten are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemComingCallDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BubbleSeekBar, so the view with id item_seekbar must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final BubbleSeekBar itemSeekbar;

  @NonNull
  public final TextView itemTotalTime;

  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final TextView tvCallee;

  @NonNull
  public final TextView tvCaller;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvItemTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order must match the argument order in bind. Six of the parameters are TextViews, so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  private ItemComingCallDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull TextView itemTotalTime,
      @NonNull ImageView ivCallType, @NonNull ImageView ivPlay,
      @NonNull LinearLayout layoutSeekBar, @NonNull TextView tvCallee, @NonNull TextView tvCaller,
      @NonNull TextView tvDuration, @NonNull TextView tvItemTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.itemTotalTime = itemTotalTime;
    this.ivCallType = ivCallType;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.tvCallee = tvCallee;
    this.tvCaller = tvCaller;
    this.tvDuration = tvDuration;
    this.tvItemTag = tvItemTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComingCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call, so the addView below is the only place the root
    // joins the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coming_call_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingCallDetailBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field declaration order; the first null breaks out with id naming that
    // child.
    missingId: {
      id = R.id.item_seekbar;
      // The result of findViewById is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      BubbleSeekBar itemSeekbar = rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.item_total_time;
      TextView itemTotalTime = rootView.findViewById(id);
      if (itemTotalTime == null) {
        break missingId;
      }

      id = R.id.iv_call_type;
      ImageView ivCallType = rootView.findViewById(id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_callee;
      TextView tvCallee = rootView.findViewById(id);
      if (tvCallee == null) {
        break missingId;
      }

      id = R.id.tv_caller;
      TextView tvCaller = rootView.findViewById(id);
      if (tvCaller == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_tag;
      TextView tvItemTag = rootView.findViewById(id);
      if (tvItemTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root itself must be a LinearLayout or
      // the cast throws.
      return new ItemComingCallDetailBinding((LinearLayout) rootView, itemSeekbar, itemTotalTime,
          ivCallType, ivPlay, layoutSeekBar, tvCallee, tvCaller, tvDuration, tvItemTag, tvTime);
    }
    // For example, if only tv_item_tag is absent, the first eight lookups succeed, id ends as
    // R.id.tv_item_tag, and tv_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
