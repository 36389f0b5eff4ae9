/*
 * Binds the act_search_dept layout's views to typed fields: a list, a search text field and its
 * container, a SwipeRefreshLayout and the title bar. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks each id in turn and wraps the included title bar in
 * TopTitleBarBinding. It throws on the first missing view, so a returned binding always has all
 * fields set. The root here is a LinearLayout, which is why getRoot and the bind cast use that
 * type.
 */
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

public final class ActSearchDeptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentDept;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Nested binding for the included title bar, created in bind from the view found under
   * R.id.title_bar.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSearchDeptBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentDept, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentDept = contentDept;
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
  public static ActSearchDeptBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach so the inflater returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.act_search_dept, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchDeptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_dept;
      RecyclerView contentDept = rootView.findViewById(id);
      if (contentDept == null) {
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

      // This id is in camel case, unlike the others, so the layout must declare swipeLayout under
      // exactly that name.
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

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActSearchDeptBinding((LinearLayout) rootView, contentDept, etSearch,
          parentSearchBox, swipeLayout, binding_titleBar);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
