/*
 * Wraps the activity_addautovisitclient layout, a LinearLayout holding four EditText inputs and
 * one TextView. inflate builds the tree, and bind, which either inflate overload or an outside
 * caller may use, finds each child by id and passes them all to the private constructor. A binding
 * is only created with all five children present; a missing one ends bind with an exception
 * instead.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityAddautovisitclientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddautovisitBuild;

  @NonNull
  public final EditText etAddautovisitName;

  @NonNull
  public final EditText etAddautovisitPhone;

  @NonNull
  public final EditText etAddautovisitRemark;

  @NonNull
  public final TextView tvAddautovisitSub;

  private ActivityAddautovisitclientBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddautovisitBuild, @NonNull EditText etAddautovisitName,
      @NonNull EditText etAddautovisitPhone, @NonNull EditText etAddautovisitRemark,
      @NonNull TextView tvAddautovisitSub) {
    this.rootView = rootView;
    this.etAddautovisitBuild = etAddautovisitBuild;
    this.etAddautovisitName = etAddautovisitName;
    this.etAddautovisitPhone = etAddautovisitPhone;
    this.etAddautovisitRemark = etAddautovisitRemark;
    this.tvAddautovisitSub = tvAddautovisitSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddautovisitclientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddautovisitclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so attaching happens only through addView below, which
    // requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_addautovisitclient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddautovisitclientBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    missingId: {
      id = R.id.et_addautovisit_build;
      EditText etAddautovisitBuild = rootView.findViewById(id);
      if (etAddautovisitBuild == null) {
        break missingId;
      }

      id = R.id.et_addautovisit_name;
      EditText etAddautovisitName = rootView.findViewById(id);
      if (etAddautovisitName == null) {
        break missingId;
      }

      id = R.id.et_addautovisit_phone;
      EditText etAddautovisitPhone = rootView.findViewById(id);
      if (etAddautovisitPhone == null) {
        break missingId;
      }

      id = R.id.et_addautovisit_remark;
      EditText etAddautovisitRemark = rootView.findViewById(id);
      if (etAddautovisitRemark == null) {
        break missingId;
      }

      id = R.id.tv_addautovisit_sub;
      TextView tvAddautovisitSub = rootView.findViewById(id);
      if (tvAddautovisitSub == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new ActivityAddautovisitclientBinding((LinearLayout) rootView, etAddautovisitBuild,
          etAddautovisitName, etAddautovisitPhone, etAddautovisitRemark, tvAddautovisitSub);
    }
    // getResourceName turns the failing id into its resource name for the message, e.g. the name
    // for et_addautovisit_phone when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
