/*
 * Binds the title_bar_right layout, a RelativeLayout root, to seven children. These are the back
 * and right ImageViews, a second ImageView under iv_top_right_red_point, left and right
 * LinearLayouts, and right and title TextViews. bind resolves them by id in a fixed order and
 * aliases the root as rlTitleRoot. It throws NullPointerException naming the first child it cannot
 * find, and it builds the immutable holder only when all seven are present.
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

public final class TitleBarRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * Looked up under iv_top_right_red_point; this class only binds it and sets no visibility or
   * content.
   */
  @NonNull
  public final ImageView ivTopRightRedPoint;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Same object as the root, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private TitleBarRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ImageView ivTopRightRedPoint,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
      @NonNull RelativeLayout rlTitleRoot, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivTopRightRedPoint = ivTopRightRedPoint;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.rlTitleRoot = rlTitleRoot;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.title_bar_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarRightBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The three ImageViews are checked before the layouts, so a missing iv_right is reported
      // even if views later in the order are also absent.
      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top_right_red_point;
      ImageView ivTopRightRedPoint = (ImageView) rootView.findViewById(id);
      if (ivTopRightRedPoint == null) {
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

      // The rlTitleRoot assignment above does not change id, so after ll_title_right the next id
      // that can be reported is tv_right.
      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children were found. The RelativeLayout cast on the root throws
      // ClassCastException if the layout's top element is of another type.
      return new TitleBarRightBinding((RelativeLayout) rootView, ivBack, ivRight,
          ivTopRightRedPoint, llTitleLeft, llTitleRight, rlTitleRoot, tvRight, tvTitle);
    }
    // id holds the id that failed. For example, it is tv_title when every earlier lookup succeeded
    // and only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
