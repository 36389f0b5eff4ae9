/*
 * Wraps the module_push_detail_otherbroker layout in a typed holder for its LinearLayout root, two
 * LinearLayout containers and one TextView. Both inflate overloads route the new tree through
 * bind. bind returns only when ll_content, ll_heads and tv_title are all found; otherwise it
 * throws, naming the first absent id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModulePushDetailOtherbrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is held as a LinearLayout reference, so callers can add child views to the container
   * directly. bind only finds it and adds nothing.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHeads;

  @NonNull
  public final TextView tvTitle;

  private ModulePushDetailOtherbrokerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llHeads, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llHeads = llHeads;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePushDetailOtherbrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePushDetailOtherbrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_push_detail_otherbroker, parent, false);
    // When attachToParent is true, parent must be non-null. The single-argument inflate always
    // passes false, so it needs no parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePushDetailOtherbrokerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_heads;
      LinearLayout llHeads = rootView.findViewById(id);
      if (llHeads == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModulePushDetailOtherbrokerBinding((LinearLayout) rootView, llContent, llHeads,
          tvTitle);
    }
    // id holds whichever of the three ids failed. For example, it holds ll_heads when ll_content
    // was found but ll_heads was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
