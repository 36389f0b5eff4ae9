/*
 * Gives typed access to the views of the v_common_title layout: a LinearLayout root, left, middle
 * and right containers, and a line view. bind takes the root as llTitleBack, then finds the other
 * four by id. It stops with a NullPointerException naming the first id not found. inflate feeds a
 * newly built tree into bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class VCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. It has no lookup of its own.
   */
  @NonNull
  public final LinearLayout llTitleBack;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleMiddle;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Typed as plain View, so bind accepts any view class found under the title_line id.
   */
  @NonNull
  public final View titleLine;

  private VCommonTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleBack,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleMiddle,
      @NonNull LinearLayout llTitleRight, @NonNull View titleLine) {
    this.rootView = rootView;
    this.llTitleBack = llTitleBack;
    this.llTitleLeft = llTitleLeft;
    this.llTitleMiddle = llTitleMiddle;
    this.llTitleRight = llTitleRight;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.v_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as llTitleBack. This cast runs before any lookup, so a root that is not a
      // LinearLayout fails with ClassCastException before any missing child is checked.
      LinearLayout llTitleBack = (LinearLayout) rootView;

      id = R.id.ll_title_left;
      LinearLayout llTitleLeft = rootView.findViewById(id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_middle;
      LinearLayout llTitleMiddle = rootView.findViewById(id);
      if (llTitleMiddle == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = rootView.findViewById(id);
      if (llTitleRight == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      return new VCommonTitleBinding((LinearLayout) rootView, llTitleBack, llTitleLeft,
          llTitleMiddle, llTitleRight, titleLine);
    }
    // Only reached after a break. The message carries the resource name of the last id assigned,
    // which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
