/*
 * Binds SearchPhoneActivity's views with ButterKnife: it looks up each view in a root view, stores
 * it in the activity's package-visible fields, and attaches debouncing click listeners that call
 * clear, search and close. The clickable views are also kept in this object so that unbind can
 * detach their listeners. unbind then sets the activity's view fields to null, and can run only
 * once.
 */
package com.lorlania.starmate.push;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class SearchPhoneActivity_ViewBinding implements Unbinder {
  private SearchPhoneActivity target;

  private View ivCloseView;

  private View tvSearchView;

  private View ivBackView;

  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target) {
    // Uses the window's decor view as the root, so views are searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPhoneActivity_ViewBinding(final SearchPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout,
    // naming the field or method that needed it.
    target.et_search_phone = Utils.findRequiredViewAsType(source, R.id.et_search_phone, "field 'et_search_phone'", EditText.class);
    // One lookup serves both the iv_close field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'clear'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops clicks that arrive right after another click, so a double tap
    // on search does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_search_result_tag = Utils.findRequiredViewAsType(source, R.id.fl_search_result_tag, "field 'fl_search_result_tag'", FrameLayout.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.iv_error_img = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'iv_error_img'", ImageView.class);
    target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
    target.tv_error_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_error_sub_title, "field 'tv_error_sub_title'", TextView.class);
    // The back view gets a click handler only; no field in the activity holds it.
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
    SearchPhoneActivity target = this.target;
    // A second unbind call throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_phone = null;
    target.iv_close = null;
    target.tv_search = null;
    target.tv_title = null;
    target.fl_search_result_tag = null;
    target.ll_empty = null;
    target.iv_error_img = null;
    target.tv_error_title = null;
    target.tv_error_sub_title = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // callbacks.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
