/*
 * Binds the login layout R.layout.activity_login, whose root is a FrameLayout, to typed fields for
 * a Button, two EditTexts, a content LinearLayout and a TextView. inflate reads the layout and
 * passes the root to bind. bind looks up bt_login, et_name, et_password, ll_content and tv_forget
 * in that order and returns an instance only when all five exist. Otherwise it throws, naming the
 * first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Unlike most bindings, which use a LinearLayout root, this one is a FrameLayout; bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvForget;

  /**
   * Private; bind calls it only after all five children have been found.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull LinearLayout llContent,
      @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etName = etName;
    this.etPassword = etPassword;
    this.llContent = llContent;
    this.tvForget = tvForget;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers can use FrameLayout methods without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent if requested; a null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it names the absent view.
    int id;
    // Reaching the return requires all five lookups to succeed; any null breaks to the exception
    // after the block.
    missingId: {
      id = R.id.bt_login;
      Button btLogin = (Button) rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = (TextView) rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, btLogin, etName, etPassword,
          llContent, tvForget);
    }
    // Reports the missing view by resource name, for example one of the form
    // package:id/et_password when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
