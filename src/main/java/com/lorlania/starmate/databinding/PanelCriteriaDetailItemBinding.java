/*
 * Binds a criteria detail row whose LinearLayout root carries a title text and a content text.
 * inflate creates the tree and hands it to bind, which looks up the two texts by id. bind builds
 * the binding only when both exist, and otherwise throws with the missing id.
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

public final class PanelCriteriaDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root under a second name; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout llDepartment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PanelCriteriaDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDepartment, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDepartment = llDepartment;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_criteria_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    missingId: {
      // No lookup and no id assignment happen here, so id is first set on the next statement; the
      // cast throws ClassCastException if the root is not a LinearLayout, before any missing-view
      // check.
      LinearLayout llDepartment = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PanelCriteriaDetailItemBinding((LinearLayout) rootView, llDepartment, tvContent,
          tvTitle);
    }
    // Only the two text lookups can break out, so the message names tv_content or tv_title,
    // whichever came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
