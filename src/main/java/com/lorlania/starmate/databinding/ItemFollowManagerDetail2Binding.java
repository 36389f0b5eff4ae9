/*
 * Binds the second follow-manager detail item: one LinearLayout and two TextViews under a
 * LinearLayout root. inflate creates the tree from item_follow_manager_detail2 and passes it to
 * bind. bind looks up ll_item1, tv_content1 and tv_title1 in that order and returns a binding only
 * when all three exist, throwing otherwise.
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

public final class ItemFollowManagerDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which guarantees
   * all three views were found.
   */
  private ItemFollowManagerDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem1, @NonNull TextView tvContent1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.llItem1 = llItem1;
    this.tvContent1 = tvContent1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowManagerDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowManagerDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params can be resolved; attaching is done afterwards and only
    // on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_follow_manager_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowManagerDetail2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_item1;
      // llItem1 is searched inside rootView, so it is a descendant view with its own id and a
      // different object from the root returned by getRoot.
      LinearLayout llItem1 = (LinearLayout) rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = (TextView) rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Built after all three lookups pass; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemFollowManagerDetail2Binding((LinearLayout) rootView, llItem1, tvContent1,
          tvTitle1);
    }
    // id holds whichever of the three lookups failed; for example, a missing tv_title1 leaves id
    // equal to R.id.tv_title1 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
