/*
 * Gives typed access to the views of the fragment_video_picker layout, which bind looks up under
 * the same ids and types as ActVideoPickerBinding. An inflate call creates the tree and passes its
 * root to bind, or bind is given a tree inflated elsewhere. bind checks each required view in
 * turn, builds a LayoutTitleBinding for the nested title, and only then creates the instance. The
 * first missing view ends the build with an exception carrying its resource name.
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

public final class FragmentVideoPickerBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type, so the layout must use one
   * at its top.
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
   * Built from the view under layout_title by LayoutTitleBinding.bind, so the title's buttons and
   * text are reached through it.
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
   * Private so that only bind creates instances, and only after every view has been found.
   */
  private FragmentVideoPickerBinding(@NonNull ConstraintLayout rootView,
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
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent only lends layout params, and the root is added by
   * hand when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so breaking out leaves it at the first view not found,
    // checked in the order shown.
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
      // Nested bind runs only when the title view exists and throws on its own if a child of the
      // title is missing.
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

      // Fails with ClassCastException if rootView is not a ConstraintLayout, even though all
      // lookups passed.
      return new FragmentVideoPickerBinding((ConstraintLayout) rootView, appbarLayout, contentVideo,
          coordinatorLayout, binding_layoutTitle, maskedView, toolbarLayout, videoController,
          videoLayout, videoShow);
    }
    // Only reached by a break, with id naming the missing view; getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
