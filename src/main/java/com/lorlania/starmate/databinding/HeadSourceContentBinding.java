/*
 * Wraps the head_source_content layout, whose root is a single TextView, so binding needs no child
 * lookups. inflate builds that view from the resource and passes it to bind. bind exposes the same
 * object both as the root and as txtHeadTitle.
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

public final class HeadSourceContentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtHeadTitle;

  private HeadSourceContentBinding(@NonNull TextView rootView, @NonNull TextView txtHeadTitle) {
    this.rootView = rootView;
    this.txtHeadTitle = txtHeadTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the TextView comes back detached.
   */
  @NonNull
  public static HeadSourceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSourceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches by hand below, so the returned view is
    // always the TextView itself.
    View root = inflater.inflate(R.layout.head_source_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSourceContentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield an instance with null fields.
    // This check fails early instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the title field aliases it. A root of any other type throws
    // ClassCastException here.
    TextView txtHeadTitle = (TextView) rootView;

    return new HeadSourceContentBinding((TextView) rootView, txtHeadTitle);
  }
}
