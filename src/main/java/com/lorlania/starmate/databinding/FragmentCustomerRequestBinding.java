/*
 * Binds the customer request layout, whose root is a NestedScrollView, to typed references to its
 * 24 required child views. Twelve of these are EditText fields that come in min and max pairs
 * sharing a suffix, alongside seven LinearLayouts and five TextViews. inflate loads
 * R.layout.fragment_customer_request and delegates to bind. bind checks each ID in turn and either
 * builds the binding through the private constructor or throws, naming the first ID that was
 * absent. The object only holds these references; reading from or writing to the views is left to
 * its users.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field of
 * one is guaranteed to have passed bind's null check.
 */
public final class FragmentCustomerRequestBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, set once in the constructor and never reassigned, so a reference
   * read early stays valid for the whole lifetime of the binding.
   */
  @NonNull
  public final EditText etMaxFloor;

  @NonNull
  public final EditText etMaxGfdj;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMaxRent;

  @NonNull
  public final EditText etMaxSfys;

  @NonNull
  public final EditText etMaxSize;

  @NonNull
  public final EditText etMinFloor;

  @NonNull
  public final EditText etMinGfdj;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final EditText etMinRent;

  @NonNull
  public final EditText etMinSfys;

  @NonNull
  public final EditText etMinSize;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final LinearLayout llGfdj;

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
   * Plain assignment of all 24 views plus the root, with no validation; callers other than bind
   * cannot reach it, because it is private.
   */
  private FragmentCustomerRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etMaxFloor, @NonNull EditText etMaxGfdj, @NonNull EditText etMaxPrice,
      @NonNull EditText etMaxRent, @NonNull EditText etMaxSfys, @NonNull EditText etMaxSize,
      @NonNull EditText etMinFloor, @NonNull EditText etMinGfdj, @NonNull EditText etMinPrice,
      @NonNull EditText etMinRent, @NonNull EditText etMinSfys, @NonNull EditText etMinSize,
      @NonNull LinearLayout llBudget, @NonNull LinearLayout llGfdj, @NonNull LinearLayout llHousing,
      @NonNull LinearLayout llRent, @NonNull LinearLayout llRequirement,
      @NonNull LinearLayout llSell, @NonNull LinearLayout llStructure,
      @NonNull TextView tvDecoration, @NonNull TextView tvHousing,
      @NonNull TextView tvPreferredArea, @NonNull TextView tvRequirement,
      @NonNull TextView tvStructure) {
    this.rootView = rootView;
    this.etMaxFloor = etMaxFloor;
    this.etMaxGfdj = etMaxGfdj;
    this.etMaxPrice = etMaxPrice;
    this.etMaxRent = etMaxRent;
    this.etMaxSfys = etMaxSfys;
    this.etMaxSize = etMaxSize;
    this.etMinFloor = etMinFloor;
    this.etMinGfdj = etMinGfdj;
    this.etMinPrice = etMinPrice;
    this.etMinRent = etMinRent;
    this.etMinSfys = etMinSfys;
    this.etMinSize = etMinSize;
    this.llBudget = llBudget;
    this.llGfdj = llGfdj;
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
   * Fulfils ViewBinding by returning the root exactly as bind received it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's layout_ attributes get no parent
   * LayoutParams and the caller must place the returned root itself.
   */
  @NonNull
  public static FragmentCustomerRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root instead of parent.
   * When attachToParent is true, parent.addView adds that root, which means parent must not be
   * null in that case.
   */
  @NonNull
  public static FragmentCustomerRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up IDs in the order written, which puts every max field before every min field. If
   * et_max_price is present but et_min_price is absent, the search passes all six max fields and
   * fails at the ninth lookup, while et_min_floor and et_min_gfdj have already been found.
   */
  @NonNull
  public static FragmentCustomerRequestBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's ID.
    int id;
    // A break leaves this block with id still set to the ID just queried, and control falls
    // through to the error path below instead of reaching the return.
    missingId: {
      id = R.id.et_max_floor;
      EditText etMaxFloor = rootView.findViewById(id);
      if (etMaxFloor == null) {
        break missingId;
      }

      id = R.id.et_max_gfdj;
      EditText etMaxGfdj = rootView.findViewById(id);
      if (etMaxGfdj == null) {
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

      id = R.id.et_max_sfys;
      EditText etMaxSfys = rootView.findViewById(id);
      if (etMaxSfys == null) {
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

      id = R.id.et_min_gfdj;
      EditText etMinGfdj = rootView.findViewById(id);
      if (etMinGfdj == null) {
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

      id = R.id.et_min_sfys;
      EditText etMinSfys = rootView.findViewById(id);
      if (etMinSfys == null) {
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

      id = R.id.ll_gfdj;
      LinearLayout llGfdj = rootView.findViewById(id);
      if (llGfdj == null) {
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

      id = R.id.tv_structure;
      TextView tvStructure = rootView.findViewById(id);
      if (tvStructure == null) {
        break missingId;
      }

      // Reached only if all 24 lookups returned views; the unchecked cast throws
      // ClassCastException when the root passed in is not a NestedScrollView.
      return new FragmentCustomerRequestBinding((NestedScrollView) rootView, etMaxFloor, etMaxGfdj,
          etMaxPrice, etMaxRent, etMaxSfys, etMaxSize, etMinFloor, etMinGfdj, etMinPrice, etMinRent,
          etMinSfys, etMinSize, llBudget, llGfdj, llHousing, llRent, llRequirement, llSell,
          llStructure, tvDecoration, tvHousing, tvPreferredArea, tvRequirement, tvStructure);
    }
    // Converts the failed numeric ID into its resource name so the message is readable;
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than a partial object keeps every field non-null, so code
    // using the binding needs no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
