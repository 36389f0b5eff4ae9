/*
 * Connects the activity's annotated view fields to views found under a root view, and undoes that
 * on unbind. The constructor looks up each required view by id and assigns it to the matching
 * field. It also routes the title-left view's clicks through a debouncing listener to the
 * activity's onClick. unbind nulls every field and removes that listener. The clicked view is kept
 * in its own field so it can still be reached after the activity's field is cleared.
 */
package com.lorlania.starmate.sharemate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public class SharedSourceListActivity_ViewBinding implements Unbinder {
  private SharedSourceListActivity target;

  /**
   * Held separately so unbind can detach the click listener after the activity's field has been
   * nulled.
   */
  private View viewLlTitleLeft;

  public SharedSourceListActivity_ViewBinding(SharedSourceListActivity target) {
    // Uses the window's decor view as the root, so every required id must already be in the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public SharedSourceListActivity_ViewBinding(final SharedSourceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewLlTitleLeft = view;
    // Taps are debounced before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitleMiddle = Utils.findRequiredViewAsType(source, R.id.ll_title_middle, "field 'llTitleMiddle'", LinearLayout.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.lvLsit = Utils.findRequiredViewAsType(source, R.id.lv_lsit, "field 'lvLsit'", XListView.class);
    target.llNoNetErrorPage = Utils.findRequiredViewAsType(source, R.id.ll_no_net_error_page, "field 'llNoNetErrorPage'", LinearLayout.class);
    target.ivErrorImg = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'ivErrorImg'", ImageView.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", TextView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llServerErrorPage = Utils.findRequiredViewAsType(source, R.id.ll_server_error_page, "field 'llServerErrorPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SharedSourceListActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.llTitleMiddle = null;
    target.llTitleBack = null;
    target.lvLsit = null;
    target.llNoNetErrorPage = null;
    target.ivErrorImg = null;
    target.tvErrorTitle = null;
    target.llEmpty = null;
    target.llServerErrorPage = null;

    viewLlTitleLeft.setOnClickListener(null);
    viewLlTitleLeft = null;
  }
}
