/*
 * Binds the item_testsss layout, whose root is itself a TextView, so the binding holds that one
 * view twice: as the root and as text1.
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

import java.util.Objects;

public final class ItemTestsssBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemTestsssBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestsssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestsssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_testsss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestsssBinding bind(@NonNull View rootView) {
    // A null root fails here with NullPointerException and the message "rootView", before any
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is done, because the root view is text1. A root that is not a TextView
    // throws ClassCastException.
    TextView text1 = (TextView) rootView;

    // rootView and text1 refer to the same object, so changes through either one show in both.
    return new ItemTestsssBinding((TextView) rootView, text1);
  }
}
