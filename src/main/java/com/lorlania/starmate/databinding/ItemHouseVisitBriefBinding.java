/*
 * Binds the item_house_visit_brief layout, a LinearLayout root with two image views and five text
 * views. The binding uses the same R.id constants as the full visit item for these seven views,
 * but has no remark icon, date, photo, read or share counts. inflate always routes through bind,
 * which checks each id in order and throws a NullPointerException naming the first missing one. A
 * successful bind leaves all seven fields non-null.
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

public final class ItemHouseVisitBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTeamShare;

  private ItemHouseVisitBriefBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivTag, @NonNull TextView tvDetail, @NonNull TextView tvEstate,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvTeamShare) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.tvDetail = tvDetail;
    this.tvEstate = tvEstate;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvTeamShare = tvTeamShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseVisitBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseVisitBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned View is this layout's root; attaching,
    // if asked, is one explicit addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_house_visit_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseVisitBriefBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, and id keeps that lookup's
    // value; for example, a layout lacking tv_price jumps out at the sixth check and the exception
    // names tv_price.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // tv_detail, tv_estate, tv_location, tv_price and tv_team_share are all cast to TextView, so
      // each must be a TextView or subclass in the layout.
      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = (TextView) rootView.findViewById(id);
      if (tvEstate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_team_share;
      TextView tvTeamShare = (TextView) rootView.findViewById(id);
      if (tvTeamShare == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded; the LinearLayout cast on the root throws
      // ClassCastException if the layout's root type differs.
      return new ItemHouseVisitBriefBinding((LinearLayout) rootView, ivCover, ivTag, tvDetail,
          tvEstate, tvLocation, tvPrice, tvTeamShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
