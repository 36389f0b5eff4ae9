/*
 * Binds the fragment_local_call_record layout, whose root is a SwipeRefreshLayout that contains a
 * RecyclerView, to typed fields. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds the list by id and builds the object through the private constructor, or
 * throws naming the missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentLocalCallRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recordContent;

  /**
   * Refers to the same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLocalCallRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recordContent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recordContent = recordContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_local_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalCallRecordBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.record_content;
      RecyclerView recordContent = (RecyclerView) rootView.findViewById(id);
      if (recordContent == null) {
        break missingId;
      }

      // The root is itself the refresh layout, so it needs no lookup or null check, and
      // record_content is the only view that can be missing. A root of another type makes this
      // cast throw ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentLocalCallRecordBinding((SwipeRefreshLayout) rootView, recordContent,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
