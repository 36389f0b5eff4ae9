/*
 * Binds the v_verif_detail_text layout, whose root is itself the TextView exposed as tvText. With
 * no child lookups, bind only null-checks and casts the root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class VVerifDetailTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private VVerifDetailTextBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VVerifDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VVerifDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_verif_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVerifDetailTextBinding bind(@NonNull View rootView) {
    // No id lookup can fail in this layout, so a null root is the one error reported this way.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as tvText, so tvText and getRoot() return the same TextView; a non-TextView
    // root throws ClassCastException here.
    TextView tvText = (TextView) rootView;

    return new VVerifDetailTextBinding((TextView) rootView, tvText);
  }
}
