/*
 * Binds the title_bar layout, whose root is a RelativeLayout, to a back ImageView, left and right
 * LinearLayouts and a title TextView. bind finds those four children by id and exposes the root
 * twice, through getRoot and through rlTitleRoot, which refer to the same object. A missing child
 * raises NullPointerException naming its resource, and the holder is built only when all four
 * children are present.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Not looked up by id; bind assigns the root view itself, so this is the same RelativeLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvTitle;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
      @NonNull RelativeLayout rlTitleRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.rlTitleRoot = rlTitleRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for it; the add, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title_left;
      LinearLayout llTitleLeft = (LinearLayout) rootView.findViewById(id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = (LinearLayout) rootView.findViewById(id);
      if (llTitleRight == null) {
        break missingId;
      }

      // The root view itself is the title root.
      RelativeLayout rlTitleRoot = (RelativeLayout) rootView;

      // The rlTitleRoot step above does not change id, so it can never be the reported view.
      // Lookups resume here with tv_title.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same rootView object is passed for both the root and rlTitleRoot. The cast throws
      // ClassCastException unless the layout's top element is a RelativeLayout.
      return new TitleBarBinding((RelativeLayout) rootView, ivBack, llTitleLeft, llTitleRight,
          rlTitleRoot, tvTitle);
    }
    // id names the first missing child among iv_back, ll_title_left, ll_title_right and tv_title,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
