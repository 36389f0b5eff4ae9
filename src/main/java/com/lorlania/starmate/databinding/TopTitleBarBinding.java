/*
 * Holds typed references to the views of the top_title_bar layout: a LinearLayout root with a
 * divider text, an image, left, right and spare right containers, and a title text. inflate
 * creates the tree, may attach it to a parent, and passes the root to bind. bind finds each child
 * by id and builds the binding only when all are present. The first missing child stops bind with
 * a NullPointerException naming that id.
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

public final class TopTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivTopCancle;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final LinearLayout llTopTitleBarLeft;

  @NonNull
  public final LinearLayout llTopTitleBarRight;

  @NonNull
  public final LinearLayout llTopTitleBarRightTemp;

  @NonNull
  public final TextView tvTopTitle;

  private TopTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull ImageView ivTopCancle, @NonNull LinearLayout llTopTitleBar,
      @NonNull LinearLayout llTopTitleBarLeft, @NonNull LinearLayout llTopTitleBarRight,
      @NonNull LinearLayout llTopTitleBarRightTemp, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTopCancle = ivTopCancle;
    this.llTopTitleBar = llTopTitleBar;
    this.llTopTitleBarLeft = llTopTitleBarLeft;
    this.llTopTitleBarRight = llTopTitleBarRight;
    this.llTopTitleBarRightTemp = llTopTitleBarRightTemp;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from, so
    // the layout's own layout_ attributes on the root are dropped; use the three-argument form to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater here and attaching is done on the next lines, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.top_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as one lookup returns null. id then still holds
    // the id that failed, and the lines after the block turn it into a name for the error message.
    missingId: {
      id = R.id.divider;
      // findViewById searches the root and all of its descendants, so each view may sit at any
      // depth.
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      // This one is not looked up, because the root itself is this container. The cast throws
      // ClassCastException if the root is some other type.
      LinearLayout llTopTitleBar = (LinearLayout) rootView;

      id = R.id.ll_top_title_bar_left;
      LinearLayout llTopTitleBarLeft = rootView.findViewById(id);
      if (llTopTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_right;
      LinearLayout llTopTitleBarRight = rootView.findViewById(id);
      if (llTopTitleBarRight == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_right_temp;
      LinearLayout llTopTitleBarRightTemp = rootView.findViewById(id);
      if (llTopTitleBarRightTemp == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new TopTitleBarBinding((LinearLayout) rootView, divider, ivTopCancle, llTopTitleBar,
          llTopTitleBarLeft, llTopTitleBarRight, llTopTitleBarRightTemp, tvTopTitle);
    }
    // Only reached through a break. getResourceName gives the full package:type/entry name of the
    // failed id; for example, if only the title text is absent, the message ends with the name of
    // tv_top_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
