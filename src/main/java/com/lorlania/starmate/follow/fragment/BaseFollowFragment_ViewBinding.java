/*
 * Binds BaseFollowFragment's listView and ll_empty to the views with ids lv_list and ll_empty
 * under the given root, and throws if either is missing or listView is not an XListView. unbind
 * nulls both fields and drops the target, so a second call throws IllegalStateException.
 */
package com.lorlania.starmate.follow.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public class BaseFollowFragment_ViewBinding implements Unbinder {
  private BaseFollowFragment target;

  public BaseFollowFragment_ViewBinding(BaseFollowFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", XListView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
  }

  @Override
  public void unbind() {
    BaseFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ll_empty = null;
  }
}
