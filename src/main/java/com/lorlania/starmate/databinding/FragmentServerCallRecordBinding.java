/*
 * Gives typed access to the server call-record layout: a LinearLayout root holding an inner
 * LinearLayout and a SwipeMenuListView. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up the two views in order and constructs the binding only if both exist;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.SwipeAndXlist.SwipeMenuListView;
import com.lorlania.starmate.R;

public final class FragmentServerCallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordlistfromserver;

  /**
   * The list view type comes from another package of the app, so bind resolves this id to that
   * class; a view of a different type under this id fails at the assignment with a
   * ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView lvRecordlistfromserver;

  private FragmentServerCallRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordlistfromserver,
      @NonNull SwipeMenuListView lvRecordlistfromserver) {
    this.rootView = rootView;
    this.llRecordlistfromserver = llRecordlistfromserver;
    this.lvRecordlistfromserver = lvRecordlistfromserver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout parameters; attaching happens
    // below, where parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_server_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so a layout missing both views reports
    // ll_recordlistfromserver, the first one checked.
    missingId: {
      id = R.id.ll_recordlistfromserver;
      LinearLayout llRecordlistfromserver = rootView.findViewById(id);
      if (llRecordlistfromserver == null) {
        break missingId;
      }

      id = R.id.lv_recordlistfromserver;
      SwipeMenuListView lvRecordlistfromserver = rootView.findViewById(id);
      if (lvRecordlistfromserver == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentServerCallRecordBinding((LinearLayout) rootView,
          llRecordlistfromserver, lvRecordlistfromserver);
    }
    // Resolves the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
