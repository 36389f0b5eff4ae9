/*
 * Gives typed access to layout aty_edit_photo: the root LinearLayout, also exposed as llRoot, and
 * the ListView lv_list. The inflate methods build the layout and pass its root to bind. bind
 * checks the one required ID and throws if it is absent.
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

public final class AtyEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvList;

  private AtyEditPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ListView lvList) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout parameters; attaching happens through addView below.
    View root = inflater.inflate(R.layout.aty_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before lv_list is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.lv_list;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      return new AtyEditPhotoBinding((LinearLayout) rootView, llRoot, lvList);
    }
    // Only reached when lv_list is missing, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
