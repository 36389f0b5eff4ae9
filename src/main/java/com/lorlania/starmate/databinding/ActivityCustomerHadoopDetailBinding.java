/*
 * Binds the nine required views of the activity_customer_hadoop_detail layout to final fields
 * alongside the LinearLayout root: five HadoopMinxiView instances, two LinearLayouts, a TextView
 * and an FSRotateTextView. The inflate overloads create the tree and hand its root to bind. bind
 * looks up each id in a fixed order and throws, naming the first missing id, rather than return a
 * binding with a null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.HadoopMinxiView;
import com.lorlania.broker.view.FSRotateTextView;
import com.lorlania.starmate.R;

public final class ActivityCustomerHadoopDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as HadoopMinxiView, so bind's cast needs dmv_baobei to be that class or a subclass in
   * the layout; the same holds for the four other dmv fields.
   */
  public final HadoopMinxiView dmvBaobei;

  public final HadoopMinxiView dmvErshoufangdaikan;

  public final HadoopMinxiView dmvGenjin;

  public final HadoopMinxiView dmvJingjiren;

  public final HadoopMinxiView dmvXinfangdaikan;

  public final LinearLayout llContent;

  public final LinearLayout llEmpty;

  public final TextView tvTintMsg;

  public final FSRotateTextView tvWatermark;

  /**
   * Private; only bind constructs an instance, and only after all nine lookups have returned
   * non-null.
   */
  private ActivityCustomerHadoopDetailBinding(LinearLayout rootView,
      HadoopMinxiView dmvBaobei, HadoopMinxiView dmvErshoufangdaikan,
      HadoopMinxiView dmvGenjin, HadoopMinxiView dmvJingjiren,
      HadoopMinxiView dmvXinfangdaikan, LinearLayout llContent,
      LinearLayout llEmpty, TextView tvTintMsg,
      FSRotateTextView tvWatermark) {
    this.rootView = rootView;
    this.dmvBaobei = dmvBaobei;
    this.dmvErshoufangdaikan = dmvErshoufangdaikan;
    this.dmvGenjin = dmvGenjin;
    this.dmvJingjiren = dmvJingjiren;
    this.dmvXinfangdaikan = dmvXinfangdaikan;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.tvTintMsg = tvTintMsg;
    this.tvWatermark = tvWatermark;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerHadoopDetailBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached tree and must place it in the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerHadoopDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is this layout's root; parent, if given, only
    // supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_customer_hadoop_detail, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomerHadoopDetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break from this block skips the return and lands on the exception code; the end of the
    // block is the one normal exit.
    missingId: {
      id = R.id.dmv_baobei;
      HadoopMinxiView dmvBaobei = (HadoopMinxiView) rootView.findViewById(id);
      if (dmvBaobei == null) {
        break missingId;
      }

      id = R.id.dmv_ershoufangdaikan;
      HadoopMinxiView dmvErshoufangdaikan = (HadoopMinxiView) rootView.findViewById(id);
      if (dmvErshoufangdaikan == null) {
        break missingId;
      }

      id = R.id.dmv_genjin;
      HadoopMinxiView dmvGenjin = (HadoopMinxiView) rootView.findViewById(id);
      if (dmvGenjin == null) {
        break missingId;
      }

      id = R.id.dmv_jingjiren;
      HadoopMinxiView dmvJingjiren = (HadoopMinxiView) rootView.findViewById(id);
      if (dmvJingjiren == null) {
        break missingId;
      }

      id = R.id.dmv_xinfangdaikan;
      HadoopMinxiView dmvXinfangdaikan = (HadoopMinxiView) rootView.findViewById(id);
      if (dmvXinfangdaikan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tint_msg;
      TextView tvTintMsg = (TextView) rootView.findViewById(id);
      if (tvTintMsg == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      FSRotateTextView tvWatermark = (FSRotateTextView) rootView.findViewById(id);
      if (tvWatermark == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens last, so a wrong root type is detected only after
      // all nine views are found.
      return new ActivityCustomerHadoopDetailBinding((LinearLayout) rootView, dmvBaobei,
          dmvErshoufangdaikan, dmvGenjin, dmvJingjiren, dmvXinfangdaikan, llContent, llEmpty,
          tvTintMsg, tvWatermark);
    }
    // Reached only after a break; for example, if the five dmv views are found but ll_content is
    // not, id holds R.id.ll_content and getResourceName yields its full package:id/ll_content name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
