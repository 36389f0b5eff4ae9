/*
 * Wraps the activity_customer_detail_edit_req layout, holding its root LinearLayout and twenty
 * views found inside it: nine EditText fields, six LinearLayout containers and five TextView
 * labels. The inflate methods build the view tree and hand it to bind. bind alone runs the ordered
 * id lookups, throws on the first id that is absent and otherwise passes every view to the private
 * constructor. The fields are final and set once, so later changes to the tree do not change which
 * views the binding points at.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCustomerDetailEditReqBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting its own argument, so this is the layout's top
   * element, not a descendant.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText fields come in min/max pairs for floor, price, rent and size, plus a single
   * budget field; the binding only holds these views and never reads or compares their text.
   */
  @NonNull
  public final EditText etBudget;

  @NonNull
  public final EditText etMaxFloor;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMaxRent;

  @NonNull
  public final EditText etMaxSize;

  @NonNull
  public final EditText etMinFloor;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final EditText etMinRent;

  @NonNull
  public final EditText etMinSize;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final LinearLayout llHousing;

  @NonNull
  public final LinearLayout llRent;

  @NonNull
  public final LinearLayout llRequirement;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final LinearLayout llStructure;

  @NonNull
  public final TextView tvDecoration;

  @NonNull
  public final TextView tvHousing;

  @NonNull
  public final TextView tvPreferredArea;

  @NonNull
  public final TextView tvRequirement;

  @NonNull
  public final TextView tvStructure;

  /**
   * Nine EditText parameters come in a row, followed by runs of LinearLayout and TextView, so
   * swapping two of the same type would still compile; bind's return statement must keep this
   * exact order.
   */
  private ActivityCustomerDetailEditReqBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBudget, @NonNull EditText etMaxFloor, @NonNull EditText etMaxPrice,
      @NonNull EditText etMaxRent, @NonNull EditText etMaxSize, @NonNull EditText etMinFloor,
      @NonNull EditText etMinPrice, @NonNull EditText etMinRent, @NonNull EditText etMinSize,
      @NonNull LinearLayout llBudget, @NonNull LinearLayout llHousing,
      @NonNull LinearLayout llRent, @NonNull LinearLayout llRequirement,
      @NonNull LinearLayout llSell, @NonNull LinearLayout llStructure,
      @NonNull TextView tvDecoration, @NonNull TextView tvHousing,
      @NonNull TextView tvPreferredArea, @NonNull TextView tvRequirement,
      @NonNull TextView tvStructure) {
    this.rootView = rootView;
    this.etBudget = etBudget;
    this.etMaxFloor = etMaxFloor;
    this.etMaxPrice = etMaxPrice;
    this.etMaxRent = etMaxRent;
    this.etMaxSize = etMaxSize;
    this.etMinFloor = etMinFloor;
    this.etMinPrice = etMinPrice;
    this.etMinRent = etMinRent;
    this.etMinSize = etMinSize;
    this.llBudget = llBudget;
    this.llHousing = llHousing;
    this.llRent = llRent;
    this.llRequirement = llRequirement;
    this.llSell = llSell;
    this.llStructure = llStructure;
    this.tvDecoration = tvDecoration;
    this.tvHousing = tvHousing;
    this.tvPreferredArea = tvPreferredArea;
    this.tvRequirement = tvRequirement;
    this.tvStructure = tvStructure;
  }

  /**
   * Gives ViewBinding callers the root, so it can be set as content or added to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout_ attributes of the root are not applied against any
   * container.
   */
  @NonNull
  public static ActivityCustomerDetailEditReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves both as the source of LayoutParams during inflation and as the target of
   * addView. The inflater is never asked to attach, so the returned view is always the layout's
   * own root.
   */
  @NonNull
  public static ActivityCustomerDetailEditReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_detail_edit_req, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated instance of this layout, resolving ids against rootView and its
   * descendants.
   */
  @NonNull
  public static ActivityCustomerDetailEditReqBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks here to the exception below, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.et_budget;
      EditText etBudget = rootView.findViewById(id);
      if (etBudget == null) {
        break missingId;
      }

      id = R.id.et_max_floor;
      EditText etMaxFloor = rootView.findViewById(id);
      if (etMaxFloor == null) {
        break missingId;
      }

      id = R.id.et_max_price;
      EditText etMaxPrice = rootView.findViewById(id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.et_max_rent;
      EditText etMaxRent = rootView.findViewById(id);
      if (etMaxRent == null) {
        break missingId;
      }

      id = R.id.et_max_size;
      EditText etMaxSize = rootView.findViewById(id);
      if (etMaxSize == null) {
        break missingId;
      }

      id = R.id.et_min_floor;
      EditText etMinFloor = rootView.findViewById(id);
      if (etMinFloor == null) {
        break missingId;
      }

      id = R.id.et_min_price;
      EditText etMinPrice = rootView.findViewById(id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.et_min_rent;
      EditText etMinRent = rootView.findViewById(id);
      if (etMinRent == null) {
        break missingId;
      }

      id = R.id.et_min_size;
      EditText etMinSize = rootView.findViewById(id);
      if (etMinSize == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = rootView.findViewById(id);
      if (llBudget == null) {
        break missingId;
      }

      id = R.id.ll_housing;
      LinearLayout llHousing = rootView.findViewById(id);
      if (llHousing == null) {
        break missingId;
      }

      id = R.id.ll_rent;
      LinearLayout llRent = rootView.findViewById(id);
      if (llRent == null) {
        break missingId;
      }

      id = R.id.ll_requirement;
      LinearLayout llRequirement = rootView.findViewById(id);
      if (llRequirement == null) {
        break missingId;
      }

      id = R.id.ll_sell;
      LinearLayout llSell = rootView.findViewById(id);
      if (llSell == null) {
        break missingId;
      }

      id = R.id.ll_structure;
      LinearLayout llStructure = rootView.findViewById(id);
      if (llStructure == null) {
        break missingId;
      }

      id = R.id.tv_decoration;
      TextView tvDecoration = rootView.findViewById(id);
      if (tvDecoration == null) {
        break missingId;
      }

      id = R.id.tv_housing;
      TextView tvHousing = rootView.findViewById(id);
      if (tvHousing == null) {
        break missingId;
      }

      id = R.id.tv_preferred_area;
      TextView tvPreferredArea = rootView.findViewById(id);
      if (tvPreferredArea == null) {
        break missingId;
      }

      id = R.id.tv_requirement;
      TextView tvRequirement = rootView.findViewById(id);
      if (tvRequirement == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty views were found.
      id = R.id.tv_structure;
      TextView tvStructure = rootView.findViewById(id);
      if (tvStructure == null) {
        break missingId;
      }

      return new ActivityCustomerDetailEditReqBinding((LinearLayout) rootView, etBudget, etMaxFloor,
          etMaxPrice, etMaxRent, etMaxSize, etMinFloor, etMinPrice, etMinRent, etMinSize, llBudget,
          llHousing, llRent, llRequirement, llSell, llStructure, tvDecoration, tvHousing,
          tvPreferredArea, tvRequirement, tvStructure);
    }
    // id is the failed lookup's id, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
