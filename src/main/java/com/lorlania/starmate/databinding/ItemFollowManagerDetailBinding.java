/*
 * Binds the follow-manager detail item, two LinearLayouts and four TextViews under a LinearLayout
 * root. It has the same ids as the detail2 binding plus a second set ending in 2. inflate builds
 * the tree from item_follow_manager_detail and always finishes in bind. bind looks up all six ids
 * and returns the binding only if every one is present, otherwise throwing with the first missing
 * id's name.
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

public final class ItemFollowManagerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private constructor, reached only from bind after all six views are found, so every public
   * field is non-null.
   */
  private ItemFollowManagerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root free to be added elsewhere
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the flag is honoured below by addView,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.item_follow_manager_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowManagerDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups are grouped by kind rather than by the 1 and 2 suffixes: ll_item1, ll_item2,
      // tv_content1, tv_content2, tv_title1, tv_title2.
      id = R.id.ll_item1;
      LinearLayout llItem1 = (LinearLayout) rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = (LinearLayout) rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = (TextView) rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = (TextView) rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      // Because of that order, when tv_content2 and tv_title1 are both missing, the lookup for
      // tv_content2 fails first and is the one reported.
      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to LinearLayout last, and a
      // different root type throws ClassCastException.
      return new ItemFollowManagerDetailBinding((LinearLayout) rootView, llItem1, llItem2,
          tvContent1, tvContent2, tvTitle1, tvTitle2);
    }
    // getResourceName turns the stored id into its full resource name, such as
    // com.lorlania.starmate:id/tv_title2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
