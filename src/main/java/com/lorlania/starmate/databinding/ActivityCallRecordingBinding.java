/*
 * Turns the activity_call_recording layout into one object whose final fields hold its required
 * child views, so callers use typed fields instead of id lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each child by id, stops at the first one that is
 * missing, and otherwise constructs the binding. bind can also be used on a view that was already
 * inflated, and getRoot returns the outer LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityCallRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlayerTag;

  @NonNull
  public final LinearLayout llNoRecording;

  @NonNull
  public final RelativeLayout rlCallRecording;

  @NonNull
  public final XListView xlCallRecording;

  /**
   * Private, so an instance can only come from bind, which has already checked all four child
   * views for null.
   */
  private ActivityCallRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlayerTag, @NonNull LinearLayout llNoRecording,
      @NonNull RelativeLayout rlCallRecording, @NonNull XListView xlCallRecording) {
    this.rootView = rootView;
    this.flPlayerTag = flPlayerTag;
    this.llNoRecording = llNoRecording;
    this.rlCallRecording = rlCallRecording;
    this.xlCallRecording = xlCallRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent. A
    // non-null parent still supplies layout params, and addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed. If
      // ll_no_recording is absent, the message names it, and the last two ids are never searched.
      id = R.id.fl_player_tag;
      FrameLayout flPlayerTag = rootView.findViewById(id);
      if (flPlayerTag == null) {
        break missingId;
      }

      id = R.id.ll_no_recording;
      LinearLayout llNoRecording = rootView.findViewById(id);
      if (llNoRecording == null) {
        break missingId;
      }

      id = R.id.rl_call_recording;
      RelativeLayout rlCallRecording = rootView.findViewById(id);
      if (rlCallRecording == null) {
        break missingId;
      }

      id = R.id.xl_call_recording;
      XListView xlCallRecording = rootView.findViewById(id);
      if (xlCallRecording == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when all
      // four children are present.
      return new ActivityCallRecordingBinding((LinearLayout) rootView, flPlayerTag, llNoRecording,
          rlCallRecording, xlCallRecording);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
