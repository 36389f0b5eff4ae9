/*
 * Holds typed references to the children of the item_house_look_commend layout, whose root is a
 * LinearLayout holding one button and two text views. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first one it cannot find. Callers then read the public fields and show getRoot as the
 * item's view.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemHouseLookCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommend;

  @NonNull
  public final TextView txtCommendType;

  @NonNull
  public final TextView txtTitle;

  private ItemHouseLookCommendBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommend,
      @NonNull TextView txtCommendType, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCommend = btnCommend;
    this.txtCommendType = txtCommendType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseLookCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseLookCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the parent only supplies layout parameters; attaching
    // happens by hand below, and passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_house_look_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseLookCommendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed; for
    // example, a layout without txt_title breaks at the third check and the message names that id.
    missingId: {
      id = R.id.btn_commend;
      Button btnCommend = (Button) rootView.findViewById(id);
      if (btnCommend == null) {
        break missingId;
      }

      id = R.id.txt_commend_type;
      TextView txtCommendType = (TextView) rootView.findViewById(id);
      if (txtCommendType == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHouseLookCommendBinding((LinearLayout) rootView, btnCommend, txtCommendType,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
