/*
 * Holds the two views of R.layout.activity_houserecordinglist as non-null fields next to its
 * LinearLayout root. inflate reads the layout and delegates to bind, which looks up
 * ll_house_recording_list and then xl_house_recording_list. bind returns an instance only if both
 * are found and otherwise throws, naming the first one that is absent.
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

/**
 * Typed handles to the views of R.layout.activity_houserecordinglist. The list is the
 * SwipeMenuListView from com.lorlania.broker, so the layout must declare that exact class.
 */
public final class ActivityHouserecordinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHouseRecordingList;

  @NonNull
  public final SwipeMenuListView xlHouseRecordingList;

  private ActivityHouserecordinglistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHouseRecordingList, @NonNull SwipeMenuListView xlHouseRecordingList) {
    this.rootView = rootView;
    this.llHouseRecordingList = llHouseRecordingList;
    this.xlHouseRecordingList = xlHouseRecordingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouserecordinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when asked, so the returned
   * binding wraps the new root. A null parent with attachToParent true fails in addView.
   */
  @NonNull
  public static ActivityHouserecordinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_houserecordinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouserecordinglistBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so the error path reports exactly the lookup that returned
    // null.
    int id;
    // Leaving this block by break means a view is missing; the return inside is reached only when
    // both lookups succeed.
    missingId: {
      id = R.id.ll_house_recording_list;
      LinearLayout llHouseRecordingList = (LinearLayout) rootView.findViewById(id);
      if (llHouseRecordingList == null) {
        break missingId;
      }

      id = R.id.xl_house_recording_list;
      SwipeMenuListView xlHouseRecordingList = (SwipeMenuListView) rootView.findViewById(id);
      if (xlHouseRecordingList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityHouserecordinglistBinding((LinearLayout) rootView, llHouseRecordingList,
          xlHouseRecordingList);
    }
    // Builds the message from the resource name, for example one of the form
    // package:id/xl_house_recording_list if that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
