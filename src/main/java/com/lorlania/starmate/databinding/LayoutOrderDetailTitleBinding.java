/*
 * Binds the single title text view of a layout whose root is a LinearLayout. inflate always
 * inflates without attaching and then optionally adds the root to the parent. Every path ends in
 * bind, which finds txt_title or throws with its resource name.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutOrderDetailTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtTitle;

  private LayoutOrderDetailTitleBinding(LinearLayout rootView, TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutOrderDetailTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOrderDetailTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attachToRoot false defers
    // attaching to the explicit addView call.
    View root = inflater.inflate(R.layout.layout_order_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOrderDetailTitleBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root type is not checked until this cast, so a root of another type throws
      // ClassCastException even though txt_title was found.
      return new LayoutOrderDetailTitleBinding((LinearLayout) rootView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
