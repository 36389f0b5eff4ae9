/*
 * Connects the activity_followmanager layout, whose root is a DrawerLayout, to eighteen public
 * view references, one of which is that root. inflate builds the tree and passes its root to bind.
 * bind looks up the other seventeen ids in a fixed order and takes drawerLayout from the root
 * itself. It throws a NullPointerException naming the first absent id. getRoot and drawerLayout
 * therefore return the same view.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityFollowmanagerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Held as a plain View, so a view of any type with this id is accepted; the same holds for the
   * three v_*_line fields.
   */
  @NonNull
  public final View divider;

  /**
   * Same object as rootView: bind casts the root and passes it for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flRightMenu;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final LinearLayout llTabCustormer;

  @NonNull
  public final LinearLayout llTabHouse;

  @NonNull
  public final LinearLayout llTabZiliao;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final TextView tvCustormer;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvZiliao;

  @NonNull
  public final View vCustormerLine;

  @NonNull
  public final View vHouseLine;

  @NonNull
  public final View vZiliaoLine;

  /**
   * Stores the nineteen arguments as given; bind is the only caller and passes only views it has
   * found, with the root passed twice.
   */
  private ActivityFollowmanagerBinding(@NonNull DrawerLayout rootView, @NonNull View divider,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flRightMenu,
      @NonNull FrameLayout flTag, @NonNull ImageView ivTitleRight, @NonNull ImageView ivTopCancle,
      @NonNull LinearLayout llTabCustormer, @NonNull LinearLayout llTabHouse,
      @NonNull LinearLayout llTabZiliao, @NonNull LinearLayout llTitleLeft,
      @NonNull LinearLayout llTitleRight, @NonNull LinearLayout llTopTitleBar,
      @NonNull TextView tvCustormer, @NonNull TextView tvHouse, @NonNull TextView tvZiliao,
      @NonNull View vCustormerLine, @NonNull View vHouseLine, @NonNull View vZiliaoLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.flRightMenu = flRightMenu;
    this.flTag = flTag;
    this.ivTitleRight = ivTitleRight;
    this.ivTopCancle = ivTopCancle;
    this.llTabCustormer = llTabCustormer;
    this.llTabHouse = llTabHouse;
    this.llTabZiliao = llTabZiliao;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.llTopTitleBar = llTopTitleBar;
    this.tvCustormer = tvCustormer;
    this.tvHouse = tvHouse;
    this.tvZiliao = tvZiliao;
    this.vCustormerLine = vCustormerLine;
    this.vHouseLine = vHouseLine;
    this.vZiliaoLine = vZiliaoLine;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned DrawerLayout to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root rather than parent; addView attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_followmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowmanagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id on the first missing view and the
    // exception names it; later ids go unchecked.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root view itself is the drawer_layout
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // If the root is not a DrawerLayout, the cast just above throws ClassCastException after
      // only divider has been checked, so no missing-id message is produced.
      id = R.id.fl_right_menu;
      FrameLayout flRightMenu = rootView.findViewById(id);
      if (flRightMenu == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FrameLayout flTag = rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = rootView.findViewById(id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      // ll_tab_custormer, ll_tab_house and ll_tab_ziliao are checked in that order; with
      // ll_tab_house and tv_ziliao both absent, only ll_tab_house is reported.
      id = R.id.ll_tab_custormer;
      LinearLayout llTabCustormer = rootView.findViewById(id);
      if (llTabCustormer == null) {
        break missingId;
      }

      id = R.id.ll_tab_house;
      LinearLayout llTabHouse = rootView.findViewById(id);
      if (llTabHouse == null) {
        break missingId;
      }

      id = R.id.ll_tab_ziliao;
      LinearLayout llTabZiliao = rootView.findViewById(id);
      if (llTabZiliao == null) {
        break missingId;
      }

      id = R.id.ll_title_left;
      LinearLayout llTitleLeft = rootView.findViewById(id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = rootView.findViewById(id);
      if (llTitleRight == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar;
      LinearLayout llTopTitleBar = rootView.findViewById(id);
      if (llTopTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_custormer;
      TextView tvCustormer = rootView.findViewById(id);
      if (tvCustormer == null) {
        break missingId;
      }

      id = R.id.tv_house;
      TextView tvHouse = rootView.findViewById(id);
      if (tvHouse == null) {
        break missingId;
      }

      id = R.id.tv_ziliao;
      TextView tvZiliao = rootView.findViewById(id);
      if (tvZiliao == null) {
        break missingId;
      }

      // The three v_*_line lookups are the last checks; a layout missing only v_ziliao_line passes
      // sixteen lookups before failing on it.
      id = R.id.v_custormer_line;
      View vCustormerLine = rootView.findViewById(id);
      if (vCustormerLine == null) {
        break missingId;
      }

      id = R.id.v_house_line;
      View vHouseLine = rootView.findViewById(id);
      if (vHouseLine == null) {
        break missingId;
      }

      id = R.id.v_ziliao_line;
      View vZiliaoLine = rootView.findViewById(id);
      if (vZiliaoLine == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as drawerLayout.
      return new ActivityFollowmanagerBinding((DrawerLayout) rootView, divider, drawerLayout,
          flRightMenu, flTag, ivTitleRight, ivTopCancle, llTabCustormer, llTabHouse, llTabZiliao,
          llTitleLeft, llTitleRight, llTopTitleBar, tvCustormer, tvHouse, tvZiliao, vCustormerLine,
          vHouseLine, vZiliaoLine);
    }
    // getResourceName returns the id's full package:type/entry name for the message; the error is
    // thrown, never returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
