/*
 * Binds the raw push house list tab, a FrameLayout root that also serves as flTab, with two tab
 * labels and an indicator view. bind looks up those three children by id and throws a
 * NullPointerException naming the first one missing. Unlike ItemPushHouseListTabBinding, there is
 * no red dot and no third or fourth tab.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemRawPushHouseListTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View vIndicator;

  private ItemRawPushHouseListTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTab, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRawPushHouseListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRawPushHouseListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_raw_push_house_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRawPushHouseListTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flTab and the root are the same view, so no lookup is needed; a root of another type fails
      // this cast.
      FrameLayout flTab = (FrameLayout) rootView;

      // Each id is written to the shared variable before its lookup, so the break carries the
      // failing id.
      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = rootView.findViewById(id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ItemRawPushHouseListTabBinding((FrameLayout) rootView, flTab, tvTab1, tvTab2,
          vIndicator);
    }
    // For example, a missing v_indicator puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
