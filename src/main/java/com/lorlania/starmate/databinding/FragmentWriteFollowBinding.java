/*
 * Binds a layout whose root view is itself the only bound view, a RecyclerView. bind therefore
 * does no id lookup, and the binding's two fields end up referring to the same object. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentWriteFollowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance that getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RecyclerView contentRecycler;

  private FragmentWriteFollowBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView contentRecycler) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the root is attached only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_write_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteFollowBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are bind's only failure points.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView contentRecycler = (RecyclerView) rootView;

    return new FragmentWriteFollowBinding((RecyclerView) rootView, contentRecycler);
  }
}
