/*
 * Binds the activity_select_broker layout, a search field and an XListView, to a small holder
 * whose two fields and root are resolved once. inflate builds the view tree and hands it to bind,
 * which throws naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivitySelectBrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final XListView lvList;

  private ActivitySelectBrokerBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull XListView lvList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so the call returns the inflated root, which bind then casts to
    // LinearLayout. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBrokerBinding bind(@NonNull View rootView) {
    int id;
    // If et_search is absent, the break leaves id at et_search and lv_list is never looked up, so
    // the exception names et_search.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lv_list;
      XListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      return new ActivitySelectBrokerBinding((LinearLayout) rootView, etSearch, lvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
