/*
 * Binds the department criteria panel, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate attaches the layout to the parent and then
 * binds the parent itself, so getRoot() returns that parent. bind looks up a container, two list
 * views and an empty-state text by id, and throws naming the first one that is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import java.util.Objects;

public final class PanelCriteriaDeparmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final ListView lv1;

  @NonNull
  public final ListView lv2;

  @NonNull
  public final TextView tvEmpty;

  private PanelCriteriaDeparmentBinding(@NonNull View rootView, @NonNull LinearLayout llList,
      @NonNull ListView lv1, @NonNull ListView lv2, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llList = llList;
    this.lv1 = lv1;
    this.lv2 = lv2;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDeparmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No overload without a parent is offered; a null parent fails here with a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches to the non-null parent, and the parent, not a separately
    // inflated root, is what gets bound next.
    inflater.inflate(R.layout.panel_criteria_deparment, parent);
    return bind(parent);
  }

  @NonNull
  public static PanelCriteriaDeparmentBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.lv_1;
      ListView lv1 = rootView.findViewById(id);
      if (lv1 == null) {
        break missingId;
      }

      id = R.id.lv_2;
      ListView lv2 = rootView.findViewById(id);
      if (lv2 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root here, unlike the
      // sibling bindings that cast it to a layout class.
      return new PanelCriteriaDeparmentBinding(rootView, llList, lv1, lv2, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
