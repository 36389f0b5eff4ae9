/*
 * Wraps R.layout.activity_keys_notify_list, whose LinearLayout root holds one XListView at
 * lv_list. bind finds that list or throws, naming lv_list, and both inflate overloads end in bind.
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
import com.lorlania.starmate.view.XListView;

public final class ActivityKeysNotifyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvList;

  /**
   * Private; bind is the only caller and passes a list it has already checked for null.
   */
  private ActivityKeysNotifyListBinding(@NonNull LinearLayout rootView, @NonNull XListView lvList) {
    this.rootView = rootView;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeysNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds to parent if asked; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityKeysNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keys_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeysNotifyListBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either reaches the return or breaks to the error path below.
    missingId: {
      id = R.id.lv_list;
      XListView lvList = (XListView) rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      return new ActivityKeysNotifyListBinding((LinearLayout) rootView, lvList);
    }
    // If lv_list is absent, the message ends with its resource name, of the form
    // package:id/lv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
