/*
 * Gives typed access to the voice-player layout: a ConstraintLayout root holding a close button, a
 * text view, a play image, a BubbleSeekBar and a time text view. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds the five views by id in field order and calls the
 * private constructor only when all are present. Otherwise it throws, naming the first missing
 * one, so every field of a returned binding is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class FragmentVoicePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView callListNo;

  @NonNull
  public final ImageView ivLargePlay;

  /**
   * The seek bar type comes from another package of the app; bind's lookup assigns the view found
   * under sb_large_seekbar to this type, so a view of any other class under that id throws
   * ClassCastException.
   */
  @NonNull
  public final BubbleSeekBar sbLargeSeekbar;

  @NonNull
  public final TextView tvLargeRightTime;

  private FragmentVoicePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView callListNo, @NonNull ImageView ivLargePlay,
      @NonNull BubbleSeekBar sbLargeSeekbar, @NonNull TextView tvLargeRightTime) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.callListNo = callListNo;
    this.ivLargePlay = ivLargePlay;
    this.sbLargeSeekbar = sbLargeSeekbar;
    this.tvLargeRightTime = tvLargeRightTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout parameters. When
    // attachToParent is true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicePlayerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result breaks out with id unchanged. For example,
    // if iv_large_play is absent, the block exits at the third check with id equal to
    // R.id.iv_large_play, and the seek bar and time view are never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.call_list_no;
      TextView callListNo = rootView.findViewById(id);
      if (callListNo == null) {
        break missingId;
      }

      id = R.id.iv_large_play;
      ImageView ivLargePlay = rootView.findViewById(id);
      if (ivLargePlay == null) {
        break missingId;
      }

      id = R.id.sb_large_seekbar;
      BubbleSeekBar sbLargeSeekbar = rootView.findViewById(id);
      if (sbLargeSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_large_right_time;
      TextView tvLargeRightTime = rootView.findViewById(id);
      if (tvLargeRightTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentVoicePlayerBinding((ConstraintLayout) rootView, btnClose, callListNo,
          ivLargePlay, sbLargeSeekbar, tvLargeRightTime);
    }
    // getResourceName converts the failing id into its "package:type/entry" name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
