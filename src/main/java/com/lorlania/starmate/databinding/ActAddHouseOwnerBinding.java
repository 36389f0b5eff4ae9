/*
 * Binds the views of the add-house-owner layout, so callers reach its add button, three
 * AutoMoveLastEditText inputs, row layouts, labels and nested title bar through typed fields
 * instead of repeated findViewById calls. Each inflate overload creates the view tree and hands it
 * to bind. bind looks up every required id and builds the instance through the private
 * constructor. getRoot then returns the RelativeLayout root, for use as the screen's content. An
 * instance holds only view references that are fixed at construction.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActAddHouseOwnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final AutoMoveLastEditText editName;

  @NonNull
  public final AutoMoveLastEditText editPhone;

  @NonNull
  public final AutoMoveLastEditText editRemark;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  /**
   * A nested binding for the included title bar rather than a raw View, so the bar's own children
   * are typed as well.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtOwner;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after
   * finding it.
   */
  private ActAddHouseOwnerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull AutoMoveLastEditText editName, @NonNull AutoMoveLastEditText editPhone,
      @NonNull AutoMoveLastEditText editRemark, @NonNull LinearLayout genderLayout,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout ownerLayout,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout remarkLayout,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtGender, @NonNull TextView txtOwner) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editRemark = editRemark;
    this.genderLayout = genderLayout;
    this.nameLayout = nameLayout;
    this.ownerLayout = ownerLayout;
    this.phoneLayout = phoneLayout;
    this.remarkLayout = remarkLayout;
    this.titleBar = titleBar;
    this.txtGender = txtGender;
    this.txtOwner = txtOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActAddHouseOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself. parent must therefore
   * be non-null whenever attachToParent is true. The returned binding wraps the same root either
   * way.
   */
  @NonNull
  public static ActAddHouseOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_house_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddHouseOwnerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null the error path names
    // exactly that view's resource.
    int id;
    // Labelled block: any break skips the constructor call and drops to the error path below.
    // Reaching the return means every listed view was found.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.edit_name;
      AutoMoveLastEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AutoMoveLastEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      AutoMoveLastEditText editRemark = rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.owner_layout;
      LinearLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = rootView.findViewById(id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // title_bar is an include, so only its root is checked here as a plain View.
      // TopTitleBarBinding.bind then wraps it and checks the bar's inner views itself.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_gender;
      TextView txtGender = rootView.findViewById(id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_owner;
      TextView txtOwner = rootView.findViewById(id);
      if (txtOwner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActAddHouseOwnerBinding((RelativeLayout) rootView, btnAdd, editName, editPhone,
          editRemark, genderLayout, nameLayout, ownerLayout, phoneLayout, remarkLayout,
          binding_titleBar, txtGender, txtOwner);
    }
    // getResourceName turns the int id into its full package:type/name form. For example, a
    // missing txt_owner gives a message whose name ends in id/txt_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
