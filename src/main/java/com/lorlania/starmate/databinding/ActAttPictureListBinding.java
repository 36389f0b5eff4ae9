/*
 * Gives typed access to the act_att_picture_list layout: a RecyclerView for content, a
 * swipe-refresh container and an included title bar under a LinearLayout root. inflate builds the
 * tree and passes its root to bind, which resolves the children by id and either constructs the
 * binding or throws on the first missing one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttPictureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attPictureContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttPictureListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attPictureContent, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.attPictureContent = attPictureContent;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttPictureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttPictureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attachToParent is not forwarded. A given
    // parent still supplies layout params, and it must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.act_att_picture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttPictureListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.att_picture_content;
      RecyclerView attPictureContent = rootView.findViewById(id);
      if (attPictureContent == null) {
        break missingId;
      }

      // This id is swipeLayout, in camel case unlike the other ids of this layout, so a missing
      // one is reported as id/swipeLayout.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout for this cast; every argument has passed its null check by
      // this point.
      return new ActAttPictureListBinding((LinearLayout) rootView, attPictureContent, swipeLayout,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
