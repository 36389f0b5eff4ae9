/*
 * Wires ShareActivity's view fields and click handlers to its inflated layout, then undoes that
 * wiring on request. The constructor looks up each required view by id, stores it in the
 * activity's field, and attaches click listeners that call the activity's share, preview and close
 * methods. Views that carry a listener are also kept in this object's own fields so unbind() can
 * detach the listeners later. The activity must already have its content view set before
 * construction, or the lookups fail.
 */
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
 * Binds ShareActivity's @BindView fields and @OnClick methods from its layout. unbind() reverses
 * every step and may run only once.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind() nulls it first, and a null value makes any later
   * unbind() throw.
   */
  private ShareActivity target;

  /**
   * The sms and qq rows are also stored in the activity's fields, but the wechat, moments, preview
   * and cancel views exist only here, so these fields are the only handles unbind() has on those
   * listeners.
   */
  private View view_rl_share_sms;

  private View view_rl_share_qq;

  private View view_rl_share_wechat;

  private View view_rl_share_wechatmoments;

  private View view_tv_share_preview;

  private View view_tv_share_cancel;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view is not the given class;
    // the quoted description appears in that error message.
    target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tv_share_title'", TextView.class);
    target.iv_share_wechat = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat, "field 'iv_share_wechat'", ImageView.class);
    target.iv_share_wechatmoments = Utils.findRequiredViewAsType(source, R.id.iv_share_wechatmoments, "field 'iv_share_wechatmoments'", ImageView.class);
    target.iv_share_qq = Utils.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'iv_share_qq'", ImageView.class);
    target.iv_share_sms = Utils.findRequiredViewAsType(source, R.id.iv_share_sms, "field 'iv_share_sms'", ImageView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // This view feeds both a field and a click method, so it is looked up once and then cast,
    // rather than with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_share_sms, "field 'rlShareSms' and method 'shareToSms'");
    target.rlShareSms = Utils.castView(view, R.id.rl_share_sms, "field 'rlShareSms'", RelativeLayout.class);
    view_rl_share_sms = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // fast double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToSms();
      }
    });
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
    // The field name does not match its layout id, so renaming textView3 in the layout breaks this
    // lookup.
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tvQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_qq, "field 'rlShareQQ' and method 'shareToQQ'");
    target.rlShareQQ = Utils.castView(view, R.id.rl_share_qq, "field 'rlShareQQ'", RelativeLayout.class);
    view_rl_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    // No field is bound for this row; it only triggers a method.
    view = Utils.findRequiredView(source, R.id.rl_share_wechat, "method 'shareToWechat'");
    view_rl_share_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_wechatmoments, "method 'shareToWechatmoments'");
    view_rl_share_wechatmoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechatmoments();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_preview, "method 'sharePreview'");
    view_tv_share_preview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'close'");
    view_tv_share_cancel = view;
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
    // A second unbind() fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_title = null;
    target.iv_share_wechat = null;
    target.iv_share_wechatmoments = null;
    target.iv_share_qq = null;
    target.iv_share_sms = null;
    target.rl_image = null;
    target.iv_image = null;
    target.rlShareSms = null;
    target.tvSms = null;
    target.tvQQ = null;
    target.rlShareQQ = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // activity.
    view_rl_share_sms.setOnClickListener(null);
    view_rl_share_sms = null;
    view_rl_share_qq.setOnClickListener(null);
    view_rl_share_qq = null;
    view_rl_share_wechat.setOnClickListener(null);
    view_rl_share_wechat = null;
    view_rl_share_wechatmoments.setOnClickListener(null);
    view_rl_share_wechatmoments = null;
    view_tv_share_preview.setOnClickListener(null);
    view_tv_share_preview = null;
    view_tv_share_cancel.setOnClickListener(null);
    view_tv_share_cancel = null;
  }
}
