/*
 * Connects a CustomerHadoopActivity to its views: the constructor looks up each required view
 * under the source root, casts it and stores it in the activity's fields, then attaches debounced
 * click listeners that call the activity's ll_houses_title() and close() methods. The two clicked
 * views are also kept in the fields view7f0a0589 and view7f0a0621 so that unbind() can detach
 * their listeners later. unbind() may run once, after construction; it nulls every view field on
 * the activity and both listeners, and a second call throws.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodor.imsdk.R;
import com.lorlania.broker.view.FSFlowLayout;

public class CustomerHadoopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and that is how it detects a
   * repeated call.
   */
  private CustomerHadoopActivity target;

  /**
   * Header view of the houses section, held only so unbind() can remove its click listener.
   */
  private View view7f0a0589;

  /**
   * Left title bar view, held only so unbind() can remove the listener that calls close().
   */
  private View view7f0a0621;

  public CustomerHadoopActivity_ViewBinding(CustomerHadoopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerHadoopActivity_ViewBinding(final CustomerHadoopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source. The AsType variant also fails if the
    // view is not of the given class. The quoted text names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_watermark = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_watermark, "field 'tv_watermark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, io.dcloud.base.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_create = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_create, "field 'tv_create'", TextView.class);
    target.iv_like_broker = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.iv_like_broker, "field 'iv_like_broker'", ImageView.class);
    target.ll_houses = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_houses, "field 'll_houses'", LinearLayout.class);
    // ll_houses_title is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, com.lorlania.starmate.R.id.ll_houses_title, "field 'll_houses_title' and method 'll_houses_title'");
    target.ll_houses_title = Utils.castView(view, com.lorlania.starmate.R.id.ll_houses_title, "field 'll_houses_title'", LinearLayout.class);
    view7f0a0589 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-loop pass, so a rapid double tap calls ll_houses_title() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_houses_title();
      }
    });
    target.tv_houses_title = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_houses_title, "field 'tv_houses_title'", TextView.class);
    target.iv_houses_title_arrow = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.iv_houses_title_arrow, "field 'iv_houses_title_arrow'", ImageView.class);
    target.ll_houses_content = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_houses_content, "field 'll_houses_content'", LinearLayout.class);
    target.ll_contact = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.fsf_contact_content = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.fsf_contact_content, "field 'fsf_contact_content'", FSFlowLayout.class);
    target.ll_activity = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.ll_activity_content = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_activity_content, "field 'll_activity_content'", LinearLayout.class);
    target.tv_refresh_time = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_refresh_time, "field 'tv_refresh_time'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_buiding = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.tv_buiding, "field 'tv_buiding'", TextView.class);
    target.ll_broker_root = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_broker_root, "field 'll_broker_root'", LinearLayout.class);
    target.ll_service = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.ll_buiding = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_buiding, "field 'll_buiding'", LinearLayout.class);
    target.ll_title_right = Utils.findRequiredViewAsType(source, com.lorlania.starmate.R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    // ll_title_left has only a click method and no field, so it is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, com.lorlania.starmate.R.id.ll_title_left, "method 'close'");
    view7f0a0621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerHadoopActivity target = this.target;
    // A second call throws instead of dereferencing the listener views, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_watermark = null;
    target.tv_name = null;
    target.tv_create = null;
    target.iv_like_broker = null;
    target.ll_houses = null;
    target.ll_houses_title = null;
    target.tv_houses_title = null;
    target.iv_houses_title_arrow = null;
    target.ll_houses_content = null;
    target.ll_contact = null;
    target.fsf_contact_content = null;
    target.ll_activity = null;
    target.ll_activity_content = null;
    target.tv_refresh_time = null;
    target.tv_service = null;
    target.tv_buiding = null;
    target.ll_broker_root = null;
    target.ll_service = null;
    target.ll_buiding = null;
    target.ll_title_right = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f0a0589.setOnClickListener(null);
    view7f0a0589 = null;
    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
  }
}
