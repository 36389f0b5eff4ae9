/*
 * Binds a layout whose root is a NestedScrollableHost holding a RecyclerView. inflate loads
 * R.layout.layout_hs_detail_options, and bind finds rvOptions, which the private constructor
 * stores next to the root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.view.scrollable.NestedScrollableHost;

public final class LayoutHsDetailOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  /**
   * Found by id rv_options anywhere under the root. The binding sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvOptions;

  private LayoutHsDetailOptionsBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHsDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static LayoutHsDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hs_detail_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup decides the outcome. A missing rv_options gives a NullPointerException
   * naming it, and a root that is not a NestedScrollableHost gives ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static LayoutHsDetailOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_options;
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      return new LayoutHsDetailOptionsBinding((NestedScrollableHost) rootView, rvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
