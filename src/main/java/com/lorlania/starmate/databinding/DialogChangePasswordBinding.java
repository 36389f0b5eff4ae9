/*
 * Binds the change-password dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_change_password and hands it to bind. bind looks up each required child by id
 * and passes them all to the private constructor. Callers either inflate a fresh tree or call bind
 * on a tree they already hold. Either way, the result exposes the root LinearLayout through
 * getRoot and the seven child views as final public fields.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 *   @Description: 更改密码
 */
@SuppressWarnings("all")
public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Root of the tree, obtained in bind by casting the given view rather than by an id lookup. A
   * root that is not a LinearLayout fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvVerify;

  private DialogChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain, @NonNull EditText etPhone,
      @NonNull EditText etVerify, @NonNull ImageView ivClose, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.ivClose = ivClose;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built with no container, so it gets no
    // layout parameters from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. If both et_phone and iv_close were
    // absent, the error would name et_phone only, because iv_close is never searched.
    missingId: {
      id = R.id.bt_commit;
      Button btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = rootView.findViewById(id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, btCommit, etPassword,
          etPasswordAgain, etPhone, etVerify, ivClose, tvVerify);
    }
    // getResourceName turns the numeric id left in id into its full package:id/entry name, so the
    // message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
