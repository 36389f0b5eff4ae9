/*
 * Gives typed access to the v_tips_net_and_location layout: a LinearLayout root and five
 * descendant views, an ImageView, two LinearLayouts and two TextViews. The inflate overloads
 * create the tree and hand it to bind, while bind alone can wrap a tree inflated elsewhere. bind
 * resolves the five ids in a fixed order and builds the binding only when all of them are present,
 * so callers never see a partly filled instance.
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

public final class VTipsNetAndLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRelocation;

  @NonNull
  public final LinearLayout llNetOff;

  @NonNull
  public final LinearLayout llRelocation;

  @NonNull
  public final TextView tvRelocation;

  @NonNull
  public final TextView tvServerGuideSwitchCity;

  /**
   * Only bind calls this, after every reference has been checked for null; each field is final and
   * keeps pointing at the same view for the life of the binding.
   */
  private VTipsNetAndLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRelocation, @NonNull LinearLayout llNetOff,
      @NonNull LinearLayout llRelocation, @NonNull TextView tvRelocation,
      @NonNull TextView tvServerGuideSwitchCity) {
    this.rootView = rootView;
    this.ivRelocation = ivRelocation;
    this.llNetOff = llNetOff;
    this.llRelocation = llRelocation;
    this.tvRelocation = tvRelocation;
    this.tvServerGuideSwitchCity = tvServerGuideSwitchCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VTipsNetAndLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VTipsNetAndLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the root joins the parent
    // through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.v_tips_net_and_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VTipsNetAndLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so a break leaves it on the failing view: if
    // tv_relocation is missing, the three views already found are dropped and id holds
    // R.id.tv_relocation when the exception is built.
    missingId: {
      id = R.id.iv_relocation;
      ImageView ivRelocation = rootView.findViewById(id);
      if (ivRelocation == null) {
        break missingId;
      }

      id = R.id.ll_net_off;
      LinearLayout llNetOff = rootView.findViewById(id);
      if (llNetOff == null) {
        break missingId;
      }

      id = R.id.ll_relocation;
      LinearLayout llRelocation = rootView.findViewById(id);
      if (llRelocation == null) {
        break missingId;
      }

      id = R.id.tv_relocation;
      TextView tvRelocation = rootView.findViewById(id);
      if (tvRelocation == null) {
        break missingId;
      }

      id = R.id.tv_server_guide_switch_city;
      TextView tvServerGuideSwitchCity = rootView.findViewById(id);
      if (tvServerGuideSwitchCity == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new VTipsNetAndLocationBinding((LinearLayout) rootView, ivRelocation, llNetOff,
          llRelocation, tvRelocation, tvServerGuideSwitchCity);
    }
    // The id name, not its number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
