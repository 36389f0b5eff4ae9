/*
 * Wraps the dialog_house_detail_myqrcode layout so callers get typed references to its three text
 * buttons, its close image, its rounded code image and its root. Either inflate overload builds
 * the view tree and hands it to bind, which looks up each required child by id, casts the root to
 * LinearLayout and returns one holder with final fields. bind can also be called directly on a
 * view that is already inflated. A missing child stops construction with an exception naming that
 * id, so a returned instance never holds a null view.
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

import com.lorlania.broker.view.RoundCornerImageView;
import com.lorlania.starmate.R;

public final class DialogHouseDetailMyqrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final TextView btShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundCornerImageView ivCode;

  @NonNull
  public final LinearLayout llRoot;

  private DialogHouseDetailMyqrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btSave, @NonNull TextView btShare,
      @NonNull ImageView ivClose, @NonNull RoundCornerImageView ivCode,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btShare = btShare;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHouseDetailMyqrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHouseDetailMyqrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it, while attach stays
    // false; attaching happens below only when asked, so the root is never added twice.
    View root = inflater.inflate(R.layout.dialog_house_detail_myqrcode, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHouseDetailMyqrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = (TextView) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      TextView btSave = (TextView) rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_share;
      TextView btShare = (TextView) rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      RoundCornerImageView ivCode = (RoundCornerImageView) rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      // llRoot is not looked up by id: it is the root cast again, so llRoot and getRoot() return
      // the same object.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new DialogHouseDetailMyqrcodeBinding((LinearLayout) rootView, btCancel, btSave, btShare,
          ivClose, ivCode, llRoot);
    }
    // id still holds the first id that failed; for a tree without bt_share, bt_cancel and bt_save
    // resolve, id becomes R.id.bt_share, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
