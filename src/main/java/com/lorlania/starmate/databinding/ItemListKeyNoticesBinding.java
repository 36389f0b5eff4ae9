/*
 * Binds item_list_key_notices, a layout with a LinearLayout root, to its LinearLayout ll_content
 * and two TextViews, tv_systemnotices_time and tv_title. inflate creates the view and hands it to
 * bind. bind checks each ID in that order and throws a NullPointerException naming the first
 * missing one, so a returned instance always has all three fields set.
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

public final class ItemListKeyNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so ll_content must resolve to a LinearLayout or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSystemnoticesTime;

  @NonNull
  public final TextView tvTitle;

  private ItemListKeyNoticesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvSystemnoticesTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvSystemnoticesTime = tvSystemnoticesTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListKeyNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_* attributes are not applied; the caller supplies
    // layout parameters when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListKeyNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_key_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListKeyNoticesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_systemnotices_time;
      TextView tvSystemnoticesTime = rootView.findViewById(id);
      if (tvSystemnoticesTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // ItemListKeyNoticesItemBinding also looks up the ID tv_title; lookups are scoped to
      // rootView, so each binding finds the view within its own tree.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListKeyNoticesBinding((LinearLayout) rootView, llContent, tvSystemnoticesTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
