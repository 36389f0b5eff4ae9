/*
 * Binds the item_customer_detail_new_house_v135 layout: a LinearLayout root holding three
 * ImageViews, two inner LinearLayouts, six TextViews and two plain Views. inflate builds the tree
 * without attaching, optionally adds it to the parent, and calls bind, which looks up each of the
 * thirteen children by id in a fixed order and builds the binding only if every one is found. The
 * binding holds no state beyond these references; callers read and update the views directly
 * through the public fields.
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

public final class ItemCustomerDetailNewHouseV135Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llResistance;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvProbe;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private ItemCustomerDetailNewHouseV135Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llResistance, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvEstate,
      @NonNull TextView tvLook, @NonNull TextView tvProbe, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llDuration = llDuration;
    this.llResistance = llResistance;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvEstate = tvEstate;
    this.tvLook = tvLook;
    this.tvProbe = tvProbe;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerDetailNewHouseV135Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerDetailNewHouseV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params while returning the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_customer_detail_new_house_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerDetailNewHouseV135Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id in id before searching, so a break out of this labeled block
    // leaves id naming the first view that was missing; the order is iv1, iv2, iv3, ll_duration,
    // ll_resistance, tv1, tv2, tv3, tv_estate, tv_look, tv_probe, v1, v2, and later ids are never
    // checked once one fails.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_resistance;
      LinearLayout llResistance = rootView.findViewById(id);
      if (llResistance == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = rootView.findViewById(id);
      if (tvEstate == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_probe;
      TextView tvProbe = rootView.findViewById(id);
      if (tvProbe == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ItemCustomerDetailNewHouseV135Binding((LinearLayout) rootView, iv1, iv2, iv3,
          llDuration, llResistance, tv1, tv2, tv3, tvEstate, tvLook, tvProbe, v1, v2);
    }
    // Converts the numeric id into its full resource name, such as package:id/tv_look when tv_look
    // was absent, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
