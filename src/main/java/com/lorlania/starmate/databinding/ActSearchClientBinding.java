/*
 * Binds the act_search_client layout's views to typed fields: a search text field, its container,
 * a result list, the SwipeRefreshLayout around it, and the title bar. Each inflate overload
 * inflates the layout and calls bind on the root. bind finds every required view by id, in a fixed
 * order, and wraps the included title bar in a TopTitleBarBinding. If a view is absent, it throws
 * with the name of the first missing id instead of returning a partly filled binding. Unlike the
 * broker search screen, this layout has no search button field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActSearchClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final RecyclerView resultContent;

  /**
   * The pull-to-refresh container; it is looked up separately from resultContent, so both ids must
   * be present in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout resultLayout;

  /**
   * A nested binding for the included title bar layout, not a plain view.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSearchClientBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull RecyclerView resultContent,
      @NonNull SwipeRefreshLayout resultLayout, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.resultContent = resultContent;
    this.resultLayout = resultLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when a parent is given; the parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.act_search_client, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      id = R.id.result_content;
      RecyclerView resultContent = rootView.findViewById(id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.result_layout;
      SwipeRefreshLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActSearchClientBinding((ConstraintLayout) rootView, etSearch, parentSearchBox,
          resultContent, resultLayout, binding_titleBar);
    }
    // Only the first missing id in lookup order is reported; for example, if both et_search and
    // result_layout are absent, the message names et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
