/*
 * Holds typed references to the eight views of the item_add_house_add_look layout under its
 * LinearLayout root: a price EditText, a delete ImageView, a price-detail LinearLayout, four
 * TextViews and a plain underline View. inflate creates the view tree without attaching it,
 * optionally adds it to the parent, then hands it to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated holder or throws. The fields are final and set
 * once, so a holder keeps referring to the same views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAddHouseAddLookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivHouseDel;

  @NonNull
  public final LinearLayout llPriceDetail;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvRentPriceUnit;

  @NonNull
  public final TextView tvReshouPriceUnit;

  @NonNull
  public final TextView tvSelType;

  /**
   * Kept as a plain View, so bind needs no cast here and accepts any widget type with this id.
   */
  @NonNull
  public final View vUnderLine;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ItemAddHouseAddLookBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull ImageView ivHouseDel, @NonNull LinearLayout llPriceDetail,
      @NonNull TextView tvHouseName, @NonNull TextView tvRentPriceUnit,
      @NonNull TextView tvReshouPriceUnit, @NonNull TextView tvSelType, @NonNull View vUnderLine) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.ivHouseDel = ivHouseDel;
    this.llPriceDetail = llPriceDetail;
    this.tvHouseName = tvHouseName;
    this.tvRentPriceUnit = tvRentPriceUnit;
    this.tvReshouPriceUnit = tvReshouPriceUnit;
    this.tvSelType = tvSelType;
    this.vUnderLine = vUnderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddHouseAddLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddHouseAddLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_house_add_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddHouseAddLookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last id tried, so when several views are absent
    // the message names the first one checked, such as R.id.et_price.
    missingId: {
      id = R.id.et_price;
      // If the view under this id is a different widget type, the cast throws ClassCastException
      // rather than the missing-view error.
      EditText etPrice = (EditText) rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_house_del;
      ImageView ivHouseDel = (ImageView) rootView.findViewById(id);
      if (ivHouseDel == null) {
        break missingId;
      }

      id = R.id.ll_price_detail;
      LinearLayout llPriceDetail = (LinearLayout) rootView.findViewById(id);
      if (llPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = (TextView) rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_rent_price_unit;
      TextView tvRentPriceUnit = (TextView) rootView.findViewById(id);
      if (tvRentPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_reshou_price_unit;
      TextView tvReshouPriceUnit = (TextView) rootView.findViewById(id);
      if (tvReshouPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sel_type;
      TextView tvSelType = (TextView) rootView.findViewById(id);
      if (tvSelType == null) {
        break missingId;
      }

      id = R.id.v_under_line;
      View vUnderLine = rootView.findViewById(id);
      if (vUnderLine == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose top element is another type
      // fails here even after every child was found.
      return new ItemAddHouseAddLookBinding((LinearLayout) rootView, etPrice, ivHouseDel,
          llPriceDetail, tvHouseName, tvRentPriceUnit, tvReshouPriceUnit, tvSelType, vUnderLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
