/*
 * Binds the item_list_news_sure layout, with a LinearLayout root, to an ImageView
 * iv_news_look_avator and four TextViews: tv_build, tv_des, tv_name and tv_phone. Instances are
 * built through bind, either directly or from inflate. bind resolves the five IDs in that order
 * and calls the private constructor only once all are found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing ID.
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

public final class ItemListNewsSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewsLookAvator;

  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemListNewsSureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewsLookAvator, @NonNull TextView tvBuild, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivNewsLookAvator = ivNewsLookAvator;
    this.tvBuild = tvBuild;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNewsSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, nothing is attached and the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNewsSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_news_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNewsSureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_news_look_avator;
      // Each result is checked before the next lookup runs, and id is reassigned first, so a break
      // always reports the ID just tried.
      ImageView ivNewsLookAvator = rootView.findViewById(id);
      if (ivNewsLookAvator == null) {
        break missingId;
      }

      id = R.id.tv_build;
      TextView tvBuild = rootView.findViewById(id);
      if (tvBuild == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemListNewsSureBinding((LinearLayout) rootView, ivNewsLookAvator, tvBuild, tvDes,
          tvName, tvPhone);
    }
    // For example, with tv_phone absent and the other four present, id equals R.id.tv_phone here,
    // and the exception reads "Missing required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
