/*
 * Binds the act_im_group_detail layout: a circular group icon, a member RecyclerView, the group
 * name text and the title bar views (cancel image, divider, option button, title). bind checks the
 * seven children in declaration order and throws for the first one absent, so a partly built
 * binding is never returned. Both inflate overloads end in bind, and callers read views through
 * public final fields that the private constructor assigns once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActImGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView groupIconView;

  @NonNull
  public final RecyclerView groupMemberLayout;

  @NonNull
  public final ImageView titleBtnCancel;

  @NonNull
  public final TextView titleDiv;

  @NonNull
  public final TextView titleOptionBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView txtGroupName;

  private ActImGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView groupIconView, @NonNull RecyclerView groupMemberLayout,
      @NonNull ImageView titleBtnCancel, @NonNull TextView titleDiv,
      @NonNull TextView titleOptionBtn, @NonNull TextView titleTxt, @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.groupIconView = groupIconView;
    this.groupMemberLayout = groupMemberLayout;
    this.titleBtnCancel = titleBtnCancel;
    this.titleDiv = titleDiv;
    this.titleOptionBtn = titleOptionBtn;
    this.titleTxt = titleTxt;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the root is attached
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_im_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's root, not the parent, so lookups stay within this layout even
    // when the parent holds other views with the same ids.
    return bind(root);
  }

  @NonNull
  public static ActImGroupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_icon_view;
      // findViewById is generic, so this assignment casts its result; a view of another class at
      // this id throws ClassCastException here instead of being reported as missing.
      CircleImageView groupIconView = rootView.findViewById(id);
      if (groupIconView == null) {
        break missingId;
      }

      id = R.id.group_member_layout;
      RecyclerView groupMemberLayout = rootView.findViewById(id);
      if (groupMemberLayout == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel;
      ImageView titleBtnCancel = rootView.findViewById(id);
      if (titleBtnCancel == null) {
        break missingId;
      }

      id = R.id.title_div;
      TextView titleDiv = rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_option_btn;
      TextView titleOptionBtn = rootView.findViewById(id);
      if (titleOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new ActImGroupDetailBinding((LinearLayout) rootView, groupIconView, groupMemberLayout,
          titleBtnCancel, titleDiv, titleOptionBtn, titleTxt, txtGroupName);
    }
    // For example, if txt_group_name is the only absent view, the six earlier lookups succeed, id
    // ends as R.id.txt_group_name, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
