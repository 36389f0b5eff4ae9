/*
 * Binds the rankinglist layout, whose only looked-up child is an ObservableListView, to a typed
 * field. inflate produces the root and calls bind; bind does one findViewById and either returns
 * the wrapper or throws a NullPointerException naming the id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public final class ActivityPushRankinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by findViewById anywhere under the root, so it need not be a direct child of the
   * LinearLayout.
   */
  @NonNull
  public final ObservableListView observableListView;

  private ActivityPushRankinglistBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableListView observableListView) {
    this.rootView = rootView;
    this.observableListView = observableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not in any view tree until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushRankinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_rankinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushRankinglistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.observableListView;
      ObservableListView observableListView = rootView.findViewById(id);
      if (observableListView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ActivityPushRankinglistBinding((LinearLayout) rootView, observableListView);
    }
    // Only reached when the list view is absent, so id here is always R.id.observableListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
