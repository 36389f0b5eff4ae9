/*
 * Binds the activity_house_seach_pre2 layout: a LinearLayout root holding a key input, a
 * HouseSearchHistoryView, a SwipeRefreshLayout, an XListView, an empty area, an error image with
 * two error titles, and a selected-item row. bind takes the root itself as llRoot and finds the
 * other ten views by id, and it builds the holder only when all of them are present. The inflate
 * overloads produce the tree and delegate to bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.activities.houseresource.module.HouseSearchHistoryView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityHouseSeachPre2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  /**
   * Typed as HouseSearchHistoryView from the com.lorlania.broker package, so the history element
   * must be of that class.
   */
  @NonNull
  public final HouseSearchHistoryView history;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Same object as rootView and the value of getRoot; bind fills it by a cast rather than a
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelected;

  @NonNull
  public final XListView lvList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSelected;

  private ActivityHouseSeachPre2Binding(@NonNull LinearLayout rootView, @NonNull EditText etKey,
      @NonNull HouseSearchHistoryView history, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llRoot, @NonNull LinearLayout llSelected,
      @NonNull XListView lvList, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvErrorSubTitle, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.history = history;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.llRoot = llRoot;
    this.llSelected = llSelected;
    this.lvList = lvList;
    this.swipeLayout = swipeLayout;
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
  public static ActivityHouseSeachPre2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseSeachPre2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachToParent is true, the parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_house_seach_pre2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseSeachPre2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_key;
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.history;
      HouseSearchHistoryView history = rootView.findViewById(id);
      if (history == null) {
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

      // This cast comes after four lookups. If ll_empty or an earlier view is missing, the
      // NullPointerException is thrown first; only when those are present does a root that is not
      // a LinearLayout fail here with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      // This id is spelled swipeLayout in camel case, unlike the snake-case ids around it. The
      // layout must declare exactly that name for R.id.swipeLayout to exist.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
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

      // The root is cast again for rootView. This repeats the cast that produced llRoot, so it
      // cannot fail at this point.
      return new ActivityHouseSeachPre2Binding((LinearLayout) rootView, etKey, history, ivErrorImg,
          llEmpty, llRoot, llSelected, lvList, swipeLayout, tvErrorSubTitle, tvErrorTitle,
          tvSelected);
    }
    // For example, if the history view is absent, id was last set to R.id.history, and the message
    // ends with the resource name for id/history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
