/*
 * Wraps dialog_qr_code2, which holds an image view and two text views, remark and tv_name, under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind finds iv_qr_code,
 * remark and tv_name in order, and either returns a holder with all three or throws naming the
 * first absent id. The fields are final and assigned once in the private constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogQrCode2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView tvName;

  private DialogQrCode2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView remark, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.remark = remark;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; the branch below attaches when asked, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.dialog_qr_code2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCode2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = (TextView) rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast of the root to LinearLayout is the last point that
      // can fail.
      return new DialogQrCode2Binding((LinearLayout) rootView, ivQrCode, remark, tvName);
    }
    // Example: a tree with iv_qr_code and remark but no tv_name leaves id at R.id.tv_name, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
