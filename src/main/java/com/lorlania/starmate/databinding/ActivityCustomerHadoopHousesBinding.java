/*
 * Gives typed access to the one list in the activity_customer_hadoop_houses layout and to its
 * LinearLayout root. Both inflate overloads build the tree and pass it to bind, which finds the
 * list by id; bind also accepts a tree inflated elsewhere.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCustomerHadoopHousesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvList;

  private ActivityCustomerHadoopHousesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvList) {
    this.rootView = rootView;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerHadoopHousesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerHadoopHousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the inflated root; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_hadoop_houses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerHadoopHousesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      ListView lvList = rootView.findViewById(R.id.lv_list);
      if (lvList == null) {
        id = R.id.lv_list;
        break missingId;
      }
      return new ActivityCustomerHadoopHousesBinding((LinearLayout) rootView, lvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
