/*
 * Binds the department detail panel: a LinearLayout root with a list for content plus a frame, an
 * image and a text used for an empty state. inflate builds the tree and passes it to bind, which
 * checks the four children in order. bind builds the binding only when each child is found, and
 * otherwise throws with the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaDetailDeptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final TextView tvEmpty;

  private PanelCriteriaDetailDeptBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEmpty, @NonNull ImageView ivEmpty, @NonNull ListView lvContent,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.ivEmpty = ivEmpty;
    this.lvContent = lvContent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDetailDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaDetailDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps attachment in one place, the check below; a true flag with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.panel_criteria_detail_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaDetailDeptBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    // Lookups take the empty-state frame and image first, then the list, then the text; the first
    // null ends the block and that id is reported.
    missingId: {
      id = R.id.fl_empty;
      FrameLayout flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      // tv_empty is also read by PanelCriteriaDeparmentBinding; findViewById searches only this
      // root's subtree, so the shared id does not clash.
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast comes last, after all children are confirmed, so a root of the wrong type
      // surfaces as ClassCastException instead of the missing-view error.
      return new PanelCriteriaDetailDeptBinding((LinearLayout) rootView, flEmpty, ivEmpty,
          lvContent, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
