/*
 * Holds typed references to the views of the customer_detail_content_v135 layout, so callers use
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required view by ID, wraps each included sub-layout in its own
 * binding by calling that binding's bind on the included root, and passes everything to the
 * private constructor. An instance exists only for a complete tree, because the first absent ID
 * stops bind with a NullPointerException that names it. The object keeps no state beyond these
 * final references.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Instances cannot change: every field is final and is set once by the private constructor, and
 * the only way to get one is through inflate or bind.
 */
public final class CustomerDetailContentV135Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFollow;

  @NonNull
  public final FrameLayout flNewHouse;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final FrameLayout flRequirment;

  /**
   * Typed as a nested binding, not a View: bind wraps the view under follow_network with
   * CustomerDetailNetworkBinding.bind, so that view's children are reached through this field.
   */
  @NonNull
  public final CustomerDetailNetworkBinding followNetwork;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llBigdata;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llFollow;

  /**
   * Although named like a layout, this holds a CustomerDetailFollowBinding; the included view
   * itself is reached through its getRoot().
   */
  @NonNull
  public final CustomerDetailFollowBinding llFollowContent;

  @NonNull
  public final LinearLayout llFollowTitle;

  @NonNull
  public final LinearLayout llNewHouse;

  @NonNull
  public final CustomerDetailNewHouseBinding llNewHouseContent;

  @NonNull
  public final LinearLayout llNewHouseTitle;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final CustomerDetailProfileBinding llProfileContent;

  @NonNull
  public final LinearLayout llProfileTitle;

  @NonNull
  public final LinearLayout llRequirement;

  @NonNull
  public final CustomerDetailRequirementBinding llRequirementContent;

  @NonNull
  public final LinearLayout llRequirementTitle;

  /**
   * A second, separate CustomerDetailNetworkBinding over the view under new_house_network. Each
   * nested bind searches only from the view it is given, so the two instances hold different
   * children even though both look up the same inner IDs.
   */
  @NonNull
  public final CustomerDetailNetworkBinding newHouseNetwork;

  /**
   * profileEmpty and requirementEmpty are two CustomerDetailEmptyBinding instances built the same
   * way, each over its own included root.
   */
  @NonNull
  public final CustomerDetailEmptyBinding profileEmpty;

  @NonNull
  public final CustomerDetailEmptyBinding requirementEmpty;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvRequirementProperty;

  @NonNull
  public final TextView tvRequirementType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself does no checks and only stores references.
   */
  private CustomerDetailContentV135Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFollow, @NonNull FrameLayout flNewHouse,
      @NonNull FrameLayout flProfile, @NonNull FrameLayout flRequirment,
      @NonNull CustomerDetailNetworkBinding followNetwork, @NonNull ImageView ivCode,
      @NonNull LinearLayout llBigdata, @NonNull LinearLayout llCode, @NonNull LinearLayout llFollow,
      @NonNull CustomerDetailFollowBinding llFollowContent, @NonNull LinearLayout llFollowTitle,
      @NonNull LinearLayout llNewHouse, @NonNull CustomerDetailNewHouseBinding llNewHouseContent,
      @NonNull LinearLayout llNewHouseTitle, @NonNull LinearLayout llProfile,
      @NonNull CustomerDetailProfileBinding llProfileContent,
      @NonNull LinearLayout llProfileTitle, @NonNull LinearLayout llRequirement,
      @NonNull CustomerDetailRequirementBinding llRequirementContent,
      @NonNull LinearLayout llRequirementTitle,
      @NonNull CustomerDetailNetworkBinding newHouseNetwork,
      @NonNull CustomerDetailEmptyBinding profileEmpty,
      @NonNull CustomerDetailEmptyBinding requirementEmpty, @NonNull TextView textView4,
      @NonNull TextView tvCodeContent, @NonNull TextView tvCodeTitle, @NonNull TextView tvEstate,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvRequirementProperty,
      @NonNull TextView tvRequirementType) {
    this.rootView = rootView;
    this.flFollow = flFollow;
    this.flNewHouse = flNewHouse;
    this.flProfile = flProfile;
    this.flRequirment = flRequirment;
    this.followNetwork = followNetwork;
    this.ivCode = ivCode;
    this.llBigdata = llBigdata;
    this.llCode = llCode;
    this.llFollow = llFollow;
    this.llFollowContent = llFollowContent;
    this.llFollowTitle = llFollowTitle;
    this.llNewHouse = llNewHouse;
    this.llNewHouseContent = llNewHouseContent;
    this.llNewHouseTitle = llNewHouseTitle;
    this.llProfile = llProfile;
    this.llProfileContent = llProfileContent;
    this.llProfileTitle = llProfileTitle;
    this.llRequirement = llRequirement;
    this.llRequirementContent = llRequirementContent;
    this.llRequirementTitle = llRequirementTitle;
    this.newHouseNetwork = newHouseNetwork;
    this.profileEmpty = profileEmpty;
    this.requirementEmpty = requirementEmpty;
    this.textView4 = textView4;
    this.tvCodeContent = tvCodeContent;
    this.tvCodeTitle = tvCodeTitle;
    this.tvEstate = tvEstate;
    this.tvFollowTitle = tvFollowTitle;
    this.tvRequirementProperty = tvRequirementProperty;
    this.tvRequirementType = tvRequirementType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailContentV135Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies LayoutParams for the root until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailContentV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // LayoutParams for the root, and attaching is done by hand below, so the view returned is the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.customer_detail_content_v135, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-ID exception leaves the inflated view already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static CustomerDetailContentV135Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any lookup that comes back null breaks out to the throw below, and reaching
    // the return means all 30 IDs were found.
    missingId: {
      // id is set before each lookup so that, on a break, it holds the ID that was missing.
      // Lookups run in this fixed order, so only the first absent ID is reported. Example: if
      // fl_follow and fl_new_house exist but fl_profile does not, id is R.id.fl_profile at the
      // break and none of the later IDs are searched.
      id = R.id.fl_follow;
      FrameLayout flFollow = rootView.findViewById(R.id.fl_follow);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.fl_new_house;
      FrameLayout flNewHouse = rootView.findViewById(R.id.fl_new_house);
      if (flNewHouse == null) {
        break missingId;
      }

      id = R.id.fl_profile;
      FrameLayout flProfile = rootView.findViewById(R.id.fl_profile);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.fl_requirment;
      FrameLayout flRequirment = rootView.findViewById(R.id.fl_requirment);
      if (flRequirment == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View and null-checked before the nested bind,
      // which then searches inside that view.
      id = R.id.follow_network;
      View followNetwork = rootView.findViewById(R.id.follow_network);
      if (followNetwork == null) {
        break missingId;
      }
      // The nested bind can itself throw a NullPointerException for an ID missing inside the
      // include; that message names the inner ID, not follow_network, and this outer bind does not
      // finish.
      CustomerDetailNetworkBinding binding_followNetwork = CustomerDetailNetworkBinding.bind(followNetwork);

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_bigdata;
      LinearLayout llBigdata = rootView.findViewById(R.id.ll_bigdata);
      if (llBigdata == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(R.id.ll_code);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = rootView.findViewById(R.id.ll_follow);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_follow_content;
      View llFollowContent = rootView.findViewById(R.id.ll_follow_content);
      if (llFollowContent == null) {
        break missingId;
      }
      CustomerDetailFollowBinding binding_llFollowContent = CustomerDetailFollowBinding.bind(llFollowContent);

      id = R.id.ll_follow_title;
      LinearLayout llFollowTitle = rootView.findViewById(R.id.ll_follow_title);
      if (llFollowTitle == null) {
        break missingId;
      }

      id = R.id.ll_new_house;
      LinearLayout llNewHouse = rootView.findViewById(R.id.ll_new_house);
      if (llNewHouse == null) {
        break missingId;
      }

      id = R.id.ll_new_house_content;
      View llNewHouseContent = rootView.findViewById(R.id.ll_new_house_content);
      if (llNewHouseContent == null) {
        break missingId;
      }
      CustomerDetailNewHouseBinding binding_llNewHouseContent = CustomerDetailNewHouseBinding.bind(llNewHouseContent);

      id = R.id.ll_new_house_title;
      LinearLayout llNewHouseTitle = rootView.findViewById(R.id.ll_new_house_title);
      if (llNewHouseTitle == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = rootView.findViewById(R.id.ll_profile);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_profile_content;
      View llProfileContent = rootView.findViewById(R.id.ll_profile_content);
      if (llProfileContent == null) {
        break missingId;
      }
      CustomerDetailProfileBinding binding_llProfileContent = CustomerDetailProfileBinding.bind(llProfileContent);

      id = R.id.ll_profile_title;
      LinearLayout llProfileTitle = rootView.findViewById(R.id.ll_profile_title);
      if (llProfileTitle == null) {
        break missingId;
      }

      id = R.id.ll_requirement;
      LinearLayout llRequirement = rootView.findViewById(R.id.ll_requirement);
      if (llRequirement == null) {
        break missingId;
      }

      id = R.id.ll_requirement_content;
      View llRequirementContent = rootView.findViewById(R.id.ll_requirement_content);
      if (llRequirementContent == null) {
        break missingId;
      }
      CustomerDetailRequirementBinding binding_llRequirementContent = CustomerDetailRequirementBinding.bind(llRequirementContent);

      id = R.id.ll_requirement_title;
      LinearLayout llRequirementTitle = rootView.findViewById(R.id.ll_requirement_title);
      if (llRequirementTitle == null) {
        break missingId;
      }

      id = R.id.new_house_network;
      View newHouseNetwork = rootView.findViewById(R.id.new_house_network);
      if (newHouseNetwork == null) {
        break missingId;
      }
      CustomerDetailNetworkBinding binding_newHouseNetwork = CustomerDetailNetworkBinding.bind(newHouseNetwork);

      id = R.id.profile_empty;
      View profileEmpty = rootView.findViewById(R.id.profile_empty);
      if (profileEmpty == null) {
        break missingId;
      }
      CustomerDetailEmptyBinding binding_profileEmpty = CustomerDetailEmptyBinding.bind(profileEmpty);

      id = R.id.requirement_empty;
      View requirementEmpty = rootView.findViewById(R.id.requirement_empty);
      if (requirementEmpty == null) {
        break missingId;
      }
      CustomerDetailEmptyBinding binding_requirementEmpty = CustomerDetailEmptyBinding.bind(requirementEmpty);

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_code_content;
      TextView tvCodeContent = rootView.findViewById(R.id.tv_code_content);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = rootView.findViewById(R.id.tv_code_title);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = rootView.findViewById(R.id.tv_estate);
      if (tvEstate == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = rootView.findViewById(R.id.tv_follow_title);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_requirement_property;
      TextView tvRequirementProperty = rootView.findViewById(R.id.tv_requirement_property);
      if (tvRequirementProperty == null) {
        break missingId;
      }

      id = R.id.tv_requirement_type;
      TextView tvRequirementType = rootView.findViewById(R.id.tv_requirement_type);
      if (tvRequirementType == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all 30 lookups. A root of the wrong type
      // therefore surfaces as a ClassCastException only when no ID is missing.
      return new CustomerDetailContentV135Binding((LinearLayout) rootView, flFollow, flNewHouse,
          flProfile, flRequirment, binding_followNetwork, ivCode, llBigdata, llCode, llFollow,
          binding_llFollowContent, llFollowTitle, llNewHouse, binding_llNewHouseContent,
          llNewHouseTitle, llProfile, binding_llProfileContent, llProfileTitle, llRequirement,
          binding_llRequirementContent, llRequirementTitle, binding_newHouseNetwork,
          binding_profileEmpty, binding_requirementEmpty, textView4, tvCodeContent, tvCodeTitle,
          tvEstate, tvFollowTitle, tvRequirementProperty, tvRequirementType);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, so the
    // message shows something like id/fl_profile instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException carrying that resource name, in
    // this binding and in each nested one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
