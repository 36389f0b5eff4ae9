/*
 * Holds typed references to the views of the act_save_key layout so callers reach them without
 * repeated lookups. Callers get an instance either from inflate, which builds the layout and then
 * defers to bind, or by passing an already inflated root straight to bind. bind looks up each
 * required id under the root in a fixed order, stops at the first one that is absent and throws
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so an instance never holds a null view. The title bar is exposed as a nested
 * TopTitleBarBinding rather than as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

/**
 * Instances do not change after creation: every view field is final and assigned once in the
 * private constructor, so a binding always reflects the views found when bind ran.
 */
@SuppressWarnings("all")
public final class ActSaveKeyBinding implements ViewBinding {
  /**
   * The layout's root is kept private and reached only through getRoot, which returns it with its
   * declared RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accessCodeLayout;

  @NonNull
  public final LinearLayout associatedLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout buildingLayout;

  @NonNull
  public final LinearLayout commissionLayout;

  /**
   * The AutoMoveLastEditText fields here and below must match the view class used in the layout,
   * because bind assigns each found view to this declared type and a mismatch fails with
   * ClassCastException.
   */
  @NonNull
  public final AutoMoveLastEditText etOwnerPhone;

  @NonNull
  public final AutoMoveLastEditText etPrincipal;

  @NonNull
  public final AutoMoveLastEditText etPrincipalPhone;

  @NonNull
  public final LinearLayout floorLayout;

  @NonNull
  public final LinearLayout keyNumberLayout;

