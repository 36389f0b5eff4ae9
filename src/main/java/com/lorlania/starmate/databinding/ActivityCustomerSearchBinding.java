/*
 * Gives typed access to five children of the activity_customer_search layout (two LinearLayouts, a
 * ListView and two TextViews) along with its LinearLayout root. The inflate overloads build the
 * tree and delegate to bind, which resolves all five by id before calling the private constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCustomerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  private ActivityCustomerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llSearch, @NonNull ListView lvContent,
      @NonNull TextView tvCancel, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.llSearch = llSearch;
    this.lvContent = lvContent;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_customer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in field order; if ll_count is present but ll_search is absent, the exception
    // names ll_search and lv_content onward are never looked up.
    missingId: {
      LinearLayout llCount = rootView.findViewById(R.id.ll_count);
      if (llCount == null) {
        id = R.id.ll_count;
        break missingId;
      }
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        id = R.id.ll_search;
        break missingId;
      }
      ListView lvContent = rootView.findViewById(R.id.lv_content);
      if (lvContent == null) {
        id = R.id.lv_content;
        break missingId;
      }
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }
      // The cast to LinearLayout happens only after all five lookups; a different root class
      // throws ClassCastException instead of the missing-view message.
      return new ActivityCustomerSearchBinding((LinearLayout) rootView, llCount, llSearch, lvContent,
          tvCancel, tvCount);
    }
    // Only reached via break, so id holds the failing constant; getResourceName maps it to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
