/*
 * Binds FollowManagerDetailActivity's fields to views under a given root and routes clicks on five
 * views to its last, next, onclickhouse, play and close methods through DebouncingOnClickListener.
 * The one-argument constructor uses the activity window's decor view as that root. unbind nulls
 * every bound field and detaches each stored click listener, and a second unbind call throws
 * IllegalStateException.
 */
package com.lorlania.starmate.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public class FollowManagerDetailActivity_ViewBinding implements Unbinder {
  private FollowManagerDetailActivity target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131363365;

  private View view2131364388;

  private View view2131364438;

  private View view2131364308;

  private View view2131362912;

  public FollowManagerDetailActivity_ViewBinding(FollowManagerDetailActivity target) {
    // Looks views up from the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowManagerDetailActivity_ViewBinding(final FollowManagerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the string
    // names the field for that error message.
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // Views that carry both a field and a click method are found once, cast into the field, stored
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'last'");
    target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", TextView.class);
    view2131364388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.last();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131364438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tv_house' and method 'onclickhouse'");
    target.tv_house = Utils.castView(view, R.id.tv_house, "field 'tv_house'", TextView.class);
    view2131364308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickhouse();
      }
    });
    target.layout_seek_bar = Utils.findRequiredViewAsType(source, R.id.layout_seek_bar, "field 'layout_seek_bar'", LinearLayout.class);
    target.item_total_time = Utils.findRequiredViewAsType(source, R.id.item_total_time, "field 'item_total_time'", TextView.class);
    target.item_seekbar = Utils.findRequiredViewAsType(source, R.id.item_seekbar, "field 'item_seekbar'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'play'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view2131362912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    // The back area is only clicked, not kept as a field, so it is stored only here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_top_title_bar_left, "method 'close'");
    view2131363365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FollowManagerDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;
    target.ll_content = null;
    target.tv_last = null;
    target.tv_next = null;
    target.tv_house = null;
    target.layout_seek_bar = null;
    target.item_total_time = null;
    target.item_seekbar = null;
    target.iv_play = null;
    target.ll_audio = null;

    // Listeners are set to null so the views no longer hold the activity through the captured
    // target.
    view2131364388.setOnClickListener(null);
    view2131364388 = null;
    view2131364438.setOnClickListener(null);
    view2131364438 = null;
    view2131364308.setOnClickListener(null);
    view2131364308 = null;
    view2131362912.setOnClickListener(null);
    view2131362912 = null;
    view2131363365.setOnClickListener(null);
    view2131363365 = null;
  }
}
