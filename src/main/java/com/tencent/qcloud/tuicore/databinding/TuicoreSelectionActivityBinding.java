/*
 * Binds the tuicore_selection_activity layout, a LinearLayout root holding a text input, a
 * TitleBarLayout and a RecyclerView. inflate expands the layout and passes its root to bind,
 * adding it to a parent only on request. bind searches edit_content_et, edit_title_bar and
 * select_list in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class TuicoreSelectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContentEt;

  /**
   * A project view type; the view at edit_title_bar must be a TitleBarLayout for the lookup result
   * to be assigned.
   */
  @NonNull
  public final TitleBarLayout editTitleBar;

  @NonNull
  public final RecyclerView selectList;

  private TuicoreSelectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editContentEt, @NonNull TitleBarLayout editTitleBar,
      @NonNull RecyclerView selectList) {
    this.rootView = rootView;
    this.editContentEt = editContentEt;
    this.editTitleBar = editTitleBar;
    this.selectList = selectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuicoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuicoreSelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind requires; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.tuicore_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuicoreSelectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so a break here reports that view; for example, a
    // missing RecyclerView yields the name of select_list.
    missingId: {
      id = R.id.edit_content_et;
      EditText editContentEt = rootView.findViewById(id);
      if (editContentEt == null) {
        break missingId;
      }

      id = R.id.edit_title_bar;
      TitleBarLayout editTitleBar = rootView.findViewById(id);
      if (editTitleBar == null) {
        break missingId;
      }

      id = R.id.select_list;
      RecyclerView selectList = rootView.findViewById(id);
      if (selectList == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root must be a LinearLayout.
      return new TuicoreSelectionActivityBinding((LinearLayout) rootView, editContentEt,
          editTitleBar, selectList);
    }
    // getResourceName converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
