/*
 * Wraps the myhouse_detail_phone_alter layout in a typed holder for its LinearLayout root and one
 * ListView, built by inflating the layout or by binding an existing view. bind throws if the list
 * id cannot be found under the root.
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

public final class MyhouseDetailPhoneAlterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds this view by id, so it is never null in a constructed binding. Its contents and
   * adapter are left to the caller.
   */
  @NonNull
  public final ListView lvMyhouseDetailPhoneAlter;

  private MyhouseDetailPhoneAlterBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvMyhouseDetailPhoneAlter) {
    this.rootView = rootView;
    this.lvMyhouseDetailPhoneAlter = lvMyhouseDetailPhoneAlter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyhouseDetailPhoneAlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyhouseDetailPhoneAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myhouse_detail_phone_alter, parent, false);
    // parent is touched only here, so a null parent is accepted as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyhouseDetailPhoneAlterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.lv_myhouse_detail_phone_alter;
      ListView lvMyhouseDetailPhoneAlter = rootView.findViewById(id);
      if (lvMyhouseDetailPhoneAlter == null) {
        break missingId;
      }

      return new MyhouseDetailPhoneAlterBinding((LinearLayout) rootView,
          lvMyhouseDetailPhoneAlter);
    }
    // The message carries the resource name and not the raw integer, so the missing
    // lv_myhouse_detail_phone_alter id can be read in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
