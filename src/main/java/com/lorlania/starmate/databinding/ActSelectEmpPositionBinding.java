package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Binds the act_select_emp_position layout's views to typed fields: a list, a search text field
 * and its container, a SwipeRefreshLayout and the title bar. Both inflate overloads inflate the
 * layout, and bind does the lookups on its root. bind resolves each id in a set order and wraps
 * the included title bar in TopTitleBarBinding. It stops with a NullPointerException at the first
 * missing view, so a returned binding never holds a null field. Its field set matches the
 * department search binding, with a different list id.
 */
public final class ActSelectEmpPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentEmpPosition;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  /**
   * Looked up under the camel-case id swipeLayout, the same name the department search layout
   * uses.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Nested binding for the included title bar rather than a raw view.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSelectEmpPositionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentEmpPosition, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentEmpPosition = contentEmpPosition;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectEmpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller adds the root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectEmpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.act_select_emp_position, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectEmpPositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_emp_position;
      RecyclerView contentEmpPosition = rootView.findViewById(id);
      if (contentEmpPosition == null) {
        break missingId;
      }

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

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActSelectEmpPositionBinding((LinearLayout) rootView, contentEmpPosition, etSearch,
          parentSearchBox, swipeLayout, binding_titleBar);
    }
    // For example, if only parent_search_box is absent, the checks before it pass and the message
    // names parent_search_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
