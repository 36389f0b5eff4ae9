/*
 * Gives typed access to the act_fxw_share_erp_source_select layout, whose LinearLayout root holds
 * a RecyclerView with id content. inflate builds the tree and attaches it only when asked. bind
 * then finds the list and stores the root twice, as rootView and as layoutRoot. If content is
 * absent, bind throws a NullPointerException naming that id.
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

public final class ActFxwShareErpSourceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final LinearLayout layoutRoot;

  private ActFxwShareErpSourceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView content, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.content = content;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFxwShareErpSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFxwShareErpSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; bind
    // must receive that root.
    View root = inflater.inflate(R.layout.act_fxw_share_erp_source_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFxwShareErpSourceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = (RecyclerView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Only one lookup can fail in this method, so the error path below always reports content.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActFxwShareErpSourceSelectBinding((LinearLayout) rootView, content, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
