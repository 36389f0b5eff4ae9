/*
 * Wraps the dialog_qr_code_wx2 layout and exposes its image view and two text views as final
 * fields under a LinearLayout root. Both inflate methods route into bind. bind resolves the three
 * ids in the order image, description, title, and throws a NullPointerException that names the
 * first id it cannot find.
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

public final class DialogQrCodeWx2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCodeDesc;

  @NonNull
  public final TextView tvCodeTitle;

  private DialogQrCodeWx2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvCodeDesc, @NonNull TextView tvCodeTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvCodeDesc = tvCodeDesc;
    this.tvCodeTitle = tvCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeWx2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeWx2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens in the next
    // step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_qr_code_wx2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeWx2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if both tv_code_desc and tv_code_title are absent,
      // the exception names tv_code_desc and tv_code_title is never checked.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = rootView.findViewById(id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other root type fails here with a
      // ClassCastException, even when all three children were found.
      return new DialogQrCodeWx2Binding((LinearLayout) rootView, ivQrCode, tvCodeDesc, tvCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
