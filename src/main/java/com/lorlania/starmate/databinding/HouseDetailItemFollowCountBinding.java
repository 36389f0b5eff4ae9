/*
 * Gives typed access to the house_detail_item_follow_count layout: a LinearLayout root with two
 * TextViews, one named for a count and one for a title. inflate builds the tree from the resource
 * and passes it to bind. bind looks up the two views by id, count first and title second. It
 * returns an instance only if both exist and otherwise throws naming the first one not found.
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

public final class HouseDetailItemFollowCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyhouseDetailFollowCount;

  @NonNull
  public final TextView tvMyhouseDetailFollowTitle;

  /**
   * Private, so an instance exists only after bind has found both text views.
   */
  private HouseDetailItemFollowCountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyhouseDetailFollowCount, @NonNull TextView tvMyhouseDetailFollowTitle) {
    this.rootView = rootView;
    this.tvMyhouseDetailFollowCount = tvMyhouseDetailFollowCount;
    this.tvMyhouseDetailFollowTitle = tvMyhouseDetailFollowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseDetailItemFollowCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout params are not fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDetailItemFollowCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches it
    // by hand. This way bind always receives the root.
    View root = inflater.inflate(R.layout.house_detail_item_follow_count, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDetailItemFollowCountBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The count view is checked before the title, so if both are absent the error names the
      // count view.
      id = R.id.tv_myhouse_detail_follow_count;
      TextView tvMyhouseDetailFollowCount = rootView.findViewById(id);
      if (tvMyhouseDetailFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_title;
      TextView tvMyhouseDetailFollowTitle = rootView.findViewById(id);
      if (tvMyhouseDetailFollowTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new HouseDetailItemFollowCountBinding((LinearLayout) rootView,
          tvMyhouseDetailFollowCount, tvMyhouseDetailFollowTitle);
    }
    // id holds the id whose lookup returned null, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
