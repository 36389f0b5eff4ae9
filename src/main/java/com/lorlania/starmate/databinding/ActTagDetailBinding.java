/*
 * Binds act_tag_detail: a LinearLayout root holding two TextViews used as buttons, two
 * LinearLayout containers, two text fields and an included title bar. bind resolves the ids in a
 * fixed order and wraps title_bar in a TopTitleBarBinding as soon as it is found, then carries on
 * with the remaining lookups. Any absent id stops the sequence and is named in the thrown
 * exception. The inflate overloads create the tree and always end in bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActTagDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReceiver;

  @NonNull
  public final LinearLayout keyDetailParent;

  @NonNull
  public final LinearLayout restoreControlLayout;

  /**
   * Nested binding for the included bar; its views are reached through it, not through fields of
   * this class.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtLastOwner;

  @NonNull
  public final TextView txtTagId;

  /**
   * Parameter order matches field order, with the nested binding taking the place a raw title_bar
   * View would otherwise have.
   */
  private ActTagDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnReceiver, @NonNull LinearLayout keyDetailParent,
      @NonNull LinearLayout restoreControlLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtLastOwner, @NonNull TextView txtTagId) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReceiver = btnReceiver;
    this.keyDetailParent = keyDetailParent;
    this.restoreControlLayout = restoreControlLayout;
    this.titleBar = titleBar;
    this.txtLastOwner = txtLastOwner;
    this.txtTagId = txtTagId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTagDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_receiver;
      TextView btnReceiver = rootView.findViewById(id);
      if (btnReceiver == null) {
        break missingId;
      }

      id = R.id.key_detail_parent;
      LinearLayout keyDetailParent = rootView.findViewById(id);
      if (keyDetailParent == null) {
        break missingId;
      }

      id = R.id.restore_control_layout;
      LinearLayout restoreControlLayout = rootView.findViewById(id);
      if (restoreControlLayout == null) {
        break missingId;
      }

      // title_bar is checked in the middle of the sequence, so a missing title bar is the one
      // reported even when txt_last_owner or txt_tag_id is also missing.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Called before txt_last_owner and txt_tag_id are looked up, so if a later lookup fails,
      // this nested binding has already been built and is dropped along with the exception.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_last_owner;
      TextView txtLastOwner = rootView.findViewById(id);
      if (txtLastOwner == null) {
        break missingId;
      }

      id = R.id.txt_tag_id;
      TextView txtTagId = rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      // The constructor receives the nested binding in the titleBar slot, not the View found under
      // title_bar.
      return new ActTagDetailBinding((LinearLayout) rootView, btnCancel, btnReceiver,
          keyDetailParent, restoreControlLayout, binding_titleBar, txtLastOwner, txtTagId);
    }
    // The id named here is the last one assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
