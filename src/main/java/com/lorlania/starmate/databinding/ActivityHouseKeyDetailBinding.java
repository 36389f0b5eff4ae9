/*
 * Binds the activity_house_key_detail layout, a LinearLayout root with a list, an empty-state
 * container and an empty-state text. inflate creates the tree and hands it to bind, which requires
 * all three children and reports the first absent one by resource name.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityHouseKeyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ll_empty and tv_empty are separate ids that bind checks independently, so if either one is
   * missing the whole bind fails.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final TextView tvEmpty;

  private ActivityHouseKeyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull ListView lvList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.lvList = lvList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_house_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseKeyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order ll_empty, lv_list, tv_empty. A layout that lacks both the list and
    // the empty text is therefore reported as missing lv_list.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityHouseKeyDetailBinding((LinearLayout) rootView, llEmpty, lvList, tvEmpty);
    }
    // getResourceName turns the saved int into a package:type/entry string, so the message names
    // the id instead of printing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
