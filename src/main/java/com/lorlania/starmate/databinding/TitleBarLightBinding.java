/*
 * Binds the title_bar_light layout to typed fields. Its root is a RelativeLayout holding a back
 * ImageView, left and right LinearLayouts, a title TextView and a divider View. Both inflate
 * overloads load the layout and call bind, which finds the five children by id in order. bind also
 * aliases the root as rlTitleRoot, and it fails with NullPointerException naming the first absent
 * child. The holder keeps final references, and getRoot returns the RelativeLayout.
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

public final class TitleBarLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Refers to the root itself, not to a separately inflated child, so changes to it affect the
   * whole title bar.
   */
  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under v_title_divider is accepted; only its absence
   * triggers the error.
   */
  @NonNull
  public final View vTitleDivider;

  private TitleBarLightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
      @NonNull RelativeLayout rlTitleRoot, @NonNull TextView tvTitle,
      @NonNull View vTitleDivider) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.rlTitleRoot = rlTitleRoot;
    this.tvTitle = tvTitle;
    this.vTitleDivider = vTitleDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.title_bar_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLightBinding bind(@NonNull View rootView) {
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

      // The rlTitleRoot assignment above leaves id unchanged, so it never reaches the error path.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_divider;
      // Unlike the other lookups there is no cast here, so this step can fail only when no view
      // has the id.
      View vTitleDivider = rootView.findViewById(id);
      if (vTitleDivider == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException
      // unless the top element is a RelativeLayout.
      return new TitleBarLightBinding((RelativeLayout) rootView, ivBack, llTitleLeft, llTitleRight,
          rlTitleRoot, tvTitle, vTitleDivider);
    }
    // For example, if every child but v_title_divider was found, id holds v_title_divider and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
