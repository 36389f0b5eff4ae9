/*
 * Holds direct, typed references to views of the public_customer_detail_content layout, whose top
 * view must be a ScrollView. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each id in a fixed order, then either calls the private constructor with
 * everything it found or throws on the first id that is absent. Eight of the lookups are not kept
 * as raw views but wrapped in their own nested binding objects, so callers reach those children
 * through the nested object. Every field is final and set once in the constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PublicCustomerDetailContentBinding implements ViewBinding {
  /**
   * Top of the view tree; bind casts whatever view it is given to ScrollView, so getRoot returns
   * exactly the view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flFollow;

  @NonNull
  public final FrameLayout flNewHouse;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final FrameLayout flRequirment;

  /**
   * Not a raw view: bind finds the view with id follow_network and wraps it with
   * CustomerDetailNetworkBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final CustomerDetailNetworkBinding followNetwork;

  @NonNull
  public final LinearLayout llBigdata;

  @NonNull
  public final LinearLayout llFollow;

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
   * Same binding type as followNetwork but bound to the separate new_house_network view, so the
   * two objects refer to different subtrees.
   */
  @NonNull
  public final CustomerDetailNetworkBinding newHouseNetwork;

  /**
   * Shares the CustomerDetailEmptyBinding type with requirementEmpty, but the two wrap different
   * views, found by the ids profile_empty and requirement_empty.
   */
  @NonNull
  public final CustomerDetailEmptyBinding profileEmpty;

  @NonNull
  public final CustomerDetailEmptyBinding requirementEmpty;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvRequirementProperty;

  @NonNull
  public final TextView tvRequirementType;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type, such as
   * runs of LinearLayout and TextView, so the compiler cannot catch two of them swapped; the
   * argument order in bind must match this list exactly whenever views are added or removed.
   */
  private PublicCustomerDetailContentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flFollow, @NonNull FrameLayout flNewHouse,
      @NonNull FrameLayout flProfile, @NonNull FrameLayout flRequirment,
      @NonNull CustomerDetailNetworkBinding followNetwork, @NonNull LinearLayout llBigdata,
      @NonNull LinearLayout llFollow, @NonNull CustomerDetailFollowBinding llFollowContent,
      @NonNull LinearLayout llFollowTitle, @NonNull LinearLayout llNewHouse,
      @NonNull CustomerDetailNewHouseBinding llNewHouseContent,
      @NonNull LinearLayout llNewHouseTitle, @NonNull LinearLayout llProfile,
      @NonNull CustomerDetailProfileBinding llProfileContent,
      @NonNull LinearLayout llProfileTitle, @NonNull LinearLayout llRequirement,
      @NonNull CustomerDetailRequirementBinding llRequirementContent,
      @NonNull LinearLayout llRequirementTitle,
      @NonNull CustomerDetailNetworkBinding newHouseNetwork,
      @NonNull CustomerDetailEmptyBinding profileEmpty,
      @NonNull CustomerDetailEmptyBinding requirementEmpty, @NonNull TextView textView4,
      @NonNull TextView tvEstate, @NonNull TextView tvFollowTitle,
      @NonNull TextView tvRequirementProperty, @NonNull TextView tvRequirementType) {
    this.rootView = rootView;
    this.flFollow = flFollow;
    this.flNewHouse = flNewHouse;
    this.flProfile = flProfile;
    this.flRequirment = flRequirment;
    this.followNetwork = followNetwork;
    this.llBigdata = llBigdata;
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
    this.tvEstate = tvEstate;
    this.tvFollowTitle = tvFollowTitle;
    this.tvRequirementProperty = tvRequirementProperty;
    this.tvRequirementType = tvRequirementType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicCustomerDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot to a container itself,
    // and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCustomerDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true LayoutInflater would return the
    // parent instead of the new root, and bind needs the new root. The parent is still passed so
    // the root's layout parameters are created for that parent type.
    View root = inflater.inflate(R.layout.public_customer_detail_content, parent, false);
    // Attaching is done here by hand instead; a true flag with a null parent fails on this call,
    // so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCustomerDetailContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out of it to the throwing
    // code below, while a complete run returns from inside it and never reaches that code.
    missingId: {
      // id is overwritten just before every lookup, so on a break it still holds the id that
      // failed. For example, if fl_follow is found but fl_new_house is not, id equals the
      // fl_new_house id when the block is left.
      id = R.id.fl_follow;
      FrameLayout flFollow = rootView.findViewById(id);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.fl_new_house;
      FrameLayout flNewHouse = rootView.findViewById(id);
      if (flNewHouse == null) {
        break missingId;
      }

      id = R.id.fl_profile;
      FrameLayout flProfile = rootView.findViewById(id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.fl_requirment;
      FrameLayout flRequirment = rootView.findViewById(id);
      if (flRequirment == null) {
        break missingId;
      }

      id = R.id.follow_network;
      // Held as a plain View because only its nested binding is kept; the null check runs first,
      // so a missing view reports this id here instead of being passed as null to the nested bind.
      View followNetwork = rootView.findViewById(id);
      if (followNetwork == null) {
        break missingId;
      }
      // The nested binding object, not the view, is what gets passed to the constructor; the same
      // find, check and wrap steps repeat for the other seven nested bindings.
      CustomerDetailNetworkBinding binding_followNetwork = CustomerDetailNetworkBinding.bind(followNetwork);

      id = R.id.ll_bigdata;
      LinearLayout llBigdata = rootView.findViewById(id);
      if (llBigdata == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_follow_content;
      View llFollowContent = rootView.findViewById(id);
      if (llFollowContent == null) {
        break missingId;
      }
      CustomerDetailFollowBinding binding_llFollowContent = CustomerDetailFollowBinding.bind(llFollowContent);

      id = R.id.ll_follow_title;
      LinearLayout llFollowTitle = rootView.findViewById(id);
      if (llFollowTitle == null) {
        break missingId;
      }

      id = R.id.ll_new_house;
      LinearLayout llNewHouse = rootView.findViewById(id);
      if (llNewHouse == null) {
        break missingId;
      }

      id = R.id.ll_new_house_content;
      View llNewHouseContent = rootView.findViewById(id);
      if (llNewHouseContent == null) {
        break missingId;
      }
      CustomerDetailNewHouseBinding binding_llNewHouseContent = CustomerDetailNewHouseBinding.bind(llNewHouseContent);

      id = R.id.ll_new_house_title;
      LinearLayout llNewHouseTitle = rootView.findViewById(id);
      if (llNewHouseTitle == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_profile_content;
      View llProfileContent = rootView.findViewById(id);
      if (llProfileContent == null) {
        break missingId;
      }
      CustomerDetailProfileBinding binding_llProfileContent = CustomerDetailProfileBinding.bind(llProfileContent);

      id = R.id.ll_profile_title;
      LinearLayout llProfileTitle = rootView.findViewById(id);
      if (llProfileTitle == null) {
        break missingId;
      }

      id = R.id.ll_requirement;
      LinearLayout llRequirement = rootView.findViewById(id);
      if (llRequirement == null) {
        break missingId;
      }

      id = R.id.ll_requirement_content;
      View llRequirementContent = rootView.findViewById(id);
      if (llRequirementContent == null) {
        break missingId;
      }
      CustomerDetailRequirementBinding binding_llRequirementContent = CustomerDetailRequirementBinding.bind(llRequirementContent);

      id = R.id.ll_requirement_title;
      LinearLayout llRequirementTitle = rootView.findViewById(id);
      if (llRequirementTitle == null) {
        break missingId;
      }

      id = R.id.new_house_network;
      View newHouseNetwork = rootView.findViewById(id);
      if (newHouseNetwork == null) {
        break missingId;
      }
      CustomerDetailNetworkBinding binding_newHouseNetwork = CustomerDetailNetworkBinding.bind(newHouseNetwork);

      id = R.id.profile_empty;
      View profileEmpty = rootView.findViewById(id);
      if (profileEmpty == null) {
        break missingId;
      }
      CustomerDetailEmptyBinding binding_profileEmpty = CustomerDetailEmptyBinding.bind(profileEmpty);

      id = R.id.requirement_empty;
      View requirementEmpty = rootView.findViewById(id);
      if (requirementEmpty == null) {
        break missingId;
      }
      CustomerDetailEmptyBinding binding_requirementEmpty = CustomerDetailEmptyBinding.bind(requirementEmpty);

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = rootView.findViewById(id);
      if (tvEstate == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = rootView.findViewById(id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_requirement_property;
      TextView tvRequirementProperty = rootView.findViewById(id);
      if (tvRequirementProperty == null) {
        break missingId;
      }

      id = R.id.tv_requirement_type;
      TextView tvRequirementType = rootView.findViewById(id);
      if (tvRequirementType == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the view
      // given to bind is not a ScrollView, for example the root of a different layout.
      return new PublicCustomerDetailContentBinding((ScrollView) rootView, flFollow, flNewHouse,
          flProfile, flRequirment, binding_followNetwork, llBigdata, llFollow,
          binding_llFollowContent, llFollowTitle, llNewHouse, binding_llNewHouseContent,
          llNewHouseTitle, llProfile, binding_llProfileContent, llProfileTitle, llRequirement,
          binding_llRequirementContent, llRequirementTitle, binding_newHouseNetwork,
          binding_profileEmpty, binding_requirementEmpty, textView4, tvEstate, tvFollowTitle,
          tvRequirementProperty, tvRequirementType);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so for the
    // example above the message ends in id/fl_new_house.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as a null-reference error, and
    // no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
