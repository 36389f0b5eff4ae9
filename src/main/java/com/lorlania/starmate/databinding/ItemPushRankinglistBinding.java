/*
 * Binds a push ranking list row with a LinearLayout root. It holds a circular avatar, ivNo, tvNo,
 * a name text, a time text and a vLine view. Inflating passes the root to bind, which finds all
 * six by id and throws a NullPointerException naming the first id it cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPushRankinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  private ItemPushRankinglistBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivNo, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNo = ivNo;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushRankinglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushRankinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_push_rankinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushRankinglistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic result of findViewById is cast to CircleImageView on assignment, so a plain
      // ImageView at this id would throw ClassCastException.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast to LinearLayout.
      return new ItemPushRankinglistBinding((LinearLayout) rootView, ivAvatar, ivNo, tvName, tvNo,
          tvTime, vLine);
    }
    // Example: with tv_time missing, id still holds R.id.tv_time after the break, and v_line is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
