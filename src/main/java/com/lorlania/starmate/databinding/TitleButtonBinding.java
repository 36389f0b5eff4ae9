/*
 * Binds the title_button layout, whose root is a single TextView with no child views to look up.
 * inflate loads it and calls bind, which only checks the view for null and casts it. getRoot
 * returns that same TextView.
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

public final class TitleButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TitleButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned TextView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the TextView gets layout params for it even before any add.
    View root = inflater.inflate(R.layout.title_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleButtonBinding bind(@NonNull View rootView) {
    // No child lookup exists, so a null view is the only missing-view case. The message here is
    // just "rootView" rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    return new TitleButtonBinding((TextView) rootView);
  }
}
