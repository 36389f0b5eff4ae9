/*
 * Wraps the activity_visit_detail_shared layout: a FrameLayout root holding a FrameLayout and a
 * ListView. inflate loads the layout and hands its root to bind, which looks up both children by
 * id and throws a NullPointerException naming the first that is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityVisitDetailSharedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ListView lv;

  private ActivityVisitDetailSharedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flShare, @NonNull ListView lv) {
    this.rootView = rootView;
    this.flShare = flShare;
    this.lv = lv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitDetailSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitDetailSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind. Attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visit_detail_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitDetailSharedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if fl_share is found but the view under R.id.lv is not, id holds R.id.lv when the
    // block exits.
    missingId: {
      id = R.id.fl_share;
      FrameLayout flShare = (FrameLayout) rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = (ListView) rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityVisitDetailSharedBinding((FrameLayout) rootView, flShare, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
