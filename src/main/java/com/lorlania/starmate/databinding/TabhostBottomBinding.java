/*
 * Binds the tabhost_bottom layout, a LinearLayout root that holds four entries. Each entry is an
 * ImageView, a LinearLayout and a TextView sharing one suffix: custormer, dial, record or setting.
 * bind resolves all twelve views by id, checking the image views first, then the layouts, then the
 * text views. It builds the holder only when every lookup succeeds. The holder's fields are final
 * and public, so callers read the views directly, and getRoot exposes the outer LinearLayout.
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

public final class TabhostBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of four ImageViews, one per suffix; bind fills them in the order custormer, dial,
   * record, setting.
   */
  @NonNull
  public final ImageView ivTabhostBottomCustormer;

  @NonNull
  public final ImageView ivTabhostBottomDial;

  @NonNull
  public final ImageView ivTabhostBottomRecord;

  @NonNull
  public final ImageView ivTabhostBottomSetting;

  /**
   * These per-suffix LinearLayouts are separate from the root. findViewById returns the first
   * match in the tree, so each id must be unique in the layout for these fields to reach the
   * intended containers.
   */
  @NonNull
  public final LinearLayout llTabhostBottomCustormer;

  @NonNull
  public final LinearLayout llTabhostBottomDial;

  @NonNull
  public final LinearLayout llTabhostBottomRecord;

  @NonNull
  public final LinearLayout llTabhostBottomSetting;

  /**
   * The first of four TextViews paired with the image views above; these are looked up last.
   */
  @NonNull
  public final TextView tvTabhostBottomCustormer;

  @NonNull
  public final TextView tvTabhostBottomDial;

  @NonNull
  public final TextView tvTabhostBottomRecord;

  @NonNull
  public final TextView tvTabhostBottomSetting;

  private TabhostBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTabhostBottomCustormer, @NonNull ImageView ivTabhostBottomDial,
      @NonNull ImageView ivTabhostBottomRecord, @NonNull ImageView ivTabhostBottomSetting,
      @NonNull LinearLayout llTabhostBottomCustormer, @NonNull LinearLayout llTabhostBottomDial,
      @NonNull LinearLayout llTabhostBottomRecord, @NonNull LinearLayout llTabhostBottomSetting,
      @NonNull TextView tvTabhostBottomCustormer, @NonNull TextView tvTabhostBottomDial,
      @NonNull TextView tvTabhostBottomRecord, @NonNull TextView tvTabhostBottomSetting) {
    this.rootView = rootView;
    this.ivTabhostBottomCustormer = ivTabhostBottomCustormer;
    this.ivTabhostBottomDial = ivTabhostBottomDial;
    this.ivTabhostBottomRecord = ivTabhostBottomRecord;
    this.ivTabhostBottomSetting = ivTabhostBottomSetting;
    this.llTabhostBottomCustormer = llTabhostBottomCustormer;
    this.llTabhostBottomDial = llTabhostBottomDial;
    this.llTabhostBottomRecord = llTabhostBottomRecord;
    this.llTabhostBottomSetting = llTabhostBottomSetting;
    this.tvTabhostBottomCustormer = tvTabhostBottomCustormer;
    this.tvTabhostBottomDial = tvTabhostBottomDial;
    this.tvTabhostBottomRecord = tvTabhostBottomRecord;
    this.tvTabhostBottomSetting = tvTabhostBottomSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabhostBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabhostBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; the add happens below when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.tabhost_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabhostBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. For example, if
      // both iv_tabhost_bottom_custormer and tv_tabhost_bottom_setting are missing, only the
      // custormer image is named.
      id = R.id.iv_tabhost_bottom_custormer;
      ImageView ivTabhostBottomCustormer = (ImageView) rootView.findViewById(id);
      if (ivTabhostBottomCustormer == null) {
        break missingId;
      }

      id = R.id.iv_tabhost_bottom_dial;
      ImageView ivTabhostBottomDial = (ImageView) rootView.findViewById(id);
      if (ivTabhostBottomDial == null) {
        break missingId;
      }

      id = R.id.iv_tabhost_bottom_record;
      ImageView ivTabhostBottomRecord = (ImageView) rootView.findViewById(id);
      if (ivTabhostBottomRecord == null) {
        break missingId;
      }

      id = R.id.iv_tabhost_bottom_setting;
      ImageView ivTabhostBottomSetting = (ImageView) rootView.findViewById(id);
      if (ivTabhostBottomSetting == null) {
        break missingId;
      }

      id = R.id.ll_tabhost_bottom_custormer;
      // A view with this id but of another type throws ClassCastException here instead of taking
      // the missing-id path.
      LinearLayout llTabhostBottomCustormer = (LinearLayout) rootView.findViewById(id);
      if (llTabhostBottomCustormer == null) {
        break missingId;
      }

      id = R.id.ll_tabhost_bottom_dial;
      LinearLayout llTabhostBottomDial = (LinearLayout) rootView.findViewById(id);
      if (llTabhostBottomDial == null) {
        break missingId;
      }

      id = R.id.ll_tabhost_bottom_record;
      LinearLayout llTabhostBottomRecord = (LinearLayout) rootView.findViewById(id);
      if (llTabhostBottomRecord == null) {
        break missingId;
      }

      id = R.id.ll_tabhost_bottom_setting;
      LinearLayout llTabhostBottomSetting = (LinearLayout) rootView.findViewById(id);
      if (llTabhostBottomSetting == null) {
        break missingId;
      }

      id = R.id.tv_tabhost_bottom_custormer;
      // The text views are checked last, so a missing one is reported only after all eight image
      // and layout views were found.
      TextView tvTabhostBottomCustormer = (TextView) rootView.findViewById(id);
      if (tvTabhostBottomCustormer == null) {
        break missingId;
      }

      id = R.id.tv_tabhost_bottom_dial;
      TextView tvTabhostBottomDial = (TextView) rootView.findViewById(id);
      if (tvTabhostBottomDial == null) {
        break missingId;
      }

      id = R.id.tv_tabhost_bottom_record;
      TextView tvTabhostBottomRecord = (TextView) rootView.findViewById(id);
      if (tvTabhostBottomRecord == null) {
        break missingId;
      }

      id = R.id.tv_tabhost_bottom_setting;
      TextView tvTabhostBottomSetting = (TextView) rootView.findViewById(id);
      if (tvTabhostBottomSetting == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups found a view. The root cast assumes the
      // layout's top element is a LinearLayout.
      return new TabhostBottomBinding((LinearLayout) rootView, ivTabhostBottomCustormer,
          ivTabhostBottomDial, ivTabhostBottomRecord, ivTabhostBottomSetting,
          llTabhostBottomCustormer, llTabhostBottomDial, llTabhostBottomRecord,
          llTabhostBottomSetting, tvTabhostBottomCustormer, tvTabhostBottomDial,
          tvTabhostBottomRecord, tvTabhostBottomSetting);
    }
    // id still holds the last id tried, which is the one that failed. For example, it is
    // tv_tabhost_bottom_dial when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
