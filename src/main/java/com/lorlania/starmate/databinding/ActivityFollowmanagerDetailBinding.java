/*
 * Holds typed references to the nine views of the activity_followmanager_detail layout, whose
 * LinearLayout root contains a BubbleSeekBar, a play icon, a total-time text and several text and
 * layout containers. Callers get an instance from an inflate method, which inflates the layout and
 * passes the root to bind, or they call bind directly on a view tree that already exists. bind
 * looks up every child by id and either builds the holder or throws, so a returned instance never
 * holds a null view.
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

public final class ActivityFollowmanagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNext;

  private ActivityFollowmanagerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull TextView itemTotalTime,
      @NonNull ImageView ivPlay, @NonNull LinearLayout layoutSeekBar,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llContent, @NonNull TextView tvHouse,
      @NonNull TextView tvLast, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.itemTotalTime = itemTotalTime;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llAudio = llAudio;
    this.llContent = llContent;
    this.tvHouse = tvHouse;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowmanagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowmanagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. A parent, when given, only supplies layout params for
    // the root, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_followmanager_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowmanagerDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first missing view,
    // and later views are never searched. For example, if the first six lookups succeed and
    // tv_house is absent, id is R.id.tv_house when control leaves the block.
    missingId: {
      id = R.id.item_seekbar;
      BubbleSeekBar itemSeekbar = rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.item_total_time;
      TextView itemTotalTime = rootView.findViewById(id);
      if (itemTotalTime == null) {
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

      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_house;
      TextView tvHouse = rootView.findViewById(id);
      if (tvHouse == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException even though all nine children were found.
      return new ActivityFollowmanagerDetailBinding((LinearLayout) rootView, itemSeekbar,
          itemTotalTime, ivPlay, layoutSeekBar, llAudio, llContent, tvHouse, tvLast, tvNext);
    }
    // Converts the numeric id into its full resource name, so the message shows a name ending in
    // id/tv_house rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
