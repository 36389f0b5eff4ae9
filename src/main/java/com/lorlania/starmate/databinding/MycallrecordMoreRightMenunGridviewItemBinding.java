/*
 * Wraps the mycallrecord_more_right_menun_gridview_item layout in a typed holder for its
 * LinearLayout root and the single tv_item TextView, obtained by inflating the layout or by
 * binding an existing view.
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

public final class MycallrecordMoreRightMenunGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem;

  private MycallrecordMoreRightMenunGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycallrecordMoreRightMenunGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycallrecordMoreRightMenunGridviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout parameters suited to it. A
    // caller whose container adds children itself should pass false, since true also calls
    // addView.
    View root = inflater.inflate(R.layout.mycallrecord_more_right_menun_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycallrecordMoreRightMenunGridviewItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // This is reached only when tv_item was found. The root must be a LinearLayout or the cast
      // throws.
      return new MycallrecordMoreRightMenunGridviewItemBinding((LinearLayout) rootView, tvItem);
    }
    // The failed id is always tv_item here; it is resolved into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
