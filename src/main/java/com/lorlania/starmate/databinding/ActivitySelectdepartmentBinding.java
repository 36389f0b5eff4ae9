/*
 * Binds activity_selectdepartment: a key field, a selected-items row with its label text and an
 * XListView, all held in final public fields next to the LinearLayout root. Both inflate overloads
 * converge on bind. bind checks the four ids in order and throws a NullPointerException carrying
 * the resource name of the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivitySelectdepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final XListView lvList;

  @NonNull
  public final TextView tvSelected;

  private ActivitySelectdepartmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etKey,
      @NonNull LinearLayout llSelected, @NonNull XListView lvList, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.llSelected = llSelected;
    this.lvList = lvList;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectdepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectdepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the result is the layout root, which bind casts to LinearLayout.
    // Requested attachment is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_selectdepartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectdepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to it. If et_key and ll_selected resolve but
    // lv_list does not, tv_selected is never checked and lv_list is reported.
    missingId: {
      id = R.id.et_key;
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      LinearLayout llSelected = rootView.findViewById(id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.lv_list;
      XListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // Reached only when all four children are found. The root cast needs a LinearLayout top
      // element.
      return new ActivitySelectdepartmentBinding((LinearLayout) rootView, etKey, llSelected,
          lvList, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
