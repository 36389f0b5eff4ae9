/*
 * Binds the share panel layout. inflate loads R.layout.layout_house_share, and bind resolves a
 * cancel TextView, four share ImageViews and four LinearLayouts by id, then wraps the
 * RelativeLayout root. rlRoot is not looked up; it is the root itself, so rlRoot and getRoot
 * return the same object. Instances come only from bind, and their fields never change after
 * construction.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutHouseShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so a Button under bt_cancel also passes, since Button extends TextView.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareSms;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatmoments;

  /**
   * bind looks up all four ImageViews before any of the ll_ views, so a missing icon is reported
   * ahead of a missing ll_ view.
   */
  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatmoments;

  /**
   * Same reference as rootView; it is assigned from a cast in bind rather than from findViewById.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private LayoutHouseShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView btCancel,
      @NonNull ImageView ivShareQq, @NonNull ImageView ivShareSms, @NonNull ImageView ivShareWechat,
      @NonNull ImageView ivShareWechatmoments, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llSms, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWechatmoments, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.ivShareQq = ivShareQq;
    this.ivShareSms = ivShareSms;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatmoments = ivShareWechatmoments;
    this.llQq = llQq;
    this.llSms = llSms;
    this.llWechat = llWechat;
    this.llWechatmoments = llWechatmoments;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHouseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static LayoutHouseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_house_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order, and the first null ends the labeled block. Example: if
   * iv_share_sms is absent, bt_cancel and iv_share_qq are found, id is left at R.id.iv_share_sms,
   * and the exception message carries that resource name.
   */
  @NonNull
  public static LayoutHouseShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = rootView.findViewById(id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_sms;
      ImageView ivShareSms = rootView.findViewById(id);
      if (ivShareSms == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = rootView.findViewById(id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechatmoments;
      ImageView ivShareWechatmoments = rootView.findViewById(id);
      if (ivShareWechatmoments == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechatmoments;
      LinearLayout llWechatmoments = rootView.findViewById(id);
      if (llWechatmoments == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a wrong root type surfaces
      // here as ClassCastException rather than as a missing id.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new LayoutHouseShareBinding((RelativeLayout) rootView, btCancel, ivShareQq, ivShareSms,
          ivShareWechat, ivShareWechatmoments, llQq, llSms, llWechat, llWechatmoments, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
