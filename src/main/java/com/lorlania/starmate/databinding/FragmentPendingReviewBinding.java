/*
 * Gives typed access to the pending-review layout: a FrameLayout root holding a RecyclerView for
 * content and a SwipeRefreshLayout. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up both views in that order and throws, naming the first one missing, so a returned
 * binding always has both fields set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentPendingReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pendingReviewContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentPendingReviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pendingReviewContent, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.pendingReviewContent = pendingReviewContent;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters here, because attachToRoot is
    // false. When attachToParent is true, the root is added explicitly, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_pending_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingReviewBinding bind(@NonNull View rootView) {
    int id;
    // If pending_review_content is missing, the block exits at the first check and swipeLayout is
    // never looked up; id records the lookup that failed.
    missingId: {
      id = R.id.pending_review_content;
      RecyclerView pendingReviewContent = rootView.findViewById(id);
      if (pendingReviewContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentPendingReviewBinding((FrameLayout) rootView, pendingReviewContent,
          swipeLayout);
    }
    // Resolves the failing id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
