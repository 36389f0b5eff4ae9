/*
 * Gives typed access to the home_house_list_empty layout: a RelativeLayout root holding an
 * empty-state container and a reason text. inflate builds the tree from the resource and passes it
 * to bind. bind finds the two children by id and either returns an instance with both set or
 * throws on the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class HomeHouseListEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvMyhouseReason;

  private HomeHouseListEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvMyhouseReason) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvMyhouseReason = tvMyhouseReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHouseListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHouseListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives.
    // Attaching is done by hand just after.
    View root = inflater.inflate(R.layout.home_house_list_empty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHouseListEmptyBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_reason;
      TextView tvMyhouseReason = rootView.findViewById(id);
      if (tvMyhouseReason == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout.
      return new HomeHouseListEmptyBinding((RelativeLayout) rootView, llEmpty, tvMyhouseReason);
    }
    // id holds the id whose lookup returned null, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
