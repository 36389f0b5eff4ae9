/*
 * Gives typed access to the views of the act_video_picker layout so callers can use them without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required view by id, wraps the title sub-layout in its own LayoutTitleBinding and
 * builds the instance. bind can also be called on a tree that already exists. If any required view
 * is absent, no binding is built and an exception names the missing id.
 */
package com.yh.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yh.videoeditor.R;
import com.yh.videoeditor.video.VideoController;

public final class ActVideoPickerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView contentVideo;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Binding for the nested title layout, made by LayoutTitleBinding.bind on the view found under
   * layout_title, so its buttons and text are reached through this object rather than directly.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final FrameLayout maskedView;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final VideoController videoController;

  @NonNull
  public final CollapsingToolbarLayout videoLayout;

  @NonNull
  public final SurfaceView videoShow;

  /**
   * Private, so instances come only from bind, which checks that each argument was found before
   * calling it.
   */
  private ActVideoPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RecyclerView contentVideo,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull FrameLayout maskedView, @NonNull Toolbar toolbarLayout,
      @NonNull VideoController videoController, @NonNull CollapsingToolbarLayout videoLayout,
      @NonNull SurfaceView videoShow) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentVideo = contentVideo;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutTitle = layoutTitle;
    this.maskedView = maskedView;
    this.toolbarLayout = toolbarLayout;
    this.videoController = videoController;
    this.videoLayout = videoLayout;
    this.videoShow = videoShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, with parent used only to supply layout params, and
   * is then added by hand when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ActVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the first absent view in
    // the order of the lookups below.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_video;
      RecyclerView contentVideo = rootView.findViewById(id);
      if (contentVideo == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Reached only once the title view exists; its own bind then checks the title's children and
      // throws for the first one that is absent.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.masked_view;
      FrameLayout maskedView = rootView.findViewById(id);
      if (maskedView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.video_controller;
      VideoController videoController = rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_layout;
      CollapsingToolbarLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_show;
      SurfaceView videoShow = rootView.findViewById(id);
      if (videoShow == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other type throws ClassCastException
      // even when every view was found.
      return new ActVideoPickerBinding((ConstraintLayout) rootView, appbarLayout, contentVideo,
          coordinatorLayout, binding_layoutTitle, maskedView, toolbarLayout, videoController,
          videoLayout, videoShow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
