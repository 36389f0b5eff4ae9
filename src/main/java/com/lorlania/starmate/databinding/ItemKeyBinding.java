/*
 * Binds the item_key layout, whose ConstraintLayout root holds six text views, two plain spacer
 * views and a LinearLayout status container. inflate creates the tree and passes it to bind. bind
 * resolves all nine ids in the order the fields are declared and stops at the first that is
 * missing. The constructor is private, so bind is the only path that produces an instance, and
 * every field it stores is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDel;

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
   * Typed only as View, so any view class placed under space_1 or space_2 in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final LinearLayout statusLayout;

  private ItemKeyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDel,
      @NonNull TextView btnFun, @NonNull TextView keyRoom, @NonNull TextView keySource,
      @NonNull TextView keyStatus, @NonNull TextView keyTime, @NonNull View space1,
      @NonNull View space2, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnFun = btnFun;
    this.keyRoom = keyRoom;
    this.keySource = keySource;
    this.keyStatus = keyStatus;
    this.keyTime = keyTime;
    this.space1 = space1;
    this.space2 = space2;
    this.statusLayout = statusLayout;
  }

  /**
   * Returns ConstraintLayout, a narrower type than the View declared by ViewBinding, which Java
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater. The branch
    // below adds the view itself and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With nine sequential checks, the reported id depends on order. For example, if key_status
    // and space_2 are both missing, key_status is checked fifth, before space_2, and is the one
    // named.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_fun;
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

      id = R.id.space_2;
      View space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. A view of another type fails
      // here with a ClassCastException, after all nine lookups have succeeded.
      return new ItemKeyBinding((ConstraintLayout) rootView, btnDel, btnFun, keyRoom, keySource,
          keyStatus, keyTime, space1, space2, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
