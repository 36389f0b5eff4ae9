/*
 * Binds the act_attendance layout, whose ConstraintLayout root holds thirteen referenced children.
 * They are a coordinator with a collapsing app bar that contains a background image, a toolbar
 * holding a back button and a title, and a frame for function content. The frame holds two
 * ViewStubs, along with a subtitle, a pull-to-refresh container and a RecyclerView for the list.
 * inflate builds the tree and always finishes in bind. bind looks up all thirteen by ID in
 * alphabetical order of field name and throws on the first that is absent. The stub fields are
 * references to unexpanded stubs, so whatever they later inflate is not covered by this binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView attContent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The FrameLayout behind fun_layout. Its children are not bound here, apart from the two stubs,
   * which bind finds anywhere below the root by ID.
   */
  @NonNull
  public final FrameLayout funLayout;

  /**
   * Typed as CollapsingToolbarLayout, so the view with ID fun_layout_parent must be that class or
   * a subclass of it.
   */
  @NonNull
  public final CollapsingToolbarLayout funLayoutParent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * After ViewStub.inflate() runs, the stub removes itself from the tree and is replaced by its
   * layout. This field then points to a detached stub, and the inflated content has to be taken
   * from the return value of inflate().
   */
  @NonNull
  public final ViewStub vsAttFun;

  /**
   * Same stub rules as vsAttFun.
   */
  @NonNull
  public final ViewStub vsAttFunEmpty;

  private ActAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RecyclerView attContent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout funLayout,
      @NonNull CollapsingToolbarLayout funLayoutParent, @NonNull ImageView imgBg,
      @NonNull ImageView ivBack, @NonNull TextView subTitle1,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull Toolbar toolbarLayout,
      @NonNull TextView tvTopTitle, @NonNull ViewStub vsAttFun, @NonNull ViewStub vsAttFunEmpty) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.attContent = attContent;
    this.coordinatorLayout = coordinatorLayout;
    this.funLayout = funLayout;
    this.funLayoutParent = funLayoutParent;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.subTitle1 = subTitle1;
    this.swipeLayout = swipeLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvTopTitle = tvTopTitle;
    this.vsAttFun = vsAttFun;
    this.vsAttFunEmpty = vsAttFunEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, attachToRoot stays false and the addView below does the
    // attaching, so the ViewStubs are still unexpanded when bind sees them.
    View root = inflater.inflate(R.layout.act_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field-name order, from appbar_layout down to vs_att_fun_empty. So if both the
    // app bar and a stub are missing, the error names appbar_layout.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.att_content;
      RecyclerView attContent = rootView.findViewById(id);
      if (attContent == null) {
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

      id = R.id.fun_layout_parent;
      CollapsingToolbarLayout funLayoutParent = rootView.findViewById(id);
      if (funLayoutParent == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The stubs must still be in the tree for these lookups to succeed. Calling bind on a tree
      // where a stub has already replaced itself can fail here and throw.
      id = R.id.vs_att_fun;
      ViewStub vsAttFun = rootView.findViewById(id);
      if (vsAttFun == null) {
        break missingId;
      }

      id = R.id.vs_att_fun_empty;
      ViewStub vsAttFunEmpty = rootView.findViewById(id);
      if (vsAttFunEmpty == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException. The arguments must follow the constructor's order, because several of
      // them share a type: two ImageViews, three TextViews and two ViewStubs.
      return new ActAttendanceBinding((ConstraintLayout) rootView, appbarLayout, attContent,
          coordinatorLayout, funLayout, funLayoutParent, imgBg, ivBack, subTitle1, swipeLayout,
          toolbarLayout, tvTopTitle, vsAttFun, vsAttFunEmpty);
    }
    // Only reachable by a break from the labelled block, so id always holds the ID of the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
