/*
 * Binds the act_search_broker2 layout: a ConstraintLayout root holding a search EditText inside
 * parentSearchBox, a RecyclerView, a SwipeRefreshLayout and an included title bar. inflate builds
 * the layout and passes its root to bind, which finds each view in a fixed order and throws naming
 * the first one missing. On success it returns an unchanging holder in which the title bar appears
 * as a nested TopTitleBarBinding instead of a raw view.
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

/**
 * All fields are final and set once by the private constructor, which only bind reaches after
 * every lookup succeeds.
 */
@SuppressWarnings("all")
public final class ActSearchBroker2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Nested binding for the included title bar; its child views are reached through this object.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSearchBroker2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactRecyclerView, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchBroker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBroker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
    // parent still supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_search_broker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBroker2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out with id set to the missing view, so if both et_search and
    // title_bar were absent the message would name only et_search.
    missingId: {
      id = R.id.contact_recycler_view;
      RecyclerView contactRecyclerView = rootView.findViewById(id);
      if (contactRecyclerView == null) {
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

      // This id is swipeLayout in camel case, unlike the underscore ids around it, and must match
      // the layout exactly.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because it is wrapped in TopTitleBarBinding on the next step rather
      // than stored directly.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActSearchBroker2Binding((ConstraintLayout) rootView, contactRecyclerView, etSearch,
          parentSearchBox, swipeLayout, binding_titleBar);
    }
    // getResourceName gives the package:id/name form of the id left set by the break, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
