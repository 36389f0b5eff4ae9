/*
 * Gives typed access to the views of the hadoop_minxiview layout: two title images, three title
 * texts and containers, a content area and a network-error block. Callers normally use inflate,
 * which builds the tree from the layout resource and passes it to bind. bind can also be called on
 * a tree inflated elsewhere. bind finds each child by id and either returns an instance with every
 * field set or throws, so a returned instance never holds a null view. The tree's root must be a
 * LinearLayout, because bind casts it to one.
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

public final class HadoopMinxiviewBinding implements ViewBinding {
  /**
   * Top of the bound tree, reachable only through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final LinearLayout llContant;

  @NonNull
  public final LinearLayout llNetworkerr;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvNetworkerr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCount;

  /**
   * Private, so instances come only from bind, which has already checked all eight child views
   * before calling this.
   */
  private HadoopMinxiviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleIcon,
      @NonNull ImageView ivTitleRight, @NonNull LinearLayout llContant,
      @NonNull LinearLayout llNetworkerr, @NonNull LinearLayout llTitle,
      @NonNull TextView tvNetworkerr, @NonNull TextView tvTitle, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.ivTitleIcon = ivTitleIcon;
    this.ivTitleRight = ivTitleRight;
    this.llContant = llContant;
    this.llNetworkerr = llNetworkerr;
    this.llTitle = llTitle;
    this.tvNetworkerr = tvNetworkerr;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HadoopMinxiviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HadoopMinxiviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the layout root. The parent is still passed so the root's
    // layout params are built for that container type.
    View root = inflater.inflate(R.layout.hadoop_minxiview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HadoopMinxiviewBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = rootView.findViewById(id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.ll_contant;
      LinearLayout llContant = rootView.findViewById(id);
      if (llContant == null) {
        break missingId;
      }

      id = R.id.ll_networkerr;
      LinearLayout llNetworkerr = rootView.findViewById(id);
      if (llNetworkerr == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_networkerr;
      TextView tvNetworkerr = rootView.findViewById(id);
      if (tvNetworkerr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = rootView.findViewById(id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new HadoopMinxiviewBinding((LinearLayout) rootView, ivTitleIcon, ivTitleRight,
          llContant, llNetworkerr, llTitle, tvNetworkerr, tvTitle, tvTitleCount);
    }
    // id still holds the last id tried, which is the one that failed, so the message gives that
    // view's resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
