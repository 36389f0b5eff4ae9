/*
 * Wraps the activity_autovisitlist layout, a LinearLayout root that holds one ListView. Both
 * inflate methods end in bind, which looks up lv_autovisitlist and then either returns a binding
 * over the root and the list or throws an exception naming the missing id.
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

public final class ActivityAutovisitlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAutovisitlist;

  private ActivityAutovisitlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAutovisitlist) {
    this.rootView = rootView;
    this.lvAutovisitlist = lvAutovisitlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutovisitlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutovisitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_autovisitlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutovisitlistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.lv_autovisitlist;
      ListView lvAutovisitlist = rootView.findViewById(id);
      if (lvAutovisitlist == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing list is reported before a root of the
      // wrong type could raise ClassCastException.
      return new ActivityAutovisitlistBinding((LinearLayout) rootView, lvAutovisitlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
