/*
 * Binds the item_key_record layout, with a ConstraintLayout root, to six child views: five
 * TextViews and a plain View, space_1. Instances come only from bind, reached directly or through
 * inflate. bind resolves the IDs in the order btn_fun, key_room, key_source, key_status, key_time,
 * space_1, and throws a NullPointerException naming the first one that is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemKeyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFun;

  @NonNull
  public final TextView keyRoom;

  @NonNull
  public final TextView keySource;

  @NonNull
  public final TextView keyStatus;

  @NonNull
  public final TextView keyTime;

  /**
   * Typed as plain View, so any widget carrying the space_1 ID satisfies the lookup.
   */
  @NonNull
  public final View space1;

  private ItemKeyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFun,
      @NonNull TextView keyRoom, @NonNull TextView keySource, @NonNull TextView keyStatus,
      @NonNull TextView keyTime, @NonNull View space1) {
    this.rootView = rootView;
    this.btnFun = btnFun;
    this.keyRoom = keyRoom;
    this.keySource = keySource;
    this.keyStatus = keyStatus;
    this.keyTime = keyTime;
    this.space1 = space1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_fun;
      // The assignment checks the found view against TextView, so an element with ID btn_fun of
      // another view type throws ClassCastException here rather than returning null.
      TextView btnFun = rootView.findViewById(id);
      if (btnFun == null) {
        break missingId;
      }

      id = R.id.key_room;
      TextView keyRoom = rootView.findViewById(id);
      if (keyRoom == null) {
        break missingId;
      }

      id = R.id.key_source;
      TextView keySource = rootView.findViewById(id);
      if (keySource == null) {
        break missingId;
      }

      id = R.id.key_status;
      TextView keyStatus = rootView.findViewById(id);
      if (keyStatus == null) {
        break missingId;
      }

      id = R.id.key_time;
      TextView keyTime = rootView.findViewById(id);
      if (keyTime == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the view passed to bind to
      // be a ConstraintLayout.
      return new ItemKeyRecordBinding((ConstraintLayout) rootView, btnFun, keyRoom, keySource,
          keyStatus, keyTime, space1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
