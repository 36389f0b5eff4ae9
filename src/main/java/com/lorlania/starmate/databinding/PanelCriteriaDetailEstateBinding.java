/*
 * Binds the estate detail panel, a LinearLayout root whose children include a loading frame and
 * image, an index bar and an indexed list; both of the last two are custom view classes of the
 * app. inflate builds the tree and hands it to bind, which resolves the four children by id in a
 * fixed order. bind creates the binding only when every lookup succeeds, and otherwise throws
 * naming the first id not found.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

public final class PanelCriteriaDetailEstateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * The lookup result is assigned to this custom type, so a view with the index_navi_bar id but
   * another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final IndexNaviBar indexNaviBar;

  @NonNull
  public final PinnedSectionListView indexedListView;

  @NonNull
  public final ImageView ivLoading;

  private PanelCriteriaDetailEstateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull IndexNaviBar indexNaviBar,
      @NonNull PinnedSectionListView indexedListView, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.indexNaviBar = indexNaviBar;
    this.indexedListView = indexedListView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDetailEstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaDetailEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the root is added only through the flag check
    // below; the parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.panel_criteria_detail_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaDetailEstateBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    // The labelled block returns on success; any break drops to the error path with id still set
    // to the failed lookup, for example R.id.iv_loading when only the loading image is absent.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.index_navi_bar;
      IndexNaviBar indexNaviBar = rootView.findViewById(id);
      if (indexNaviBar == null) {
        break missingId;
      }

      id = R.id.indexed_list_view;
      PinnedSectionListView indexedListView = rootView.findViewById(id);
      if (indexedListView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      return new PanelCriteriaDetailEstateBinding((LinearLayout) rootView, flLoading, indexNaviBar,
          indexedListView, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
