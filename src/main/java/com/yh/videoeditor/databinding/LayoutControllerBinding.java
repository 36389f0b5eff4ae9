/*
 * Gives typed access to the layout_controller views: an image button, a seek bar and two text
 * views. inflate creates the tree and passes its root to bind, and bind can also take a tree
 * inflated elsewhere. bind finds each view by id and throws if any is absent.
 */
package com.yh.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yh.videoeditor.R;

public final class LayoutControllerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMinPlay;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtTotalTime;

  private LayoutControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMinPlay, @NonNull AppCompatSeekBar seekbar,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtTotalTime) {
    this.rootView = rootView;
    this.btnMinPlay = btnMinPlay;
    this.seekbar = seekbar;
    this.txtCurrentTime = txtCurrentTime;
    this.txtTotalTime = txtTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached with parent only giving layout params; attachToParent true adds the root
   * by hand and needs a non-null parent.
   */
  @NonNull
  public static LayoutControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and set id first, so a missing view leaves id naming the first
    // one absent.
    missingId: {
      id = R.id.btn_min_play;
      ImageButton btnMinPlay = rootView.findViewById(id);
      if (btnMinPlay == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextView txtCurrentTime = rootView.findViewById(id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = rootView.findViewById(id);
      if (txtTotalTime == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new LayoutControllerBinding((ConstraintLayout) rootView, btnMinPlay, seekbar,
          txtCurrentTime, txtTotalTime);
    }
    // getResourceName maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
