/*
 * Binds the item_house_visit layout, a LinearLayout root with three image views and nine text
 * views. The inflate overloads produce the tree and pass it to bind. bind resolves all twelve
 * children in a fixed order before building the instance, so every public field is set once
 * construction succeeds. If any id is missing, the method throws a NullPointerException whose
 * message is that id's resource name. Several of these ids also appear in the brief and estate
 * item layouts, which are bound the same way.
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

public final class ItemHouseVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRemark;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTeamShare;

  private ItemHouseVisitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivRemark, @NonNull ImageView ivTag, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvEstate, @NonNull TextView tvLocation,
      @NonNull TextView tvPhotoCount, @NonNull TextView tvPrice, @NonNull TextView tvReadCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvTeamShare) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivRemark = ivRemark;
    this.ivTag = ivTag;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvEstate = tvEstate;
    this.tvLocation = tvLocation;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPrice = tvPrice;
    this.tvReadCount = tvReadCount;
    this.tvShareCount = tvShareCount;
    this.tvTeamShare = tvTeamShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches (third argument false), the root returned here is the
    // item itself; with attachToParent true it is added once via addView, which throws if parent
    // is null.
    View root = inflater.inflate(R.layout.item_house_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseVisitBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order iv_cover, iv_remark, iv_tag, tv_date, tv_detail, tv_estate,
    // tv_location, tv_photo_count, tv_price, tv_read_count, tv_share_count, tv_team_share; the
    // first null breaks out with id still set to that entry.
    missingId: {
      // findViewById also checks the root view itself and all descendants, so an id on a nested
      // child still resolves.
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView ivRemark = (ImageView) rootView.findViewById(id);
      if (ivRemark == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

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

      id = R.id.tv_photo_count;
      TextView tvPhotoCount = (TextView) rootView.findViewById(id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = (TextView) rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = (TextView) rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_team_share;
      TextView tvTeamShare = (TextView) rootView.findViewById(id);
      if (tvTeamShare == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ItemHouseVisitBinding((LinearLayout) rootView, ivCover, ivRemark, ivTag, tvDate,
          tvDetail, tvEstate, tvLocation, tvPhotoCount, tvPrice, tvReadCount, tvShareCount,
          tvTeamShare);
    }
    // getResourceName turns the numeric id into its full resource name, so a failure message reads
    // like a package-qualified id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
