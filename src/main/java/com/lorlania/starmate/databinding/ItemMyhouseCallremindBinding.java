/*
 * Binds the item_myhouse_callremind layout, a LinearLayout holding a BubbleSeekBar, two
 * ImageViews, an inner LinearLayout, four TextViews and a View. inflate creates the view tree and
 * passes its root to bind. bind resolves nine children by id in a fixed order, stopping at the
 * first one that is missing. The tenth reference, llCallremindItemRoot, is the root view itself
 * and is not looked up. When all nine are found, a binding holding every reference is returned.
 * Otherwise a NullPointerException names the missing id.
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

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class ItemMyhouseCallremindBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and llCallremindItemRoot refers to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from a separate view package, so the view under item_seekbar must be a
   * BubbleSeekBar for the assignment to succeed.
   */
  @NonNull
  public final BubbleSeekBar itemSeekbar;

  @NonNull
  public final ImageView ivListened;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layoutSeekBar;

  /**
   * Not looked up by id: bind sets it from the cast root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llCallremindItemRoot;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final View vLine;

  private ItemMyhouseCallremindBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull ImageView ivListened, @NonNull ImageView ivPlay,
      @NonNull LinearLayout layoutSeekBar, @NonNull LinearLayout llCallremindItemRoot,
      @NonNull TextView tvCallTime, @NonNull TextView tvName, @NonNull TextView tvTimeLeft,
      @NonNull TextView tvTimeRight, @NonNull View vLine) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.ivListened = ivListened;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llCallremindItemRoot = llCallremindItemRoot;
    this.tvCallTime = tvCallTime;
    this.tvName = tvName;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyhouseCallremindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyhouseCallremindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but false lets it build layout params from parent. The later
    // addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_myhouse_callremind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyhouseCallremindBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break from any step below leaves the missing view's id
    // there for the message.
    missingId: {
      id = R.id.item_seekbar;
      // findViewById searches the root and all its descendants, so nesting depth in the layout
      // does not matter.
      BubbleSeekBar itemSeekbar = rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_listened;
      ImageView ivListened = rootView.findViewById(id);
      if (ivListened == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      // The root is cast here without a null check or id lookup, and no break can come from this
      // step. A non-LinearLayout root ends in a ClassCastException before tv_call_time is
      // searched.
      LinearLayout llCallremindItemRoot = (LinearLayout) rootView;

      // Lookups continue in a fixed order. If tv_name and v_line are both missing, only tv_name is
      // reported, because the break happens at the first failure.
      id = R.id.tv_call_time;
      TextView tvCallTime = rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_right;
      TextView tvTimeRight = rootView.findViewById(id);
      if (tvTimeRight == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as a plain View, so any view type under v_line is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field, so rootView and
      // llCallremindItemRoot hold the same reference.
      return new ItemMyhouseCallremindBinding((LinearLayout) rootView, itemSeekbar, ivListened,
          ivPlay, layoutSeekBar, llCallremindItemRoot, tvCallTime, tvName, tvTimeLeft, tvTimeRight,
          vLine);
    }
    // getResourceName gives the package-qualified name of the failed id, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
