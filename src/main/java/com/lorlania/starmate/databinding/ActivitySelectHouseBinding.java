/*
 * Wraps the activity_select_house layout: a key field, a selected-items row with its label, an
 * XListView of results and an empty-state panel with image, title and subtitle. inflate creates
 * the tree and bind fills the holder. bind looks up eight children by id in a fixed order, takes
 * llRoot from the root itself, and throws on the first absent id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivitySelectHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Refers to the root view, not a separate child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final XListView lvList;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSelected;

  /**
   * Every argument has already passed bind's null check, except llRoot, which is the root itself.
   */
  private ActivitySelectHouseBinding(@NonNull LinearLayout rootView, @NonNull EditText etKey,
      @NonNull ImageView ivErrorImg, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSelected, @NonNull XListView lvList,
      @NonNull TextView tvErrorSubTitle, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.llRoot = llRoot;
    this.llSelected = llSelected;
    this.lvList = lvList;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back the root layout itself. When attachToParent is
    // true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHouseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly that view. For instance, if
    // et_key, iv_error_img and ll_empty are found but ll_selected is not, the message names
    // ll_selected.
    missingId: {
      id = R.id.et_key;
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // The root view itself carries the ll_root id.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The root cast on the previous line has already run, so a root that is not a LinearLayout
      // fails with ClassCastException before this lookup.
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

      id = R.id.tv_error_sub_title;
      TextView tvErrorSubTitle = rootView.findViewById(id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      // All eight lookups succeeded here, and llRoot and the first argument are the same view.
      return new ActivitySelectHouseBinding((LinearLayout) rootView, etKey, ivErrorImg, llEmpty,
          llRoot, llSelected, lvList, tvErrorSubTitle, tvErrorTitle, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
