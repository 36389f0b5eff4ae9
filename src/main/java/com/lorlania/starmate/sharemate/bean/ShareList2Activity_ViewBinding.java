/*
 * Connects a ShareList2Activity's view fields to views in its layout and sends taps on the title's
 * left area to the activity's onClick; unbind releases them again. The constructor looks up each
 * id under the source view and throws if a required view is missing or has the wrong type. It
 * keeps the left-title view so that unbind can detach its listener. unbind may run only once; a
 * second call throws.
 */
package com.lorlania.starmate.sharemate.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShareList2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShareList2Activity target;

  /**
   * Held apart from target.llTitleLeft so that the listener can still be removed after the
   * target's fields are cleared.
   */
  private View llTitleLeftView;

  public ShareList2Activity_ViewBinding(ShareList2Activity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShareList2Activity_ViewBinding(final ShareList2Activity target, View source) {
    this.target = target;

    target.lvlist = Utils.findRequiredViewAsType(source, R.id.lvlist, "field 'lvlist'", PinnedSectionListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores a further tap that arrives while the previous one is still
    // pending, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitleMiddle = Utils.findRequiredViewAsType(source, R.id.ll_title_middle, "field 'llTitleMiddle'", LinearLayout.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.llNoNetErrorPage = Utils.findRequiredViewAsType(source, R.id.ll_no_net_error_page, "field 'llNoNetErrorPage'", LinearLayout.class);
    target.ivErrorImg = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'ivErrorImg'", ImageView.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", TextView.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llServerErrorPage = Utils.findRequiredViewAsType(source, R.id.ll_server_error_page, "field 'llServerErrorPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareList2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvlist = null;
    target.ptr = null;
    target.llTitleLeft = null;
    target.llTitleMiddle = null;
    target.llTitleRight = null;
    target.llTitleBack = null;
    target.llNoNetErrorPage = null;
    target.ivErrorImg = null;
    target.tvErrorTitle = null;
    target.llEmpty = null;
    target.llServerErrorPage = null;

    // Goes through the saved view because target.llTitleLeft was nulled above.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
