/*
 * Gives typed access to the home_menu_item layout. It covers a content container and a note text,
 * a reload text and a progress bar, plus three views named for the loading, load-complete and
 * load-fail states. inflate builds the tree from the resource and passes it to bind, which
 * resolves the children by id in a fixed order. bind returns an instance only when all of them are
 * found and otherwise throws for the first missing id. The root is itself one of the exposed
 * views, so getRoot and llHomeMenuItem return the same LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class HomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoadComplete;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llHomeMenuContent;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout llHomeMenuItem;

  @NonNull
  public final LinearLayout llLoadFail;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvHomeMenuNote;

  @NonNull
  public final TextView tvReload;

  /**
   * Private, so an instance exists only after bind has found all seven looked-up views.
   */
  private HomeMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoadComplete, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llHomeMenuContent, @NonNull LinearLayout llHomeMenuItem,
      @NonNull LinearLayout llLoadFail, @NonNull ProgressBar progressBar2,
      @NonNull TextView tvHomeMenuNote, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.flLoadComplete = flLoadComplete;
    this.flLoading = flLoading;
    this.llHomeMenuContent = llHomeMenuContent;
    this.llHomeMenuItem = llHomeMenuItem;
    this.llLoadFail = llLoadFail;
    this.progressBar2 = progressBar2;
    this.tvHomeMenuNote = tvHomeMenuNote;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root. The manual addView below
    // does the attaching, and bind always gets the root.
    View root = inflater.inflate(R.layout.home_menu_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuItemBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_load_complete;
      FrameLayout flLoadComplete = rootView.findViewById(id);
      if (flLoadComplete == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_home_menu_content;
      LinearLayout llHomeMenuContent = rootView.findViewById(id);
      if (llHomeMenuContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can never take the missing-view
      // branch. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups. While this runs, id still holds the previous lookup's value, which does
      // not matter because nothing below reads it before reassigning.
      LinearLayout llHomeMenuItem = (LinearLayout) rootView;

      id = R.id.ll_load_fail;
      LinearLayout llLoadFail = rootView.findViewById(id);
      if (llLoadFail == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_home_menu_note;
      TextView tvHomeMenuNote = rootView.findViewById(id);
      if (tvHomeMenuNote == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = rootView.findViewById(id);
      if (tvReload == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is passed twice, once as the root and once as
      // llHomeMenuItem.
      return new HomeMenuItemBinding((LinearLayout) rootView, flLoadComplete, flLoading,
          llHomeMenuContent, llHomeMenuItem, llLoadFail, progressBar2, tvHomeMenuNote, tvReload);
    }
    // id is the last id assigned, which is the lookup that returned null, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
