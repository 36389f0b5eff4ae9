/*
 * Binds the item_share_pp layout: a LinearLayout root containing four LinearLayout containers with
 * ids ll_share_msg, ll_share_qq, ll_share_quan and ll_share_weixin, plus a tv_cancle TextView.
 * inflate loads the layout and hands the root to bind. bind checks the five ids in that order and
 * returns a binding only when all exist.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemSharePpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four fields are nested LinearLayouts found by id. They are distinct from rootView, which
   * is the layout's own root and is returned by getRoot.
   */
  @NonNull
  public final LinearLayout llShareMsg;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final LinearLayout llShareQuan;

  @NonNull
  public final LinearLayout llShareWeixin;

  @NonNull
  public final TextView tvCancle;

  private ItemSharePpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShareMsg,
      @NonNull LinearLayout llShareQq, @NonNull LinearLayout llShareQuan,
      @NonNull LinearLayout llShareWeixin, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.llShareMsg = llShareMsg;
    this.llShareQq = llShareQq;
    this.llShareQuan = llShareQuan;
    this.llShareWeixin = llShareWeixin;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharePpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here. The root joins parent through the
    // addView below, and only when attachToParent is true, so a null parent is acceptable only
    // with false.
    View root = inflater.inflate(R.layout.item_share_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing container stops the search at once. For instance, without ll_share_quan, id holds
    // R.id.ll_share_quan at the break, ll_share_weixin and tv_cancle are not looked up, and the
    // exception names ll_share_quan.
    missingId: {
      id = R.id.ll_share_msg;
      LinearLayout llShareMsg = rootView.findViewById(id);
      if (llShareMsg == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout llShareQq = rootView.findViewById(id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_quan;
      LinearLayout llShareQuan = rootView.findViewById(id);
      if (llShareQuan == null) {
        break missingId;
      }

      id = R.id.ll_share_weixin;
      LinearLayout llShareWeixin = rootView.findViewById(id);
      if (llShareWeixin == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      return new ItemSharePpBinding((LinearLayout) rootView, llShareMsg, llShareQq, llShareQuan,
          llShareWeixin, tvCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
