/*
 * Wraps the module_push_detail_info layout in a typed holder for its LinearLayout root and
 * seventeen TextViews. inflate builds the tree and hands it to bind. bind looks up every id in a
 * fixed order and returns a binding only when all seventeen are found; otherwise it throws, naming
 * the first missing id. The fields are final and set once in the private constructor, so each
 * binding stays tied to the one view tree it was built from, and rebinding needs a new call to
 * bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModulePushDetailInfoBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloorContent;

  @NonNull
  public final TextView tvFloorTitle;

  @NonNull
  public final TextView tvInfoArea;

  @NonNull
  public final TextView tvInfoAreaName;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvInfoHuxin;

  @NonNull
  public final TextView tvInfoHuxinName;

  @NonNull
  public final TextView tvInfoPrice;

  @NonNull
  public final TextView tvInfoPriceName;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvJubao;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvSrc;

  @NonNull
  public final TextView tvSrcContent;

  @NonNull
  public final TextView tvSrcTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. The argument order must match the call in bind: all seventeen
   * share the type TextView, so the compiler would not catch a swap.
   */
  private ModulePushDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFloorContent, @NonNull TextView tvFloorTitle,
      @NonNull TextView tvInfoArea, @NonNull TextView tvInfoAreaName, @NonNull TextView tvInfoDesc,
      @NonNull TextView tvInfoHuxin, @NonNull TextView tvInfoHuxinName,
      @NonNull TextView tvInfoPrice, @NonNull TextView tvInfoPriceName,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvJubao, @NonNull TextView tvPriceContent,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvSrc, @NonNull TextView tvSrcContent,
      @NonNull TextView tvSrcTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvFloorContent = tvFloorContent;
    this.tvFloorTitle = tvFloorTitle;
    this.tvInfoArea = tvInfoArea;
    this.tvInfoAreaName = tvInfoAreaName;
    this.tvInfoDesc = tvInfoDesc;
    this.tvInfoHuxin = tvInfoHuxin;
    this.tvInfoHuxinName = tvInfoHuxinName;
    this.tvInfoPrice = tvInfoPrice;
    this.tvInfoPriceName = tvInfoPriceName;
    this.tvInfoTitle = tvInfoTitle;
    this.tvJubao = tvJubao;
    this.tvPriceContent = tvPriceContent;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSrc = tvSrc;
    this.tvSrcContent = tvSrcContent;
    this.tvSrcTitle = tvSrcTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePushDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePushDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView below. The inflater itself never attaches, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.module_push_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePushDetailInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step overwrites id before its lookup so that, on a break, id names exactly the view
    // that failed.
    missingId: {
      // Lookups follow field order. For example, if both tv_info_price and tv_time are missing,
      // the break happens at tv_info_price and the later lookups never run.
      id = R.id.tv_floor_content;
      TextView tvFloorContent = rootView.findViewById(id);
      if (tvFloorContent == null) {
        break missingId;
      }

      id = R.id.tv_floor_title;
      TextView tvFloorTitle = rootView.findViewById(id);
      if (tvFloorTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_area;
      TextView tvInfoArea = rootView.findViewById(id);
      if (tvInfoArea == null) {
        break missingId;
      }

      id = R.id.tv_info_area_name;
      TextView tvInfoAreaName = rootView.findViewById(id);
      if (tvInfoAreaName == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = rootView.findViewById(id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_info_huxin;
      TextView tvInfoHuxin = rootView.findViewById(id);
      if (tvInfoHuxin == null) {
        break missingId;
      }

      id = R.id.tv_info_huxin_name;
      TextView tvInfoHuxinName = rootView.findViewById(id);
      if (tvInfoHuxinName == null) {
        break missingId;
      }

      id = R.id.tv_info_price;
      TextView tvInfoPrice = rootView.findViewById(id);
      if (tvInfoPrice == null) {
        break missingId;
      }

      id = R.id.tv_info_price_name;
      TextView tvInfoPriceName = rootView.findViewById(id);
      if (tvInfoPriceName == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_jubao;
      TextView tvJubao = rootView.findViewById(id);
      if (tvJubao == null) {
        break missingId;
      }

      id = R.id.tv_price_content;
      TextView tvPriceContent = rootView.findViewById(id);
      if (tvPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = rootView.findViewById(id);
      if (tvSrc == null) {
        break missingId;
      }

      id = R.id.tv_src_content;
      TextView tvSrcContent = rootView.findViewById(id);
      if (tvSrcContent == null) {
        break missingId;
      }

      id = R.id.tv_src_title;
      TextView tvSrcTitle = rootView.findViewById(id);
      if (tvSrcTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only after all seventeen lookups succeed. The cast throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new ModulePushDetailInfoBinding((LinearLayout) rootView, tvFloorContent, tvFloorTitle,
          tvInfoArea, tvInfoAreaName, tvInfoDesc, tvInfoHuxin, tvInfoHuxinName, tvInfoPrice,
          tvInfoPriceName, tvInfoTitle, tvJubao, tvPriceContent, tvPriceTitle, tvSrc,
          tvSrcContent, tvSrcTitle, tvTime);
    }
    // Every missing-view path ends here. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
