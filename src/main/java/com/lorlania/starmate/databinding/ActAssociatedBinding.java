/*
 * Binds the associated-person layout. It has a RecyclerView of existing entries, an add form with
 * name and phone inputs, owner, owner-phone and relation rows, clear, add, cancel and confirm
 * controls, and the included title bar. Each inflate overload creates the view tree and passes it
 * to bind. bind looks up all twenty child ids in alphabetical field order. It either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 * getRoot returns the RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActAssociatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addAssociatedLabel;

  @NonNull
  public final RecyclerView associatedContent;

  @NonNull
  public final TextView associatedLabel;

  @NonNull
  public final Button btnAdd;

  /**
   * Held as a TextView, not a Button: bind assigns the lookup result to this type, so the layout's
   * btn_cancel view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnClear;

  /**
   * Typed TextView for the same reason as btnCancel, unlike btnAdd and btnClear, which must be
   * Buttons.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final AutoMoveLastEditText editName;

  @NonNull
  public final AutoMoveLastEditText editPhone;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final LinearLayout ownerPhoneLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout relationLayout;

  /**
   * A nested binding for the include, so the title bar's children are reached as typed fields
   * through it.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtOwner;

  @NonNull
  public final TextView txtOwnerPhone;

  @NonNull
  public final TextView txtRelation;

  /**
   * Private, so every instance comes from bind after all twenty lookups have succeeded.
   */
  private ActAssociatedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addAssociatedLabel, @NonNull RecyclerView associatedContent,
      @NonNull TextView associatedLabel, @NonNull Button btnAdd, @NonNull TextView btnCancel,
      @NonNull Button btnClear, @NonNull TextView btnConfirm, @NonNull LinearLayout btnLayout,
      @NonNull LinearLayout controlLayout, @NonNull AutoMoveLastEditText editName,
      @NonNull AutoMoveLastEditText editPhone, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout ownerLayout, @NonNull LinearLayout ownerPhoneLayout,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout relationLayout,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtOwner,
      @NonNull TextView txtOwnerPhone, @NonNull TextView txtRelation) {
    this.rootView = rootView;
    this.addAssociatedLabel = addAssociatedLabel;
    this.associatedContent = associatedContent;
    this.associatedLabel = associatedLabel;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.controlLayout = controlLayout;
    this.editName = editName;
    this.editPhone = editPhone;
    this.nameLayout = nameLayout;
    this.ownerLayout = ownerLayout;
    this.ownerPhoneLayout = ownerPhoneLayout;
    this.phoneLayout = phoneLayout;
    this.relationLayout = relationLayout;
    this.titleBar = titleBar;
    this.txtOwner = txtOwner;
    this.txtOwnerPhone = txtOwnerPhone;
    this.txtRelation = txtRelation;
  }

  /**
   * Returns the same view bind received, so it can be set as the content view or added to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAssociatedBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, which is the one whose view was null if a break
    // occurs.
    int id;
    // Any break leaves this block without building a binding and falls to the exception below. The
    // return inside is reached only when nothing was missing.
    missingId: {
      id = R.id.add_associated_label;
      TextView addAssociatedLabel = rootView.findViewById(id);
      if (addAssociatedLabel == null) {
        break missingId;
      }

      id = R.id.associated_content;
      RecyclerView associatedContent = rootView.findViewById(id);
      if (associatedContent == null) {
        break missingId;
      }

      id = R.id.associated_label;
      TextView associatedLabel = rootView.findViewById(id);
      if (associatedLabel == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // A view that exists but is not a TextView fails with ClassCastException at this assignment,
      // not with the missing-id error.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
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

      id = R.id.control_layout;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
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

      id = R.id.owner_phone_layout;
      LinearLayout ownerPhoneLayout = rootView.findViewById(id);
      if (ownerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.relation_layout;
      LinearLayout relationLayout = rootView.findViewById(id);
      if (relationLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the include root is checked before wrapping. TopTitleBarBinding.bind checks the inner
      // views and can throw on its own.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_owner;
      TextView txtOwner = rootView.findViewById(id);
      if (txtOwner == null) {
        break missingId;
      }

      id = R.id.txt_owner_phone;
      TextView txtOwnerPhone = rootView.findViewById(id);
      if (txtOwnerPhone == null) {
        break missingId;
      }

      id = R.id.txt_relation;
      TextView txtRelation = rootView.findViewById(id);
      if (txtRelation == null) {
        break missingId;
      }

      // Argument order must match the private constructor, and rootView must be a RelativeLayout,
      // or the cast throws.
      return new ActAssociatedBinding((RelativeLayout) rootView, addAssociatedLabel,
          associatedContent, associatedLabel, btnAdd, btnCancel, btnClear, btnConfirm, btnLayout,
          controlLayout, editName, editPhone, nameLayout, ownerLayout, ownerPhoneLayout,
          phoneLayout, relationLayout, binding_titleBar, txtOwner, txtOwnerPhone, txtRelation);
    }
    // For example, if btn_confirm is absent, the message is the fixed prefix followed by the full
    // resource name ending in id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
