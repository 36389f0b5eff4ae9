/*
 * Collects the eight required views of the activity_choosehelper layout into final fields. They
 * are an EditText, an IndexNaviBar, a PinnedSectionListView, two LinearLayouts and three
 * TextViews. inflate creates the tree and sends its root to bind, which searches each id in turn
 * and throws as soon as one is missing. Otherwise it builds the binding with every field non-null.
 * Callers can also call bind on a view they inflated themselves, and getRoot returns the outer
 * LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

public final class ActivityChoosehelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final IndexNaviBar indexNaviBar;

  @NonNull
  public final PinnedSectionListView indexedListView;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvChooseName;

  @NonNull
  public final TextView tvChooseTeam;

  @NonNull
  public final TextView tvTip;

  /**
   * Reachable only from bind, which has already checked all eight views for null.
   */
  private ActivityChoosehelperBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull IndexNaviBar indexNaviBar, @NonNull PinnedSectionListView indexedListView,
      @NonNull LinearLayout llChoice, @NonNull LinearLayout llSearch,
      @NonNull TextView tvChooseName, @NonNull TextView tvChooseTeam, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.indexNaviBar = indexNaviBar;
    this.indexedListView = indexedListView;
    this.llChoice = llChoice;
    this.llSearch = llSearch;
    this.tvChooseName = tvChooseName;
    this.tvChooseTeam = tvChooseTeam;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosehelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosehelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A non-null parent only
    // contributes layout params here, and it is required when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_choosehelper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosehelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before every lookup so the failure path below knows which view was missing.
      // If index_navi_bar is absent, et_search is found first, the message names index_navi_bar,
      // and the other six ids are never searched.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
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

      id = R.id.ll_choice;
      LinearLayout llChoice = rootView.findViewById(id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_choose_name;
      TextView tvChooseName = rootView.findViewById(id);
      if (tvChooseName == null) {
        break missingId;
      }

      id = R.id.tv_choose_team;
      TextView tvChooseTeam = rootView.findViewById(id);
      if (tvChooseTeam == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityChoosehelperBinding((LinearLayout) rootView, etSearch, indexNaviBar,
          indexedListView, llChoice, llSearch, tvChooseName, tvChooseTeam, tvTip);
    }
    // Only reached through a break; getResourceName turns the integer id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
