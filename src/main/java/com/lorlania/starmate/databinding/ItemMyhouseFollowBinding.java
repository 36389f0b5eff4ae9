/*
 * Binds the item_myhouse_follow layout: a LinearLayout root holding a BubbleSeekBar, an ImageView,
 * four LinearLayouts, a RelativeLayout and eleven TextViews. inflate creates the view tree and
 * hands its root to bind. bind resolves all eighteen children by id in one fixed sequence and
 * returns a binding holding every reference. If any lookup returns null, the sequence stops there
 * and a NullPointerException names that id, so later views are never searched. Every field is
 * final and non-null once construction succeeds.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class ItemMyhouseFollowBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it. Unlike the child fields, it is cast from the
   * argument rather than found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a class from a separate view package, so the view under item_seekbar must be a
   * BubbleSeekBar.
   */
  @NonNull
  public final BubbleSeekBar itemSeekbar;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Found under layout_seek_bar. This is a different view from llSeekbar, which is found under
   * ll_seekbar; the two fields must not be swapped.
   */
  @NonNull
  public final LinearLayout layoutSeekBar;

  /**
   * llExtra1 and llExtra2 come from ids ll_extra1 and ll_extra2. Their TextViews are resolved
   * separately, under tv_extra, tv_extra2, tv_extra_label and tv_extra_label2.
   */
  @NonNull
  public final LinearLayout llExtra1;

  @NonNull
  public final LinearLayout llExtra2;

  @NonNull
  public final LinearLayout llSeekbar;

  /**
   * The only RelativeLayout here; the view under rl_time must be of that type for the assignment
   * to succeed.
   */
  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvExtraLabel2;

  /**
   * This field and tvItemMyhouseFollowContentTwo come from the ids tv_item_myhouse_follow_content
   * and tv_item_myhouse_follow_content_two. Renaming either id in the layout changes what bind
   * looks for.
   */
  @NonNull
  public final TextView tvItemMyhouseFollowContent;

  @NonNull
  public final TextView tvItemMyhouseFollowContentTwo;

  @NonNull
  public final TextView tvItemMyhouseFollowName;

  @NonNull
  public final TextView tvItemMyhouseFollowTime;

  @NonNull
  public final TextView tvItemMyhouseFollowType;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  /**
   * Private: instances come only from bind, which passes exactly the views it found plus the cast
   * root.
   */
  private ItemMyhouseFollowBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull ImageView ivPlay,
      @NonNull LinearLayout layoutSeekBar, @NonNull LinearLayout llExtra1,
      @NonNull LinearLayout llExtra2, @NonNull LinearLayout llSeekbar, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvExtra, @NonNull TextView tvExtra2, @NonNull TextView tvExtraLabel,
      @NonNull TextView tvExtraLabel2, @NonNull TextView tvItemMyhouseFollowContent,
      @NonNull TextView tvItemMyhouseFollowContentTwo, @NonNull TextView tvItemMyhouseFollowName,
      @NonNull TextView tvItemMyhouseFollowTime, @NonNull TextView tvItemMyhouseFollowType,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    // Each argument is stored as given, so a field refers to the same view object that bind found.
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llExtra1 = llExtra1;
    this.llExtra2 = llExtra2;
    this.llSeekbar = llSeekbar;
    this.rlTime = rlTime;
    this.tvExtra = tvExtra;
    this.tvExtra2 = tvExtra2;
    this.tvExtraLabel = tvExtraLabel;
    this.tvExtraLabel2 = tvExtraLabel2;
    this.tvItemMyhouseFollowContent = tvItemMyhouseFollowContent;
    this.tvItemMyhouseFollowContentTwo = tvItemMyhouseFollowContentTwo;
    this.tvItemMyhouseFollowName = tvItemMyhouseFollowName;
    this.tvItemMyhouseFollowTime = tvItemMyhouseFollowTime;
    this.tvItemMyhouseFollowType = tvItemMyhouseFollowType;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyhouseFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyhouseFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater only uses parent for layout params. Attaching
    // happens through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_myhouse_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate overload ends here, so a missing view id is reported the same way whether the
    // tree was just inflated or passed in by the caller.
    return bind(root);
  }

  @NonNull
  public static ItemMyhouseFollowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id is set before each findViewById, so
    // after a break it holds the id that was missing.
    missingId: {
      id = R.id.item_seekbar;
      // findViewById searches rootView and all its descendants, so how deeply a view is nested in
      // the layout does not matter.
      BubbleSeekBar itemSeekbar = rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The order is fixed. If ll_extra1 and tv_time_right are both missing, the break at
      // ll_extra1 means only it is reported and later lookups never run.
      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_extra1;
      LinearLayout llExtra1 = rootView.findViewById(id);
      if (llExtra1 == null) {
        break missingId;
      }

      id = R.id.ll_extra2;
      LinearLayout llExtra2 = rootView.findViewById(id);
      if (llExtra2 == null) {
        break missingId;
      }

      id = R.id.ll_seekbar;
      LinearLayout llSeekbar = rootView.findViewById(id);
      if (llSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      // From here on, eleven TextView lookups follow the same pattern, in alphabetical order of
      // field name.
      id = R.id.tv_extra;
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra2;
      TextView tvExtra2 = rootView.findViewById(id);
      if (tvExtra2 == null) {
        break missingId;
      }

      id = R.id.tv_extra_label;
      TextView tvExtraLabel = rootView.findViewById(id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_label2;
      TextView tvExtraLabel2 = rootView.findViewById(id);
      if (tvExtraLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_item_myhouse_follow_content;
      TextView tvItemMyhouseFollowContent = rootView.findViewById(id);
      if (tvItemMyhouseFollowContent == null) {
        break missingId;
      }

      id = R.id.tv_item_myhouse_follow_content_two;
      TextView tvItemMyhouseFollowContentTwo = rootView.findViewById(id);
      if (tvItemMyhouseFollowContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_item_myhouse_follow_name;
      TextView tvItemMyhouseFollowName = rootView.findViewById(id);
      if (tvItemMyhouseFollowName == null) {
        break missingId;
      }

      id = R.id.tv_item_myhouse_follow_time;
      TextView tvItemMyhouseFollowTime = rootView.findViewById(id);
      if (tvItemMyhouseFollowTime == null) {
        break missingId;
      }

      id = R.id.tv_item_myhouse_follow_type;
      TextView tvItemMyhouseFollowType = rootView.findViewById(id);
      if (tvItemMyhouseFollowType == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // The last lookup: passing this check means all eighteen views were found.
      id = R.id.tv_time_right;
      TextView tvTimeRight = rootView.findViewById(id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws a
      // ClassCastException even after every child was found.
      return new ItemMyhouseFollowBinding((LinearLayout) rootView, itemSeekbar, ivPlay,
          layoutSeekBar, llExtra1, llExtra2, llSeekbar, rlTime, tvExtra, tvExtra2, tvExtraLabel,
          tvExtraLabel2, tvItemMyhouseFollowContent, tvItemMyhouseFollowContentTwo,
          tvItemMyhouseFollowName, tvItemMyhouseFollowTime, tvItemMyhouseFollowType, tvTimeLeft,
          tvTimeRight);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
