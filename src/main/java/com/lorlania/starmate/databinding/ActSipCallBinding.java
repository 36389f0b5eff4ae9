/*
 * Binds the act_sip_call layout's views to typed fields: two floating action buttons for ending
 * the call and the speaker, plus name and status text views. inflate builds the view tree from the
 * layout and calls bind on the root. bind looks up each of the four views by id in order and
 * throws a NullPointerException naming the first one that is missing. Unlike the search screen
 * bindings, this one has no included title bar, so it has no nested binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActSipCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnEndCall;

  @NonNull
  public final FloatingActionButton btnSpeaker;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  private ActSipCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnEndCall, @NonNull FloatingActionButton btnSpeaker,
      @NonNull TextView txtName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnSpeaker = btnSpeaker;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSipCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSipCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; the parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.act_sip_call, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSipCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_end_call;
      FloatingActionButton btnEndCall = rootView.findViewById(id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      FloatingActionButton btnSpeaker = rootView.findViewById(id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only if all four lookups found a view; the cast needs a ConstraintLayout root or
      // it throws ClassCastException.
      return new ActSipCallBinding((ConstraintLayout) rootView, btnEndCall, btnSpeaker, txtName,
          txtStatus);
    }
    // The id of the failed lookup, such as btn_speaker when only that view is absent, is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
