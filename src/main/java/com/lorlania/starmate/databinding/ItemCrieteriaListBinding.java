/*
 * Binds the item_crieteria_list layout, whose root is a single TextView. bind does no child
 * search: it casts the root and stores that one object in both rootView and tvName. The inflate
 * overloads inflate the layout and then call bind.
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

public final class ItemCrieteriaListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; changing the text through tvName changes the root view itself.
   */
  @NonNull
  public final TextView tvName;

  private ItemCrieteriaListBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrieteriaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching, when requested, is done by the
    // separate addView call.
    View root = inflater.inflate(R.layout.item_crieteria_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaListBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unchanged and produce a holder with null fields,
    // so it is rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast replaces an id lookup and throws ClassCastException if the root is not a TextView.
    TextView tvName = (TextView) rootView;

    return new ItemCrieteriaListBinding((TextView) rootView, tvName);
  }
}
