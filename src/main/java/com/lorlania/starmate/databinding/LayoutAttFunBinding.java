/*
 * Binds the layout_att_fun layout, a LinearLayout root that holds a ViewPager and a
 * MagicIndicator, and exposes both as final fields. inflate creates the view tree, attaches it
 * only when asked, and passes it to bind, which resolves the pager first and then the indicator.
 * If either is missing, bind throws a NullPointerException naming the missing resource.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class LayoutAttFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager funContent;

  @NonNull
  public final MagicIndicator funIndicator;

  /**
   * The constructor is private, so bind is the only place fields get their values, and it calls
   * this only after both lookups have succeeded.
   */
  private LayoutAttFunBinding(@NonNull LinearLayout rootView, @NonNull ViewPager funContent,
      @NonNull MagicIndicator funIndicator) {
    this.rootView = rootView;
    this.funContent = funContent;
    this.funIndicator = funIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the explicit addView keeps attaching optional
    // and sends both paths through bind.
    View root = inflater.inflate(R.layout.layout_att_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttFunBinding bind(@NonNull View rootView) {
    int id;
    // The pager is checked before the indicator, so when both are absent the message names
    // fun_content.
    missingId: {
      id = R.id.fun_content;
      ViewPager funContent = rootView.findViewById(id);
      if (funContent == null) {
        break missingId;
      }

      id = R.id.fun_indicator;
      // findViewById is generic, so the result is typed as MagicIndicator without a cast; a view
      // with this id of another class fails with ClassCastException, not the missing-view error.
      MagicIndicator funIndicator = rootView.findViewById(id);
      if (funIndicator == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type is reported
      // only once the children are in place.
      return new LayoutAttFunBinding((LinearLayout) rootView, funContent, funIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
