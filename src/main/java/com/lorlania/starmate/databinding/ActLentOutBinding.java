/*
 * Binds the act_lent_out layout, which holds two custom edit fields, a send-code control, a
 * next-step button and the title bar. inflate produces the tree and bind resolves each ID. On a
 * missing ID, bind fails with a NullPointerException that names the first one; otherwise it hands
 * the five children and the root to the private constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActLentOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * bind casts the found view to TextView, so the layout may use TextView or any subclass of it,
   * Button included.
   */
  @NonNull
  public final TextView btnSendCode;

  /**
   * Custom edit type from this app's view package; the layout must declare it or a subclass under
   * ed_phone, or the cast in bind fails.
   */
  @NonNull
  public final AutoMoveLastEditText edPhone;

  @NonNull
  public final AutoMoveLastEditText edVerifyCode;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActLentOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull TextView btnSendCode, @NonNull AutoMoveLastEditText edPhone,
      @NonNull AutoMoveLastEditText edVerifyCode, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnSendCode = btnSendCode;
    this.edPhone = edPhone;
    this.edVerifyCode = edVerifyCode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLentOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLentOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than the parent, then
    // attaches by hand if asked; a null parent with attachToParent true fails here.
    View root = inflater.inflate(R.layout.act_lent_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLentOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Five lookups, alphabetical by ID; the first null exits the block with id naming it, so if
    // ed_phone is missing, ed_verify_code is never searched.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = (Button) rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = (TextView) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      AutoMoveLastEditText edPhone = (AutoMoveLastEditText) rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ed_verify_code;
      AutoMoveLastEditText edVerifyCode = (AutoMoveLastEditText) rootView.findViewById(id);
      if (edVerifyCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActLentOutBinding((LinearLayout) rootView, btnNextStep, btnSendCode, edPhone,
          edVerifyCode, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
