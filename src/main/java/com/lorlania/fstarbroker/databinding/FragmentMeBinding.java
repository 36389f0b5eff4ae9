/*
 * Holds the me tab's root and its seven text views, each found by id once. inflate builds the tree
 * from fragment_me and hands it to bind. bind looks the views up in a fixed order and stops at the
 * first one missing, so a binding is only ever made with all seven views present.
 */
package com.lorlania.fstarbroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.fstarbroker.R;

/**
 * Typed references to the views in fragment_me.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView btnServicePhone;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnJubao;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnPrivacy2;

  /**
   * Private, so a binding can only come from bind, after every view has been checked.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtVersion, @NonNull TextView btnServicePhone, @NonNull TextView btnAbout, @NonNull TextView btnFeedback, @NonNull TextView btnJubao, @NonNull TextView btnPrivacy, @NonNull TextView btnPrivacy2) {
    this.rootView = rootView;
    this.txtVersion = txtVersion;
    this.btnServicePhone = btnServicePhone;
    this.btnAbout = btnAbout;
    this.btnFeedback = btnFeedback;
    this.btnJubao = btnJubao;
    this.btnPrivacy = btnPrivacy;
    this.btnPrivacy2 = btnPrivacy2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in field order. If both txt_version and btn_about are missing, only
      // txt_version is named in the error.
      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.btn_service_phone;
      TextView btnServicePhone = rootView.findViewById(id);
      if (btnServicePhone == null) {
        break missingId;
      }

      id = R.id.btn_about;
      TextView btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_jubao;
      TextView btnJubao = rootView.findViewById(id);
      if (btnJubao == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      TextView btnPrivacy = rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_privacy2;
      TextView btnPrivacy2 = rootView.findViewById(id);
      if (btnPrivacy2 == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top view is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentMeBinding((LinearLayout) rootView, txtVersion, btnServicePhone, btnAbout, btnFeedback, btnJubao, btnPrivacy, btnPrivacy2);
    }
    // Reached only through a break. The NullPointerException carries the resource name, not the
    // number, to show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
