/*
 * Binds the views of a DetailHouseInfoModule: the constructor looks up fifteen TextViews in the
 * source view and stores them in the target's fields. It also attaches click handlers to two more
 * views, which forward to the target's openSrc and juBao. Those two clickable views are kept in
 * this object so that unbind can detach their listeners later. unbind clears every field the
 * constructor set, and it can run only once per binding.
 */
package com.lorlania.starmate.push.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class DetailHouseInfoModule_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DetailHouseInfoModule target;

  /**
   * Held only so unbind can remove the click listener, because the target has no field for these
   * views.
   */
  private View viewTvSrc;
  private View viewTvJubao;

  public DetailHouseInfoModule_ViewBinding(final DetailHouseInfoModule target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and puts
    // the quoted field name in the message. A layout missing any of these ids therefore fails
    // during binding rather than later.
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_info_desc = Utils.findRequiredViewAsType(source, R.id.tv_info_desc, "field 'tv_info_desc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_info_price = Utils.findRequiredViewAsType(source, R.id.tv_info_price, "field 'tv_info_price'", TextView.class);
    target.tv_info_price_name = Utils.findRequiredViewAsType(source, R.id.tv_info_price_name, "field 'tv_info_price_name'", TextView.class);
    target.tv_info_huxin = Utils.findRequiredViewAsType(source, R.id.tv_info_huxin, "field 'tv_info_huxin'", TextView.class);
    target.tv_info_huxin_name = Utils.findRequiredViewAsType(source, R.id.tv_info_huxin_name, "field 'tv_info_huxin_name'", TextView.class);
    target.tv_info_area = Utils.findRequiredViewAsType(source, R.id.tv_info_area, "field 'tv_info_area'", TextView.class);
    target.tv_info_area_name = Utils.findRequiredViewAsType(source, R.id.tv_info_area_name, "field 'tv_info_area_name'", TextView.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
    target.tv_price_content = Utils.findRequiredViewAsType(source, R.id.tv_price_content, "field 'tv_price_content'", TextView.class);
    target.tv_floor_title = Utils.findRequiredViewAsType(source, R.id.tv_floor_title, "field 'tv_floor_title'", TextView.class);
    target.tv_floor_content = Utils.findRequiredViewAsType(source, R.id.tv_floor_content, "field 'tv_floor_content'", TextView.class);
    target.tv_src_title = Utils.findRequiredViewAsType(source, R.id.tv_src_title, "field 'tv_src_title'", TextView.class);
    target.tv_src_content = Utils.findRequiredViewAsType(source, R.id.tv_src_content, "field 'tv_src_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_src, "method 'openSrc'");
    viewTvSrc = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls openSrc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSrc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jubao, "method 'juBao'");
    viewTvJubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.juBao();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling the field makes a second unbind call hit the null check
    // and throw.
    DetailHouseInfoModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info_title = null;
    target.tv_info_desc = null;
    target.tv_time = null;
    target.tv_info_price = null;
    target.tv_info_price_name = null;
    target.tv_info_huxin = null;
    target.tv_info_huxin_name = null;
    target.tv_info_area = null;
    target.tv_info_area_name = null;
    target.tv_price_title = null;
    target.tv_price_content = null;
    target.tv_floor_title = null;
    target.tv_floor_content = null;
    target.tv_src_title = null;
    target.tv_src_content = null;

    // Removing the listeners releases the anonymous classes that capture target, so the module can
    // be collected after unbinding.
    viewTvSrc.setOnClickListener(null);
    viewTvSrc = null;
    viewTvJubao.setOnClickListener(null);
    viewTvJubao = null;
  }
}
