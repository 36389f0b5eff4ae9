/*
 * Binds a row layout with a LinearLayout root that holds a FrameLayout, first_column_item, and a
 * RecyclerView, recycler_line_list. The two inflate overloads and bind all end in the same checked
 * construction. bind looks up both children in that order and throws with the first missing id's
 * resource name, then casts the root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ListitemContentRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under first_column_item must be one, or bind throws
   * ClassCastException on assignment.
   */
  public final FrameLayout firstColumnItem;

  public final RecyclerView recyclerLineList;

  private ListitemContentRowBinding(LinearLayout rootView, FrameLayout firstColumnItem,
      RecyclerView recyclerLineList) {
    this.rootView = rootView;
    this.firstColumnItem = firstColumnItem;
    this.recyclerLineList = recyclerLineList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListitemContentRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListitemContentRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.listitem_content_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemContentRowBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_column_item;
      FrameLayout firstColumnItem = rootView.findViewById(id);
      if (firstColumnItem == null) {
        break missingId;
      }

      id = R.id.recycler_line_list;
      RecyclerView recyclerLineList = rootView.findViewById(id);
      if (recyclerLineList == null) {
        break missingId;
      }

      return new ListitemContentRowBinding((LinearLayout) rootView, firstColumnItem,
          recyclerLineList);
    }
    // If both children are absent, id still holds R.id.first_column_item, because the block exits
    // at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
