/*
 * Wraps the activity_visit_list layout: a PinnedSectionListView and a PtrClassicFrameLayout under
 * a LinearLayout root. inflate loads the layout and hands its root to bind, which looks up both
 * children by id and throws a NullPointerException naming the first that is absent.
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
import com.lorlania.starmate.view.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityVisitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinnedSectionListView lv;

  @NonNull
  public final PtrClassicFrameLayout ptr;

  private ActivityVisitListBinding(@NonNull LinearLayout rootView,
      @NonNull PinnedSectionListView lv, @NonNull PtrClassicFrameLayout ptr) {
    this.rootView = rootView;
    this.lv = lv;
    this.ptr = ptr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind. Attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The casts to PinnedSectionListView and PtrClassicFrameLayout throw ClassCastException if the
    // layout declares other classes for these ids.
    missingId: {
      id = R.id.lv;
      PinnedSectionListView lv = (PinnedSectionListView) rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.ptr;
      PtrClassicFrameLayout ptr = (PtrClassicFrameLayout) rootView.findViewById(id);
      if (ptr == null) {
        break missingId;
      }

      return new ActivityVisitListBinding((LinearLayout) rootView, lv, ptr);
    }
    // If the ptr view is absent, the message ends with something like id/ptr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
