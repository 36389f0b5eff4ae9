/*
 * Binds PushDetailActivity's annotated fields and click methods to views. The constructor finds
 * each required view by id under the source view (the window's decor view by default), stores it
 * in the target, and wires ll_empty's click to initData and iv_back's click to close through
 * debouncing listeners. unbind clears every field and both listeners and can run once.
 */
package com.lorlania.starmate.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class PushDetailActivity_ViewBinding implements Unbinder {
  private PushDetailActivity target;

  private View llEmptyView;
  private View ivBackView;

  public PushDetailActivity_ViewBinding(PushDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushDetailActivity_ViewBinding(final PushDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty' and method 'initData'");
    target.ll_empty = view;
    // Kept so unbind can take the click listener off this view.
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initData();
      }
    });
    target.iv_error_img = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'iv_error_img'", ImageView.class);
    target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
    target.tv_error_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_error_sub_title, "field 'tv_error_sub_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_info_tag = Utils.findRequiredViewAsType(source, R.id.fl_info_tag, "field 'fl_info_tag'", FrameLayout.class);
    target.fl_contact_tag = Utils.findRequiredViewAsType(source, R.id.fl_contact_tag, "field 'fl_contact_tag'", FrameLayout.class);
    target.fl_desc_tag = Utils.findRequiredViewAsType(source, R.id.fl_desc_tag, "field 'fl_desc_tag'", FrameLayout.class);
    target.fl_viewer_tag = Utils.findRequiredViewAsType(source, R.id.fl_viewer_tag, "field 'fl_viewer_tag'", FrameLayout.class);
    target.fl_caller_tag = Utils.findRequiredViewAsType(source, R.id.fl_caller_tag, "field 'fl_caller_tag'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PushDetailActivity target = this.target;
    // target is nulled before clearing, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.iv_error_img = null;
    target.tv_error_title = null;
    target.tv_error_sub_title = null;
    target.tv_title = null;
    target.fl_info_tag = null;
    target.fl_contact_tag = null;
    target.fl_desc_tag = null;
    target.fl_viewer_tag = null;
    target.fl_caller_tag = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
