/*
 * Binds the activity_publish_verifier_detail layout, which has a LinearLayout root and three
 * required children. The inflate methods produce the tree and then call bind, which looks each
 * child up in order. bind throws a NullPointerException naming the first id it cannot find, and
 * builds the object only when all three resolve.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityPublishVerifierDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoNetErrorPage;

  @NonNull
  public final LinearLayout llServerErrorPage;

  /**
   * A standard ListView here; any ListView subclass at lv_list also satisfies the lookup.
   */
  @NonNull
  public final ListView lvList;

  private ActivityPublishVerifierDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoNetErrorPage, @NonNull LinearLayout llServerErrorPage,
      @NonNull ListView lvList) {
    this.rootView = rootView;
    this.llNoNetErrorPage = llNoNetErrorPage;
    this.llServerErrorPage = llServerErrorPage;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVerifierDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVerifierDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the layout's own root is returned for binding, and addView below
    // handles attaching when requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_publish_verifier_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVerifierDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block early with id still holding the failing id; falling out
    // of the block always leads to the throw.
    missingId: {
      id = R.id.ll_no_net_error_page;
      LinearLayout llNoNetErrorPage = rootView.findViewById(id);
      if (llNoNetErrorPage == null) {
        break missingId;
      }

      id = R.id.ll_server_error_page;
      LinearLayout llServerErrorPage = rootView.findViewById(id);
      if (llServerErrorPage == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      // Succeeds only when the root view is itself a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityPublishVerifierDetailBinding((LinearLayout) rootView, llNoNetErrorPage,
          llServerErrorPage, lvList);
    }
    // The full resource name of the failing id goes into the message instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
