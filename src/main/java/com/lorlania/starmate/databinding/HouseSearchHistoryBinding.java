/*
 * Binds the house_search_history layout: a LinearLayout root with a FSListViewForScrollView, a
 * nested LinearLayout, a ScrollView and a TextView. inflate builds the layout and passes its root
 * to bind, which finds the four children by ID in a fixed order and either returns them together
 * or throws naming the first one not found.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSListViewForScrollView;

public final class HouseSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FSListViewForScrollView, so a view with this ID of another class fails with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FSListViewForScrollView listViewHistory;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final ScrollView svSearchHistory;

  @NonNull
  public final TextView tvSearchHistory;

  private HouseSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FSListViewForScrollView listViewHistory, @NonNull LinearLayout llClear,
      @NonNull ScrollView svSearchHistory, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.listViewHistory = listViewHistory;
    this.llClear = llClear;
    this.svSearchHistory = svSearchHistory;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.house_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseSearchHistoryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookup order is listView_history, ll_clear, sv_search_history, tv_search_history; id always
    // holds the current one, so a break reports the first absent view in that order.
    missingId: {
      id = R.id.listView_history;
      FSListViewForScrollView listViewHistory = rootView.findViewById(id);
      if (listViewHistory == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.sv_search_history;
      ScrollView svSearchHistory = rootView.findViewById(id);
      if (svSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Requires the bound view to be a LinearLayout; another root class throws ClassCastException
      // at this cast.
      return new HouseSearchHistoryBinding((LinearLayout) rootView, listViewHistory, llClear,
          svSearchHistory, tvSearchHistory);
    }
    // The resource name gives the message a readable package:type/entry form instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
