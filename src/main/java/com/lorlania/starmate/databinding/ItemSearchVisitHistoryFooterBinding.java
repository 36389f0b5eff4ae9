/*
 * Binds the item_search_visit_history_footer layout, whose root FrameLayout is its only referenced
 * view; inflate creates it, and bind just wraps the root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemSearchVisitHistoryFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores only the root, as there are no child views to look up.
   */
  private ItemSearchVisitHistoryFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVisitHistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVisitHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_visit_history_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVisitHistoryFooterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what keeps a null root from being
    // wrapped, since casting null to FrameLayout would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchVisitHistoryFooterBinding((FrameLayout) rootView);
  }
}
