/*
 * Gives typed access to the act_att_record layout under a ConstraintLayout root: a sort button, a
 * search box with its text, a RecyclerView of records, a swipe-refresh container and an included
 * title bar. inflate builds the tree and hands its root to bind. bind checks each child in turn
 * and either builds the binding or throws naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final LinearLayout layoutSearchBox;

  @NonNull
  public final RecyclerView recordContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Binding for the included title bar, created in bind from the view under title_bar rather than
   * stored as a view.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtSearch;

  private ActAttRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSort,
      @NonNull LinearLayout layoutSearchBox, @NonNull RecyclerView recordContent,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.layoutSearchBox = layoutSearchBox;
    this.recordContent = recordContent;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view this layout's root. parent, if given,
    // still sets layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_att_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Checks run btn_sort, layout_search_box, record_content, swipeLayout, title_bar, txt_search;
    // a null result breaks out at once, so only the first missing id is reported.
    missingId: {
      id = R.id.btn_sort;
      TextView btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.layout_search_box;
      LinearLayout layoutSearchBox = rootView.findViewById(id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.record_content;
      RecyclerView recordContent = rootView.findViewById(id);
      if (recordContent == null) {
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

      // txt_search is checked only after the title bar binding is built, so a layout missing both
      // reports title_bar.
      id = R.id.txt_search;
      TextView txtSearch = rootView.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      return new ActAttRecordBinding((ConstraintLayout) rootView, btnSort, layoutSearchBox,
          recordContent, swipeLayout, binding_titleBar, txtSearch);
    }
    // getResourceName turns id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
