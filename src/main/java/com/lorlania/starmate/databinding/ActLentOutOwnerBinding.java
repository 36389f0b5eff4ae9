/*
 * Binds the act_lent_out_owner layout: cancel and confirm controls, a chooser layout with its text
 * and edit field, a photo list, key and prefix texts, and the title bar. inflate builds the tree
 * from the layout and defers to bind. bind resolves the nine required children in alphabetical ID
 * order, turns the title bar view into a nested binding, and only then calls the private
 * constructor, so every public field is set and non-null. A missing ID ends bind with a
 * NullPointerException that carries its resource name.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActLentOutOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout chooseBrokerLayout;

  /**
   * Same custom edit type as the fields of the lent-out binding; bind casts to it, so the layout
   * must declare it under ed_broker_name.
   */
  @NonNull
  public final AutoMoveLastEditText edBrokerName;

  @NonNull
  public final RecyclerView lentOutOwnerPhotoContent;

  /**
   * Nested binding rather than a view, created from the view found under title_bar before the last
   * three text views are checked.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtChooseBroker;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtPrefix;

  private ActLentOutOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout chooseBrokerLayout, @NonNull AutoMoveLastEditText edBrokerName,
      @NonNull RecyclerView lentOutOwnerPhotoContent, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtChooseBroker, @NonNull TextView txtKey, @NonNull TextView txtPrefix) {
    // Only bind calls this constructor, after every lookup has succeeded, so no null checks are
    // needed here.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.chooseBrokerLayout = chooseBrokerLayout;
    this.edBrokerName = edBrokerName;
    this.lentOutOwnerPhotoContent = lentOutOwnerPhotoContent;
    this.titleBar = titleBar;
    this.txtChooseBroker = txtChooseBroker;
    this.txtKey = txtKey;
    this.txtPrefix = txtPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLentOutOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLentOutOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_lent_out_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLentOutOwnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Nine lookups in sequence; the first one returning null breaks out with id identifying it, so
    // a layout without txt_key fails here even if txt_prefix exists.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.choose_broker_layout;
      LinearLayout chooseBrokerLayout = (LinearLayout) rootView.findViewById(id);
      if (chooseBrokerLayout == null) {
        break missingId;
      }

      id = R.id.ed_broker_name;
      AutoMoveLastEditText edBrokerName = (AutoMoveLastEditText) rootView.findViewById(id);
      if (edBrokerName == null) {
        break missingId;
      }

      id = R.id.lent_out_owner_photo_content;
      RecyclerView lentOutOwnerPhotoContent = (RecyclerView) rootView.findViewById(id);
      if (lentOutOwnerPhotoContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_choose_broker;
      TextView txtChooseBroker = (TextView) rootView.findViewById(id);
      if (txtChooseBroker == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = (TextView) rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = (TextView) rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      return new ActLentOutOwnerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          chooseBrokerLayout, edBrokerName, lentOutOwnerPhotoContent, binding_titleBar,
          txtChooseBroker, txtKey, txtPrefix);
    }
    // Runs only after a break; the message uses the full resource name, not the raw integer, so
    // the missing view can be told apart in the crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
