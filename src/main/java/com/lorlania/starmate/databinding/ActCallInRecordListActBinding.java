/*
 * Binds R.layout.act_call_in_record_list_act, whose root is a DrawerLayout, to typed references.
 * inflate hands the built tree to bind, which casts the root, then looks up the search field, its
 * container, the RecyclerView, the SwipeRefreshLayout and the title bar by id, and stores them
 * through the private constructor. A missing id stops the lookups and is named in a
 * NullPointerException.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActCallInRecordListActBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as the private rootView field: bind takes it from the root itself rather than
   * by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final RecyclerView reportContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActCallInRecordListActBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull RecyclerView reportContent,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.reportContent = reportContent;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCallInRecordListActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ActCallInRecordListActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_call_in_record_list_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCallInRecordListActBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // id is assigned before every lookup, so after a break it names the first missing view.
    missingId: {
      // The cast comes first, so a root that is not a DrawerLayout throws ClassCastException
      // before any id is checked; no null check is needed because the root is the argument itself.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      id = R.id.report_content;
      RecyclerView reportContent = rootView.findViewById(id);
      if (reportContent == null) {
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
      // Wraps the confirmed title-bar view so its children are reached through
      // TopTitleBarBinding's fields.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActCallInRecordListActBinding((DrawerLayout) rootView, drawerLayout, etSearch,
          parentSearchBox, reportContent, swipeLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
