/*
 * Binds a popup menu layout whose ConstraintLayout root contains a RecyclerView with id
 * menu_content. Both inflate overloads inflate detached, optionally add the root to the parent,
 * and pass it to bind. bind fails with a NullPointerException naming menu_content if that list is
 * absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutPopupMenuBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the list found under id menu_content; bind guarantees it is non-null once a binding
   * exists.
   */
  public final RecyclerView menuContent;

  private LayoutPopupMenuBinding(ConstraintLayout rootView, RecyclerView menuContent) {
    this.rootView = rootView;
    this.menuContent = menuContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPopupMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPopupMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPopupMenuBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.menu_content;
      RecyclerView menuContent = rootView.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing menu_content is reported
      // before any ClassCastException from a wrong root type.
      return new LayoutPopupMenuBinding((ConstraintLayout) rootView, menuContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
