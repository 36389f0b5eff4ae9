/*
 * Binds the item_listview_play_recording layout, whose root LinearLayout doubles as the
 * llRecordingPlay field, together with six children found by ID. The inflate overloads create the
 * tree and hand it to bind. bind either returns a binding with every field set or throws an
 * exception naming the first child it could not find.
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

import com.lorlania.starmate.R;

public final class ItemListviewPlayRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordingPlay;

  /**
   * Holds the root view itself, the very object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout llRecordingPlay;

  @NonNull
  public final TextView tvNotConnect;

  @NonNull
  public final TextView tvRecordingDepartment;

  @NonNull
  public final TextView tvRecordingName;

  @NonNull
  public final TextView tvRecordingTime;

  /**
   * Declared as plain View, so a v_line element of any view class satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemListviewPlayRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordingPlay, @NonNull LinearLayout llRecordingPlay,
      @NonNull TextView tvNotConnect, @NonNull TextView tvRecordingDepartment,
      @NonNull TextView tvRecordingName, @NonNull TextView tvRecordingTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivRecordingPlay = ivRecordingPlay;
    this.llRecordingPlay = llRecordingPlay;
    this.tvNotConnect = tvNotConnect;
    this.tvRecordingDepartment = tvRecordingDepartment;
    this.tvRecordingName = tvRecordingName;
    this.tvRecordingTime = tvRecordingTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewPlayRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewPlayRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root rather than the parent. Attaching is done
    // separately by addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_listview_play_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewPlayRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before searching the root and its descendants, so a break carries the ID
    // that failed. Earlier steps win: if iv_recording_play is missing, nothing after it is
    // checked.
    missingId: {
      id = R.id.iv_recording_play;
      ImageView ivRecordingPlay = rootView.findViewById(id);
      if (ivRecordingPlay == null) {
        break missingId;
      }

      // Needs no lookup because it reuses the root, so this step cannot fail. id keeps its
      // previous value, and the next step reassigns it before any break.
      LinearLayout llRecordingPlay = (LinearLayout) rootView;

      id = R.id.tv_not_connect;
      TextView tvNotConnect = rootView.findViewById(id);
      if (tvNotConnect == null) {
        break missingId;
      }

      id = R.id.tv_recording_department;
      TextView tvRecordingDepartment = rootView.findViewById(id);
      if (tvRecordingDepartment == null) {
        break missingId;
      }

      id = R.id.tv_recording_name;
      TextView tvRecordingName = rootView.findViewById(id);
      if (tvRecordingName == null) {
        break missingId;
      }

      id = R.id.tv_recording_time;
      TextView tvRecordingTime = rootView.findViewById(id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as llRecordingPlay. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemListviewPlayRecordingBinding((LinearLayout) rootView, ivRecordingPlay,
          llRecordingPlay, tvNotConnect, tvRecordingDepartment, tvRecordingName, tvRecordingTime,
          vLine);
    }
    // Resolves the failing numeric ID to its entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
