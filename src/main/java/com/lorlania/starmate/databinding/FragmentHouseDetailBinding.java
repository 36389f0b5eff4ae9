/*
 * Wraps a view tree whose root is a SwipeRefreshLayout and exposes twenty-one of its views as
 * final fields. inflate builds the tree from R.layout.fragment_house_detail and hands the root to
 * bind. bind looks each required view up by id in a fixed order, stops at the first one not found,
 * and throws a NullPointerException that names it. Only when every lookup succeeds does bind call
 * the private constructor, which just stores the references. swipeLayout and getRoot both return
 * the root view itself.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.starmate.R;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the views
 * it was bound with.
 */
public final class FragmentHouseDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView flFollow;

  @NonNull
  public final TextView flHuapan;

  @NonNull
  public final TextView flShare;

  @NonNull
  public final ImageButton flVideo;

  @NonNull
  public final ImageView ivLable;

  @NonNull
  public final ImageView ivMakeQrcode;

  @NonNull
  public final ImageView ivShoukan;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llIsUpToFangstart;

  @NonNull
  public final LinearLayout llLookHouseNum;

  @NonNull
  public final RelativeLayout rlMyhouseDetail;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it equals getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvHouseNum;

  @NonNull
  public final TextView tvHouseOnlineStatus;

  @NonNull
  public final TextView tvHouseState;

  @NonNull
  public final TextView tvMyhouseDetailTopPicNum;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes views that bind has already checked as non-null and does no lookups or checks of its
   * own. Being private, it is reached only through bind.
   */
  private FragmentHouseDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView flFollow, @NonNull TextView flHuapan,
      @NonNull TextView flShare, @NonNull ImageButton flVideo, @NonNull ImageView ivLable,
      @NonNull ImageView ivMakeQrcode, @NonNull ImageView ivShoukan, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llIsUpToFangstart, @NonNull LinearLayout llLookHouseNum,
      @NonNull RelativeLayout rlMyhouseDetail, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvDownload,
      @NonNull TextView tvHouseName, @NonNull TextView tvHouseNum,
      @NonNull TextView tvHouseOnlineStatus, @NonNull TextView tvHouseState,
      @NonNull TextView tvMyhouseDetailTopPicNum, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flFollow = flFollow;
    this.flHuapan = flHuapan;
    this.flShare = flShare;
    this.flVideo = flVideo;
    this.ivLable = ivLable;
    this.ivMakeQrcode = ivMakeQrcode;
    this.ivShoukan = ivShoukan;
    this.llHead = llHead;
    this.llIsUpToFangstart = llIsUpToFangstart;
    this.llLookHouseNum = llLookHouseNum;
    this.rlMyhouseDetail = rlMyhouseDetail;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.tvDownload = tvDownload;
    this.tvHouseName = tvHouseName;
    this.tvHouseNum = tvHouseNum;
    this.tvHouseOnlineStatus = tvHouseOnlineStatus;
    this.tvHouseState = tvHouseState;
    this.tvMyhouseDetailTopPicNum = tvMyhouseDetailTopPicNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is the
    // view bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_house_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return below and lands on the exception, with
    // id still holding the failed lookup. For example, if fl_follow is absent, fl_content is
    // found, id is left as R.id.fl_follow, and none of the later views are searched for.
    missingId: {
      id = R.id.fl_content;
      // findViewById checks the root and all its descendants, so the view may sit at any depth of
      // the tree.
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_follow;
      TextView flFollow = rootView.findViewById(id);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.fl_huapan;
      TextView flHuapan = rootView.findViewById(id);
      if (flHuapan == null) {
        break missingId;
      }

      id = R.id.fl_share;
      TextView flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.fl_video;
      ImageButton flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_lable;
      ImageView ivLable = rootView.findViewById(id);
      if (ivLable == null) {
        break missingId;
      }

      id = R.id.iv_make_qrcode;
      ImageView ivMakeQrcode = rootView.findViewById(id);
      if (ivMakeQrcode == null) {
        break missingId;
      }

      id = R.id.iv_shoukan;
      ImageView ivShoukan = rootView.findViewById(id);
      if (ivShoukan == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_is_up_to_fangstart;
      LinearLayout llIsUpToFangstart = rootView.findViewById(id);
      if (llIsUpToFangstart == null) {
        break missingId;
      }

      id = R.id.ll_look_house_num;
      LinearLayout llLookHouseNum = rootView.findViewById(id);
      if (llLookHouseNum == null) {
        break missingId;
      }

      id = R.id.rl_myhouse_detail;
      RelativeLayout rlMyhouseDetail = rootView.findViewById(id);
      if (rlMyhouseDetail == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the inflated root is not a
      // SwipeRefreshLayout, this throws ClassCastException before the remaining lookups run.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_house_num;
      TextView tvHouseNum = rootView.findViewById(id);
      if (tvHouseNum == null) {
        break missingId;
      }

      id = R.id.tv_house_online_status;
      TextView tvHouseOnlineStatus = rootView.findViewById(id);
      if (tvHouseOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_house_state;
      TextView tvHouseState = rootView.findViewById(id);
      if (tvHouseState == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_top_pic_num;
      TextView tvMyhouseDetailTopPicNum = rootView.findViewById(id);
      if (tvMyhouseDetailTopPicNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every argument passed on is
      // non-null.
      return new FragmentHouseDetailBinding((SwipeRefreshLayout) rootView, flContent, flFollow,
          flHuapan, flShare, flVideo, ivLable, ivMakeQrcode, ivShoukan, llHead, llIsUpToFangstart,
          llLookHouseNum, rlMyhouseDetail, scrollView, swipeLayout, tvDownload, tvHouseName,
          tvHouseNum, tvHouseOnlineStatus, tvHouseState, tvMyhouseDetailTopPicNum, viewPager);
    }
    // Produces the full resource name, such as "com.lorlania.starmate:id/fl_content", so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
