/*
 * Wraps the activity_share layout in typed fields. inflate loads the layout and passes its root to
 * bind, which looks up thirteen child views by id, in field order, and builds the binding through
 * the private constructor. The root is stored twice, as rootView and as rlRoot, and both refer to
 * the same RelativeLayout. Lookups stop at the first absent id and bind throws a
 * NullPointerException naming it, so a returned binding never holds a null field.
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
import com.lorlania.starmate.view.FSRoundCornerImageViewForShare;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The layout's root after bind casts it to RelativeLayout; getRoot returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.iv_image and cast to FSRoundCornerImageViewForShare, so the layout must
   * declare that class for the id or bind throws ClassCastException.
   */
  @NonNull
  public final FSRoundCornerImageViewForShare ivImage;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareSms;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatmoments;

  @NonNull
  public final LinearLayout llBtRoot;

  @NonNull
  public final LinearLayout llShareDesc;

  @NonNull
  public final RelativeLayout rlImage;

  /**
   * Not looked up by id: bind stores the root itself here, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlShareQq;

  @NonNull
  public final RelativeLayout rlShareSms;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvSms;

  /**
   * Private; only bind calls it, after every child view has passed its null check.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView,
      @NonNull FSRoundCornerImageViewForShare ivImage, @NonNull ImageView ivShareQq,
      @NonNull ImageView ivShareSms, @NonNull ImageView ivShareWechat,
      @NonNull ImageView ivShareWechatmoments, @NonNull LinearLayout llBtRoot,
      @NonNull LinearLayout llShareDesc, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlShareQq,
      @NonNull RelativeLayout rlShareSms, @NonNull TextView textView3,
      @NonNull TextView tvShareTitle, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivShareQq = ivShareQq;
    this.ivShareSms = ivShareSms;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatmoments = ivShareWechatmoments;
    this.llBtRoot = llBtRoot;
    this.llShareDesc = llShareDesc;
    this.rlImage = rlImage;
    this.rlRoot = rlRoot;
    this.rlShareQq = rlShareQq;
    this.rlShareSms = rlShareSms;
    this.textView3 = textView3;
    this.tvShareTitle = tvShareTitle;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root with no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs. A non-null
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if the first five lookups succeed and ll_bt_root is absent, the block exits with id
    // equal to R.id.ll_bt_root and the later lookups never run.
    missingId: {
      id = R.id.iv_image;
      FSRoundCornerImageViewForShare ivImage = (FSRoundCornerImageViewForShare) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = (ImageView) rootView.findViewById(id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_sms;
      ImageView ivShareSms = (ImageView) rootView.findViewById(id);
      if (ivShareSms == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = (ImageView) rootView.findViewById(id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechatmoments;
      ImageView ivShareWechatmoments = (ImageView) rootView.findViewById(id);
      if (ivShareWechatmoments == null) {
        break missingId;
      }

      id = R.id.ll_bt_root;
      LinearLayout llBtRoot = (LinearLayout) rootView.findViewById(id);
      if (llBtRoot == null) {
        break missingId;
      }

      id = R.id.ll_share_desc;
      LinearLayout llShareDesc = (LinearLayout) rootView.findViewById(id);
      if (llShareDesc == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = (RelativeLayout) rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      // The root was handed in non-null, so no check is needed. id is not reassigned here and
      // still holds R.id.rl_image, but each later step sets id before it can break out.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_share_qq;
      RelativeLayout rlShareQq = (RelativeLayout) rootView.findViewById(id);
      if (rlShareQq == null) {
        break missingId;
      }

      id = R.id.rl_share_sms;
      RelativeLayout rlShareSms = (RelativeLayout) rootView.findViewById(id);
      if (rlShareSms == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = (TextView) rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = (TextView) rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      return new ActivityShareBinding((RelativeLayout) rootView, ivImage, ivShareQq, ivShareSms,
          ivShareWechat, ivShareWechatmoments, llBtRoot, llShareDesc, rlImage, rlRoot, rlShareQq,
          rlShareSms, textView3, tvShareTitle, tvSms);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/ll_bt_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
