/*
 * Holds typed references to the item_visit_detail_shared_tab layout: a LinearLayout root with two
 * TextViews and two plain Views. Both inflate overloads and direct calls end in bind, which
 * resolves the four children by id in order and throws on the first that is absent.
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

public final class ItemVisitDetailSharedTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View vIndicator1;

  @NonNull
  public final View vIndicator2;

  private ItemVisitDetailSharedTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull View vIndicator1, @NonNull View vIndicator2) {
    this.rootView = rootView;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.vIndicator1 = vIndicator1;
    this.vIndicator2 = vIndicator2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitDetailSharedTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitDetailSharedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root; addView attaches it afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_visit_detail_shared_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitDetailSharedTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.v_indicator1;
      // Typed as View, so any view class under this id is accepted; only absence makes bind fail.
      View vIndicator1 = rootView.findViewById(id);
      if (vIndicator1 == null) {
        break missingId;
      }

      id = R.id.v_indicator2;
      View vIndicator2 = rootView.findViewById(id);
      if (vIndicator2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemVisitDetailSharedTabBinding((LinearLayout) rootView, tvTab1, tvTab2,
          vIndicator1, vIndicator2);
    }
    // If tv_tab2 and v_indicator1 are both missing, the break happens at tv_tab2, so only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
