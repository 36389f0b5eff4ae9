/*
 * Gives typed access to the views of the act_probe_select_build layout: a root LinearLayout, a
 * RecyclerView list, a search EditText with its container, and an included title bar wrapped in
 * its own TopTitleBarBinding. Both inflate overloads inflate the layout and then pass the
 * resulting view to bind, which callers can also use on a view they inflated themselves. bind
 * looks up each child by ID in a fixed order and throws at the first one it cannot find. As a
 * result, every public field of a constructed instance holds a view.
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
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActProbeSelectBuildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buildList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActProbeSelectBuildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buildList, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.buildList = buildList;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProbeSelectBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProbeSelectBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the parent only supplies layout
    // params. Attaching is done by hand below, which means attachToParent true with a null parent
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.act_probe_select_build, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProbeSelectBuildBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. Breaking out of this block therefore
    // leaves the ID of the first missing view for the error message after it.
    missingId: {
      id = R.id.build_list;
      RecyclerView buildList = (RecyclerView) rootView.findViewById(id);
      if (buildList == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = (LinearLayout) rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // title_bar is an included layout, so it is wrapped through TopTitleBarBinding.bind rather
      // than stored as a bare View.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActProbeSelectBuildBinding((LinearLayout) rootView, buildList, etSearch,
          parentSearchBox, binding_titleBar);
    }
    // Turns the numeric ID into its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
