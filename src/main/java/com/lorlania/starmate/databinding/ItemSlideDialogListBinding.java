/*
 * Binds the item_slide_dialog_list layout, whose root is itself a single TextView with no child
 * views to look up. inflate loads the layout and passes the root to bind, which checks the root
 * and casts it.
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

public final class ItemSlideDialogListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSlideDialogListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slide_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideDialogListBinding bind(@NonNull View rootView) {
    // With nothing to look up, the only checks are this null test, which throws naming the
    // parameter, and the cast below, which throws ClassCastException for a root that is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new ItemSlideDialogListBinding(view);
  }
}
