/*
 * Wraps the module_search_result_head layout in a typed holder for its LinearLayout root, an
 * ImageView, two nested LinearLayouts and two TextViews. Inflating hands the new tree to bind.
 * bind finds each of the five ids under the root in turn. It either returns a complete binding or
 * throws naming the first missing id, so callers never see a null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModuleSearchResultHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLable;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * This reference is separate from llHistory. Each is looked up by its own id, so the binding
   * assumes nothing about whether one contains the other.
   */
  @NonNull
  public final LinearLayout llHistoryContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNum;

  private ModuleSearchResultHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLable, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llHistoryContent, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.ivLable = ivLable;
    this.llHistory = llHistory;
    this.llHistoryContent = llHistoryContent;
    this.tvName = tvName;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleSearchResultHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attaching. The resulting root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchResultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_search_result_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchResultHeadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_lable;
      ImageView ivLable = rootView.findViewById(id);
      if (ivLable == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_content;
      LinearLayout llHistoryContent = rootView.findViewById(id);
      if (llHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The contact layout binding also uses the tv_phone_num id, but each bind searches only its
      // own root, so the two never mix.
      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      return new ModuleSearchResultHeadBinding((LinearLayout) rootView, ivLable, llHistory,
          llHistoryContent, tvName, tvPhoneNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
