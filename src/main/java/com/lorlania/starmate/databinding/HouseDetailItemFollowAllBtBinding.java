/*
 * Gives typed access to the house_detail_item_follow_all_bt layout: a LinearLayout root holding a
 * single TextView. inflate builds the tree from the resource and hands it to bind. bind finds that
 * TextView by id and either returns an instance or throws naming the missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class HouseDetailItemFollowAllBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyhouseDetailLookFollow;

  private HouseDetailItemFollowAllBtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyhouseDetailLookFollow) {
    this.rootView = rootView;
    this.tvMyhouseDetailLookFollow = tvMyhouseDetailLookFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseDetailItemFollowAllBtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDetailItemFollowAllBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, comes back. The root is
    // then attached by hand when requested.
    View root = inflater.inflate(R.layout.house_detail_item_follow_all_bt, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDetailItemFollowAllBtBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // A one-step chain: the only way out to the error below is this single TextView being absent.
    missingId: {
      id = R.id.tv_myhouse_detail_look_follow;
      TextView tvMyhouseDetailLookFollow = rootView.findViewById(id);
      if (tvMyhouseDetailLookFollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new HouseDetailItemFollowAllBtBinding((LinearLayout) rootView,
          tvMyhouseDetailLookFollow);
    }
    // id can only be the text view's id here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
