/*
 * Binds the item_house_visit_title layout, a LinearLayout root with three text views. inflate
 * produces the tree and bind finds tv_name, tv_tab and tv_visit_count in that order. bind throws a
 * NullPointerException naming the first missing id, so a returned binding always has all three
 * fields set.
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

public final class ItemHouseVisitTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvVisitCount;

  private ItemHouseVisitTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvTab, @NonNull TextView tvVisitCount) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTab = tvTab;
    this.tvVisitCount = tvVisitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseVisitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseVisitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here because attachToRoot is false;
    // attaching is the explicit addView below.
    View root = inflater.inflate(R.layout.item_house_visit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseVisitTitleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's constant at every break, so the exception message always names
    // the view that was not found, never an earlier one.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = (TextView) rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = (TextView) rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      // All three text views were found; the root cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ItemHouseVisitTitleBinding((LinearLayout) rootView, tvName, tvTab, tvVisitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
