package com.lorlania.starmate.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

/**
 * Binds ShareActivity's views and click handlers from its layout. unbind() reverses every step and
 * may run only once.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View rlImageClickView;

  private View wechatClickView;

  private View wechatMomentsClickView;

  private View qqClickView;

  private View smsClickView;

  private View rootClickView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rl_image' and method 'sharePreview'");
    target.rl_image = Utils.castView(view, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    // Kept so unbind() can detach this listener later.
    rlImageClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePreview();
      }
    });
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tv_share_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "field 'iv_share_wechat' and method 'shareToWechat'");
    target.iv_share_wechat = Utils.castView(view, R.id.iv_share_wechat, "field 'iv_share_wechat'", ImageView.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechatmoments, "field 'iv_share_wechatmoments' and method 'shareToWechatmoments'");
    target.iv_share_wechatmoments = Utils.castView(view, R.id.iv_share_wechatmoments, "field 'iv_share_wechatmoments'", ImageView.class);
    wechatMomentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechatmoments();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'iv_share_qq' and method 'shareToQQ'");
    target.iv_share_qq = Utils.castView(view, R.id.iv_share_qq, "field 'iv_share_qq'", ImageView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sms, "field 'iv_share_sms' and method 'shareToSms'");
    target.iv_share_sms = Utils.castView(view, R.id.iv_share_sms, "field 'iv_share_sms'", ImageView.class);
    smsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToSms();
      }
    });
    target.rlShareSms = Utils.findRequiredViewAsType(source, R.id.rl_share_sms, "field 'rlShareSms'", RelativeLayout.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    target.rlShareQQ = Utils.findRequiredViewAsType(source, R.id.rl_share_qq, "field 'rlShareQQ'", RelativeLayout.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tvQQ'", TextView.class);
    // rl_root has no field on the target. It is looked up only to attach the close click.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'close'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.rl_image = null;
    target.iv_image = null;
    target.tv_share_title = null;
    target.iv_share_wechat = null;
    target.iv_share_wechatmoments = null;
    target.iv_share_qq = null;
    target.iv_share_sms = null;
    target.rlShareSms = null;
    target.tvSms = null;
    target.rlShareQQ = null;
    target.tvQQ = null;

    // The anonymous listeners hold the target, so removing them drops the views' reference to the
    // activity.
    rlImageClickView.setOnClickListener(null);
    rlImageClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    wechatMomentsClickView.setOnClickListener(null);
    wechatMomentsClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    smsClickView.setOnClickListener(null);
    smsClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