  /**
   * keyPhotoContent and principalContent are RecyclerViews; this binding only hands them out and
   * sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView keyPhotoContent;

  @NonNull
  public final TextView labNotice;

  @NonNull
  public final TextView labNotice2;

  @NonNull
  public final TextView labNotice3;

  @NonNull
  public final LinearLayout numberingLayout;

  @NonNull
  public final LinearLayout obtainKeyChannelLayout;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final LinearLayout ownerPhoneLayout;

  @NonNull
  public final RecyclerView principalContent;

  @NonNull
  public final LinearLayout principalLayout;

  @NonNull
  public final LinearLayout principalPhoneLayout;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final LinearLayout roomLayout;

  /**
   * Nested binding for the title bar; its own child views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final AutoMoveLastEditText txtAccessCode;

  @NonNull
  public final TextView txtAssociated;

  @NonNull
  public final TextView txtBuilding;

  @NonNull
  public final AutoMoveLastEditText txtCommission;

  @NonNull
  public final TextView txtFloor;

  @NonNull
  public final AutoMoveLastEditText txtKeyNumber;

  @NonNull
  public final TextView txtNumbering;

  @NonNull
  public final TextView txtObtainKeyChannel;

  @NonNull
  public final AutoMoveLastEditText txtOwner;

  @NonNull
  public final AutoMoveLastEditText txtRemarks;

  @NonNull
  public final TextView txtRoom;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final LinearLayout unitLayout;

  /**
   * Private, so bind is the only way to build an instance, which means each argument has already
   * passed its null check before it is stored.
   */
  private ActSaveKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accessCodeLayout, @NonNull LinearLayout associatedLayout,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull LinearLayout btnLayout,
      @NonNull LinearLayout buildingLayout, @NonNull LinearLayout commissionLayout,
      @NonNull AutoMoveLastEditText etOwnerPhone, @NonNull AutoMoveLastEditText etPrincipal,
      @NonNull AutoMoveLastEditText etPrincipalPhone, @NonNull LinearLayout floorLayout,
      @NonNull LinearLayout keyNumberLayout, @NonNull RecyclerView keyPhotoContent,
      @NonNull TextView labNotice, @NonNull TextView labNotice2, @NonNull TextView labNotice3,
      @NonNull LinearLayout numberingLayout, @NonNull LinearLayout obtainKeyChannelLayout,
      @NonNull LinearLayout ownerLayout, @NonNull LinearLayout ownerPhoneLayout,
      @NonNull RecyclerView principalContent, @NonNull LinearLayout principalLayout,
      @NonNull LinearLayout principalPhoneLayout, @NonNull LinearLayout remarksLayout,
      @NonNull LinearLayout roomLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull AutoMoveLastEditText txtAccessCode, @NonNull TextView txtAssociated,
      @NonNull TextView txtBuilding, @NonNull AutoMoveLastEditText txtCommission,
      @NonNull TextView txtFloor, @NonNull AutoMoveLastEditText txtKeyNumber,
      @NonNull TextView txtNumbering, @NonNull TextView txtObtainKeyChannel,
      @NonNull AutoMoveLastEditText txtOwner, @NonNull AutoMoveLastEditText txtRemarks,
      @NonNull TextView txtRoom, @NonNull TextView txtUnit, @NonNull LinearLayout unitLayout) {
    this.rootView = rootView;
    this.accessCodeLayout = accessCodeLayout;
    this.associatedLayout = associatedLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.buildingLayout = buildingLayout;
    this.commissionLayout = commissionLayout;
    this.etOwnerPhone = etOwnerPhone;
    this.etPrincipal = etPrincipal;
    this.etPrincipalPhone = etPrincipalPhone;
    this.floorLayout = floorLayout;
    this.keyNumberLayout = keyNumberLayout;
    this.keyPhotoContent = keyPhotoContent;
    this.labNotice = labNotice;
    this.labNotice2 = labNotice2;
    this.labNotice3 = labNotice3;
    this.numberingLayout = numberingLayout;
    this.obtainKeyChannelLayout = obtainKeyChannelLayout;
    this.ownerLayout = ownerLayout;
    this.ownerPhoneLayout = ownerPhoneLayout;
    this.principalContent = principalContent;
    this.principalLayout = principalLayout;
    this.principalPhoneLayout = principalPhoneLayout;
    this.remarksLayout = remarksLayout;
    this.roomLayout = roomLayout;
    this.titleBar = titleBar;
    this.txtAccessCode = txtAccessCode;
    this.txtAssociated = txtAssociated;
    this.txtBuilding = txtBuilding;
    this.txtCommission = txtCommission;
    this.txtFloor = txtFloor;
    this.txtKeyNumber = txtKeyNumber;
    this.txtNumbering = txtNumbering;
    this.txtObtainKeyChannel = txtObtainKeyChannel;
    this.txtOwner = txtOwner;
    this.txtRemarks = txtRemarks;
    this.txtRoom = txtRoom;
    this.txtUnit = txtUnit;
    this.unitLayout = unitLayout;
  }

  /**
   * Returns the root view given to bind, typed as RelativeLayout; this is the view to attach to a
   * window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActSaveKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSaveKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because passing true would make
    // inflate return the parent instead of the layout's own root, which bind needs; passing parent
    // still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.act_save_key, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the layout is already inflated and, if requested,
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids, so it can also bind a layout inflated
   * elsewhere; the root itself must be a RelativeLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActSaveKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: each failed lookup breaks to the code after it with id still set to the view
    // that was missing, so only the first absent view in this order is reported; if btn_confirm
    // and txt_room were both absent, the message would name only btn_confirm.
    missingId: {
      id = R.id.access_code_layout;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view with this id but of another class fails with ClassCastException instead of
      // reaching the null check.
      LinearLayout accessCodeLayout = rootView.findViewById(id);
      if (accessCodeLayout == null) {
        break missingId;
      }

      id = R.id.associated_layout;
      LinearLayout associatedLayout = rootView.findViewById(id);
      if (associatedLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.building_layout;
      LinearLayout buildingLayout = rootView.findViewById(id);
      if (buildingLayout == null) {
        break missingId;
      }

      id = R.id.commission_layout;
      LinearLayout commissionLayout = rootView.findViewById(id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.et_owner_phone;
      AutoMoveLastEditText etOwnerPhone = rootView.findViewById(id);
      if (etOwnerPhone == null) {
        break missingId;
      }

      id = R.id.et_principal;
      AutoMoveLastEditText etPrincipal = rootView.findViewById(id);
      if (etPrincipal == null) {
        break missingId;
      }

      id = R.id.et_principal_phone;
      AutoMoveLastEditText etPrincipalPhone = rootView.findViewById(id);
      if (etPrincipalPhone == null) {
        break missingId;
      }

      id = R.id.floor_layout;
      LinearLayout floorLayout = rootView.findViewById(id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.key_number_layout;
      LinearLayout keyNumberLayout = rootView.findViewById(id);
      if (keyNumberLayout == null) {
        break missingId;
      }

      id = R.id.key_photo_content;
      RecyclerView keyPhotoContent = rootView.findViewById(id);
      if (keyPhotoContent == null) {
        break missingId;
      }

      id = R.id.lab_notice;
      TextView labNotice = rootView.findViewById(id);
      if (labNotice == null) {
        break missingId;
      }

      id = R.id.lab_notice2;
      TextView labNotice2 = rootView.findViewById(id);
      if (labNotice2 == null) {
        break missingId;
      }

      id = R.id.lab_notice3;
      TextView labNotice3 = rootView.findViewById(id);
      if (labNotice3 == null) {
        break missingId;
      }

      id = R.id.numbering_layout;
      LinearLayout numberingLayout = rootView.findViewById(id);
      if (numberingLayout == null) {
        break missingId;
      }

      id = R.id.obtain_key_channel_layout;
      LinearLayout obtainKeyChannelLayout = rootView.findViewById(id);
      if (obtainKeyChannelLayout == null) {
        break missingId;
      }

      id = R.id.owner_layout;
      LinearLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.owner_phone_layout;
      LinearLayout ownerPhoneLayout = rootView.findViewById(id);
      if (ownerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.principal_content;
      RecyclerView principalContent = rootView.findViewById(id);
      if (principalContent == null) {
        break missingId;
      }

      id = R.id.principal_layout;
      LinearLayout principalLayout = rootView.findViewById(id);
      if (principalLayout == null) {
        break missingId;
      }

      id = R.id.principal_phone_layout;
      LinearLayout principalPhoneLayout = rootView.findViewById(id);
      if (principalPhoneLayout == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      LinearLayout remarksLayout = rootView.findViewById(id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.room_layout;
      LinearLayout roomLayout = rootView.findViewById(id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View because it is wrapped in its own binding below rather than stored
      // directly.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the title bar view in TopTitleBarBinding, so the field holds that binding; this
      // happens before the lookups that follow it.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_access_code;
      AutoMoveLastEditText txtAccessCode = rootView.findViewById(id);
      if (txtAccessCode == null) {
        break missingId;
      }

      id = R.id.txt_associated;
      TextView txtAssociated = rootView.findViewById(id);
      if (txtAssociated == null) {
        break missingId;
      }

      id = R.id.txt_building;
      TextView txtBuilding = rootView.findViewById(id);
      if (txtBuilding == null) {
        break missingId;
      }

      id = R.id.txt_commission;
      AutoMoveLastEditText txtCommission = rootView.findViewById(id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txt_floor;
      TextView txtFloor = rootView.findViewById(id);
      if (txtFloor == null) {
        break missingId;
      }

      id = R.id.txt_key_number;
      AutoMoveLastEditText txtKeyNumber = rootView.findViewById(id);
      if (txtKeyNumber == null) {
        break missingId;
      }

      id = R.id.txt_numbering;
      TextView txtNumbering = rootView.findViewById(id);
      if (txtNumbering == null) {
        break missingId;
      }

      id = R.id.txt_obtain_key_channel;
      TextView txtObtainKeyChannel = rootView.findViewById(id);
      if (txtObtainKeyChannel == null) {
        break missingId;
      }

      id = R.id.txt_owner;
      AutoMoveLastEditText txtOwner = rootView.findViewById(id);
      if (txtOwner == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      AutoMoveLastEditText txtRemarks = rootView.findViewById(id);
      if (txtRemarks == null) {
        break missingId;
      }

      id = R.id.txt_room;
      TextView txtRoom = rootView.findViewById(id);
      if (txtRoom == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = rootView.findViewById(id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.unit_layout;
      LinearLayout unitLayout = rootView.findViewById(id);
      if (unitLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast assumes the root passed in is a
      // RelativeLayout.
      return new ActSaveKeyBinding((RelativeLayout) rootView, accessCodeLayout, associatedLayout,
          btnCancel, btnConfirm, btnLayout, buildingLayout, commissionLayout, etOwnerPhone,
          etPrincipal, etPrincipalPhone, floorLayout, keyNumberLayout, keyPhotoContent, labNotice,
          labNotice2, labNotice3, numberingLayout, obtainKeyChannelLayout, ownerLayout,
          ownerPhoneLayout, principalContent, principalLayout, principalPhoneLayout, remarksLayout,
          roomLayout, binding_titleBar, txtAccessCode, txtAssociated, txtBuilding, txtCommission,
          txtFloor, txtKeyNumber, txtNumbering, txtObtainKeyChannel, txtOwner, txtRemarks, txtRoom,
          txtUnit, unitLayout);
    }
    // id still holds the value set just before the break, and getResourceName turns it into
    // package:id/name form, so a missing btn_confirm yields a message ending in :id/btn_confirm
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
