/*
 * Binds the act_att_apply_history_list layout, exposing its RecyclerView and title bar as fields.
 * inflate creates the layout and passes its root to bind. bind finds history_content and then
 * title_bar, wrapping the title bar in a TopTitleBarBinding. The first id it cannot find aborts
 * with a NullPointerException naming that id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttApplyHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding sets neither an adapter nor a layout manager on the list.
   */
  @NonNull
  public final RecyclerView historyContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttApplyHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyContent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.historyContent = historyContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttApplyHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttApplyHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but attached only below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_att_apply_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttApplyHistoryListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // For example, if history_content exists but title_bar does not, id holds R.id.title_bar at
    // the break, so the error names title_bar.
    missingId: {
      id = R.id.history_content;
      RecyclerView historyContent = rootView.findViewById(id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Casts the root to LinearLayout, so a layout with any other root class throws
      // ClassCastException here.
      return new ActAttApplyHistoryListBinding((LinearLayout) rootView, historyContent,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
