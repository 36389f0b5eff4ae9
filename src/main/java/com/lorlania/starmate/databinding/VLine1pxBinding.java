/*
 * Wraps the v_line_1px layout, whose root is exposed as a plain View with no child views bound.
 * bind only checks for null, so it accepts a root of any view type.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class VLine1pxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VLine1pxBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VLine1pxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VLine1pxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v_line_1px, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VLine1pxBinding bind(@NonNull View rootView) {
    // Fails at once with the message rootView, rather than storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no cast here, so bind never throws ClassCastException.
    return new VLine1pxBinding(rootView);
  }
}
