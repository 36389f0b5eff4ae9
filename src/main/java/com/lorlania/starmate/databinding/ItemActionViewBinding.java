/*
 * Wraps the item_action_view layout, a LinearLayout root holding an arrow ImageView and a title
 * TextView, and exposes those views through typed final fields. Both inflate overloads pass the
 * newly inflated root to bind. bind looks up each child by id and builds the holder through the
 * private constructor, so every instance has both views present.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView txtTitle;

  private ItemActionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; the addView below attaches it,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id set to the lookup that failed, so the exception names that view;
    // if only the title is absent, the message names R.id.txt_title.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemActionViewBinding((LinearLayout) rootView, imgArrow, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
