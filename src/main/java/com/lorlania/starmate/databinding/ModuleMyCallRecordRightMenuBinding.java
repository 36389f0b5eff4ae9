/*
 * Binds the module_my_call_record_right_menu layout: a LinearLayout root containing three
 * FSGridViewForScrollView grids, two nested LinearLayouts, a ScrollView and three TextViews.
 * Either inflate overload builds the tree and delegates to bind. bind resolves all nine children
 * by id in a fixed order and fails on the first one not found, so holders of a binding can use
 * every field without null checks. Nothing is cached between calls, and each bind builds a new
 * instance.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSGridViewForScrollView;

public final class ModuleMyCallRecordRightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under gv_scope is not an FSGridViewForScrollView, the implicit cast in bind throws
   * ClassCastException rather than the missing-view error. The same holds for gv_time and gv_type.
   */
  @NonNull
  public final FSGridViewForScrollView gvScope;

  @NonNull
  public final FSGridViewForScrollView gvTime;

  @NonNull
  public final FSGridViewForScrollView gvType;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llMyhouseResourceDraMain;

  /**
   * Looked up under the id scrollView, which is camel case, unlike the snake-case ids of the other
   * children.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  private ModuleMyCallRecordRightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FSGridViewForScrollView gvScope, @NonNull FSGridViewForScrollView gvTime,
      @NonNull FSGridViewForScrollView gvType, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llMyhouseResourceDraMain, @NonNull ScrollView scrollView,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.gvScope = gvScope;
    this.gvTime = gvTime;
    this.gvType = gvType;
    this.llBg = llBg;
    this.llMyhouseResourceDraMain = llMyhouseResourceDraMain;
    this.scrollView = scrollView;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMyCallRecordRightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyCallRecordRightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters for the root, while the false
    // flag keeps it from attaching, so the return value is the menu root. Attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.module_my_call_record_right_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyCallRecordRightMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order gv_scope, gv_time, gv_type, ll_bg, ll_myhouse_resource_dra_main,
    // scrollView, tv_cancle, tv_confirm, tv_reset. The first null breaks out with id still set to
    // that view's id, and later views are never searched.
    missingId: {
      id = R.id.gv_scope;
      FSGridViewForScrollView gvScope = rootView.findViewById(id);
      if (gvScope == null) {
        break missingId;
      }

      id = R.id.gv_time;
      FSGridViewForScrollView gvTime = rootView.findViewById(id);
      if (gvTime == null) {
        break missingId;
      }

      id = R.id.gv_type;
      FSGridViewForScrollView gvType = rootView.findViewById(id);
      if (gvType == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_myhouse_resource_dra_main;
      LinearLayout llMyhouseResourceDraMain = rootView.findViewById(id);
      if (llMyhouseResourceDraMain == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      return new ModuleMyCallRecordRightMenuBinding((LinearLayout) rootView, gvScope, gvTime,
          gvType, llBg, llMyhouseResourceDraMain, scrollView, tvCancle, tvConfirm, tvReset);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing tv_reset
    // is reported by name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
