/*
 * Wraps the item_bottomsinglechoicedialog_list layout, whose root is itself a single
 * TextViewForDialogList. Unlike bindings with child views, bind does no id lookup. It casts the
 * root view once and uses that one object as both the root and the tvName field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.TextViewForDialogList;
import com.lorlania.starmate.R;

public final class ItemBottomsinglechoicedialogListBinding implements ViewBinding {
  @NonNull
  private final TextViewForDialogList rootView;

  /**
   * Refers to the same object as rootView, so changes made through tvName or through getRoot
   * affect one and the same view.
   */
  @NonNull
  public final TextViewForDialogList tvName;

  private ItemBottomsinglechoicedialogListBinding(@NonNull TextViewForDialogList rootView,
      @NonNull TextViewForDialogList tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextViewForDialogList getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomsinglechoicedialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomsinglechoicedialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottomsinglechoicedialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomsinglechoicedialogListBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call comes first to fail on null; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    TextViewForDialogList tvName = (TextViewForDialogList) rootView;

    return new ItemBottomsinglechoicedialogListBinding((TextViewForDialogList) rootView, tvName);
  }
}
