/*
 * Wraps the act_video_store layout: inflate builds it, and bind finds four required children by id
 * in a fixed order before the private constructor stores them with the LinearLayout root. The
 * title bar is an included layout, so bind wraps its view in a TopTitleBarBinding and exposes that
 * nested binding instead of the raw view.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActVideoStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Nested binding over the title_bar view, built by TopTitleBarBinding.bind during bind.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView videoContent;

  private ActVideoStoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull RecyclerView videoContent) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.videoContent = videoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent supplies only layout parameters; when attachToParent
    // is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_video_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoStoreBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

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
      // Runs only once title_bar is known to exist; any failure inside the nested bind comes from
      // TopTitleBarBinding, not from the missingId path here.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.video_content;
      RecyclerView videoContent = rootView.findViewById(id);
      if (videoContent == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of this layout; another root type
      // throws ClassCastException.
      return new ActVideoStoreBinding((LinearLayout) rootView, btnUpload, swipeLayout,
          binding_titleBar, videoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
