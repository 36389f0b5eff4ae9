/*
 * Connects a CustomerHadoopDetailActivity to its views. The constructor finds each required view
 * under the source root and casts it into the activity's fields, including the five
 * HadoopMinxiView sections, then wires the left title bar to close() through a debounced listener.
 * unbind() may be called once; it nulls those fields, removes the listener, and throws if called
 * again.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodor.imsdk.R;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.HadoopMinxiView;

public class CustomerHadoopDetailActivity_ViewBinding implements Unbinder {
  private CustomerHadoopDetailActivity target;

  /**
   * Kept only so unbind() can detach the close listener, since the view has no field on the
   * activity.
   */
  private View view7f0a0621;

  public CustomerHadoopDetailActivity_ViewBinding(CustomerHadoopDetailActivity target) {
    // Searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerHadoopDetailActivity_ViewBinding(final CustomerHadoopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_title's id comes from the imported com.norvodor.imsdk.R while the others use
    // com.lorlania.starmate.R. Each lookup throws if its view is missing or of another class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_watermark = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_watermark, "field 'tv_watermark'", TextView.class);
    target.tv_tint_msg = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_tint_msg, "field 'tv_tint_msg'", TextView.class);
    target.dmv_baobei = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.dmv_baobei, "field 'dmv_baobei'", HadoopMinxiView.class);
    target.dmv_xinfangdaikan = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.dmv_xinfangdaikan, "field 'dmv_xinfangdaikan'", HadoopMinxiView.class);
    target.dmv_ershoufangdaikan = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.dmv_ershoufangdaikan, "field 'dmv_ershoufangdaikan'", HadoopMinxiView.class);
    target.dmv_genjin = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.dmv_genjin, "field 'dmv_genjin'", HadoopMinxiView.class);
    target.dmv_jingjiren = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.dmv_jingjiren, "field 'dmv_jingjiren'", HadoopMinxiView.class);
    view = Utils.findRequiredView(source, com.lorlania.starmate.R.id.ll_title_left, "method 'close'");
    view7f0a0621 = view;
    // Debounced, so a quick double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerHadoopDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_watermark = null;
    target.tv_tint_msg = null;
    target.dmv_baobei = null;
    target.dmv_xinfangdaikan = null;
    target.dmv_ershoufangdaikan = null;
    target.dmv_genjin = null;
    target.dmv_jingjiren = null;

    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
  }
}
