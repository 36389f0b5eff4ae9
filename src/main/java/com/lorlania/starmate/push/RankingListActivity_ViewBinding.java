/*
 * Connects RankingListActivity's annotated fields to views and its back button to close, and
 * clears them again. The one-argument constructor searches the window's decor view; unbind may run
 * only once and also removes the click listener it set.
 */
package com.lorlania.starmate.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  private View ivBackView;

  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.observableListView, "field 'listView'", ObservableListView.class);
    target.rl_title_root = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rl_title_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'close'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so that unbind can remove the listener.
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so close runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.v_title_divider = Utils.findRequiredView(source, R.id.v_title_divider, "field 'v_title_divider'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_title_root = null;
    target.iv_back = null;
    target.v_title_divider = null;
    target.tv_title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
