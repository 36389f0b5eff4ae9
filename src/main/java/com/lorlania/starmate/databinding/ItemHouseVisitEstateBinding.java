/*
 * Holds the children of the item_house_visit_estate layout: a LinearLayout root with four image
 * views named iv1 to iv4 and two text views. Either inflate overload builds the tree and calls
 * bind. bind resolves the six ids in order and returns a binding only when all exist. A missing id
 * causes a NullPointerException naming that id. The tv_detail and tv_estate ids are the same
 * constants used by the visit and brief item bindings.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemHouseVisitEstateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEstate;

  private ItemHouseVisitEstateBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull TextView tvDetail, @NonNull TextView tvEstate) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.tvDetail = tvDetail;
    this.tvEstate = tvEstate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseVisitEstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseVisitEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (false), so the layout's own root is returned and added to
    // the parent at most once, below.
    View root = inflater.inflate(R.layout.item_house_visit_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseVisitEstateBinding bind(@NonNull View rootView) {
    int id;
    // The four image lookups run iv_1 to iv_4 before the two text lookups; if iv_3 is missing, the
    // break fires at the third check, id still holds iv_3, and the text views are never searched.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = (ImageView) rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = (ImageView) rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = (TextView) rootView.findViewById(id);
      if (tvEstate == null) {
        break missingId;
      }

      // Reaching this line means all six lookups were non-null; the root cast needs the layout's
      // top element to be a LinearLayout.
      return new ItemHouseVisitEstateBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, tvDetail,
          tvEstate);
    }
    // The numeric id left from the failed lookup is resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
