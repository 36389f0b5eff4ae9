/*
 * Binds the activity_my_call_record_detail layout: a LinearLayout root holding a BubbleSeekBar, a
 * play image, two LinearLayout containers and a set of TextViews. Callers use either inflate
 * overload, which inflates the layout and passes its root to bind, or call bind directly on an
 * inflated view. bind looks up all eighteen child IDs in a fixed order and stops at the first one
 * that is absent, throwing an exception that names it. Otherwise it builds one immutable object
 * whose public final fields give direct access to each view.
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

public final class ActivityMyCallRecordDetailBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BubbleSeekBar from com.lorlania.broker.view.seekBar. bind casts the view found under
   * item_seekbar to that class, so a view of any other class there fails the cast.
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
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShowStatus;

  @NonNull
  public final TextView tvSmallPhone;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private ActivityMyCallRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull TextView itemTotalTime, @NonNull ImageView ivPlay,
      @NonNull LinearLayout layoutSeekBar, @NonNull LinearLayout llAudio,
      @NonNull TextView tvConnectTime, @NonNull TextView tvCopy, @NonNull TextView tvDuration,
      @NonNull TextView tvHouse, @NonNull TextView tvLast, @NonNull TextView tvNext,
      @NonNull TextView tvNo, @NonNull TextView tvPhone, @NonNull TextView tvShowStatus,
      @NonNull TextView tvSmallPhone, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.itemTotalTime = itemTotalTime;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llAudio = llAudio;
    this.tvConnectTime = tvConnectTime;
    this.tvCopy = tvCopy;
    this.tvDuration = tvDuration;
    this.tvHouse = tvHouse;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
    this.tvNo = tvNo;
    this.tvPhone = tvPhone;
    this.tvShowStatus = tvShowStatus;
    this.tvSmallPhone = tvSmallPhone;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCallRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCallRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root view comes back instead of the parent; a
    // non-null parent still supplies layout parameters. Attaching is done by hand afterwards, and
    // it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_call_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCallRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById, id is set to the ID about to be looked up. On a null result the
    // break leaves the block with id still pointing at that view, and the code after the block
    // turns it into the error.
    missingId: {
      id = R.id.item_seekbar;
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
      LinearLayout layoutSeekBar = (LinearLayout) rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = (LinearLayout) rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.tv_connect_time;
      TextView tvConnectTime = (TextView) rootView.findViewById(id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_house;
      TextView tvHouse = (TextView) rootView.findViewById(id);
      if (tvHouse == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = (TextView) rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = (TextView) rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_show_status;
      TextView tvShowStatus = (TextView) rootView.findViewById(id);
      if (tvShowStatus == null) {
        break missingId;
      }

      id = R.id.tv_small_phone;
      TextView tvSmallPhone = (TextView) rootView.findViewById(id);
      if (tvSmallPhone == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast of the root to LinearLayout
      // happens here, after the children are found, so a missing child is reported before a wrong
      // root type.
      return new ActivityMyCallRecordDetailBinding((LinearLayout) rootView, itemSeekbar,
          itemTotalTime, ivPlay, layoutSeekBar, llAudio, tvConnectTime, tvCopy, tvDuration, tvHouse,
          tvLast, tvNext, tvNo, tvPhone, tvShowStatus, tvSmallPhone, tvStartTime, tvStatus, tvType);
    }
    // Example: with every view present except tv_phone, the lookups pass through tv_no, break at
    // tv_phone, and the exception message ends with the resource name for id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
