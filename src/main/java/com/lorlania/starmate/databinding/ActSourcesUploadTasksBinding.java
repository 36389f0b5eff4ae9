/*
 * Binds act_sources_upload_tasks: a LinearLayout root holding three Buttons, a RecyclerView and an
 * included title bar. Both inflate overloads end in bind. bind checks each id in a fixed order and
 * throws naming the first absent one. Otherwise it builds the binding, with the title bar wrapped
 * as a TopTitleBarBinding. Nothing here attaches listeners; callers do that on the returned
 * fields.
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
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActSourcesUploadTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllCancel;

  @NonNull
  public final Button btnAllPause;

  @NonNull
  public final Button btnAllStart;

  @NonNull
  public final RecyclerView contentTasks;

  /**
   * Nested binding for the included bar, created from the title_bar view in bind.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSourcesUploadTasksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllCancel, @NonNull Button btnAllPause, @NonNull Button btnAllStart,
      @NonNull RecyclerView contentTasks, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnAllCancel = btnAllCancel;
    this.btnAllPause = btnAllPause;
    this.btnAllStart = btnAllStart;
    this.contentTasks = contentTasks;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSourcesUploadTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSourcesUploadTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sources_upload_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSourcesUploadTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three buttons are checked in the order cancel, pause, start; if all three are absent,
      // only btn_all_cancel is named in the exception.
      id = R.id.btn_all_cancel;
      Button btnAllCancel = rootView.findViewById(id);
      if (btnAllCancel == null) {
        break missingId;
      }

      id = R.id.btn_all_pause;
      Button btnAllPause = rootView.findViewById(id);
      if (btnAllPause == null) {
        break missingId;
      }

      id = R.id.btn_all_start;
      Button btnAllStart = rootView.findViewById(id);
      if (btnAllStart == null) {
        break missingId;
      }

      id = R.id.content_tasks;
      RecyclerView contentTasks = rootView.findViewById(id);
      if (contentTasks == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the title_bar view is known to be non-null, since the break above skips
      // this call when the view is missing.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActSourcesUploadTasksBinding((LinearLayout) rootView, btnAllCancel, btnAllPause,
          btnAllStart, contentTasks, binding_titleBar);
    }
    // Reached only through a break, when id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
