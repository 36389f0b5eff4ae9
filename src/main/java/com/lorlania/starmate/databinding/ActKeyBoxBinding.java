/*
 * Binds the act_key_box layout, which combines an app bar with a toolbar, a coordinator layout, a
 * key RecyclerView with a pull-to-refresh container, a scan button row, a subtitle, an included
 * title bar and two view stubs. bind looks up the twelve children in a fixed order and throws
 * naming the first missing one. The title bar is the one child not stored as a raw view: its root
 * is found by id and wrapped in its own TopTitleBarBinding. Both stubs are stored uninflated, so
 * the caller decides which to inflate.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IconButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ActKeyBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout funLayout;

  @NonNull
  public final RecyclerView keyContent;

  @NonNull
  public final IconButton scanBtn;

  @NonNull
  public final LinearLayout scanParent;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * A nested binding, not a view: use titleBar.getRoot() to reach the included view itself.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final Toolbar toolbarLayout;

  /**
   * This field keeps pointing at the stub. Once the stub is inflated it removes itself from the
   * hierarchy, so take the inflated view from inflate()'s return value, not from this field.
   */
  @NonNull
  public final ViewStub vsKeyFun;

  @NonNull
  public final ViewStub vsKeyFunEmpty;

  private ActKeyBoxBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout funLayout,
      @NonNull RecyclerView keyContent, @NonNull IconButton scanBtn,
      @NonNull LinearLayout scanParent, @NonNull TextView subTitle1,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull Toolbar toolbarLayout, @NonNull ViewStub vsKeyFun, @NonNull ViewStub vsKeyFunEmpty) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.funLayout = funLayout;
    this.keyContent = keyContent;
    this.scanBtn = scanBtn;
    this.scanParent = scanParent;
    this.subTitle1 = subTitle1;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.vsKeyFun = vsKeyFun;
    this.vsKeyFunEmpty = vsKeyFunEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActKeyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActKeyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs; attaching afterwards with addView gives the same end result as attaching during
    // inflation.
    View root = inflater.inflate(R.layout.act_key_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActKeyBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fun_layout;
      FrameLayout funLayout = rootView.findViewById(id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.key_content;
      RecyclerView keyContent = rootView.findViewById(id);
      if (keyContent == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      // The layout must declare IconButton, or a subclass, for scan_btn, because findViewById's
      // result is cast to that type on assignment.
      IconButton scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_parent;
      LinearLayout scanParent = rootView.findViewById(id);
      if (scanParent == null) {
        break missingId;
      }

      id = R.id.sub_title1;
      TextView subTitle1 = rootView.findViewById(id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because the nested binding, not this method, decides which class
      // the included root must be.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TopTitleBarBinding.bind receives a non-null view. Any
      // exception it throws propagates out of this bind directly, not through the missingId path
      // below.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vs_key_fun;
      ViewStub vsKeyFun = rootView.findViewById(id);
      if (vsKeyFun == null) {
        break missingId;
      }

      id = R.id.vs_key_fun_empty;
      ViewStub vsKeyFunEmpty = rootView.findViewById(id);
      if (vsKeyFunEmpty == null) {
        break missingId;
      }

      // Thirteen arguments in constructor order. The root and scanParent share the LinearLayout
      // type, and the two ViewStubs share a type, so a swapped pair would compile but bind the
      // wrong views.
      return new ActKeyBoxBinding((LinearLayout) rootView, appbarLayout, coordinatorLayout,
          funLayout, keyContent, scanBtn, scanParent, subTitle1, swipeLayout, binding_titleBar,
          toolbarLayout, vsKeyFun, vsKeyFunEmpty);
    }
    // Covers every lookup here, including title_bar. For example, a layout lacking
    // vs_key_fun_empty passes the first eleven checks, and the message names that stub's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
