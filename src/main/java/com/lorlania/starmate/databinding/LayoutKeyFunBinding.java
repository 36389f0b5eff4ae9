/*
 * Binds a layout holding a ViewPager and a MagicIndicator under a LinearLayout root. inflate loads
 * R.layout.layout_key_fun, and bind resolves fun_content and fun_indicator by id before the
 * private constructor stores them.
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

public final class LayoutKeyFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager funContent;

  /**
   * The binding does not connect this indicator to funContent; any pairing, adapter or listener
   * has to be set up on the returned fields.
   */
  @NonNull
  public final MagicIndicator funIndicator;

  private LayoutKeyFunBinding(@NonNull LinearLayout rootView, @NonNull ViewPager funContent,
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
  public static LayoutKeyFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from addView after the
   * layout has already been inflated.
   */
  @NonNull
  public static LayoutKeyFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_key_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyFunBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // fun_content is checked first, so if both views are missing the error names fun_content. The
    // LinearLayout cast waits until both views are found.
    missingId: {
      id = R.id.fun_content;
      ViewPager funContent = rootView.findViewById(id);
      if (funContent == null) {
        break missingId;
      }

      id = R.id.fun_indicator;
      MagicIndicator funIndicator = rootView.findViewById(id);
      if (funIndicator == null) {
        break missingId;
      }

      return new LayoutKeyFunBinding((LinearLayout) rootView, funContent, funIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
