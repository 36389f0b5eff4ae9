/*
 * Wraps the fragment_att_modify_apply_pending_review layout, a FrameLayout root with a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the tree and delegate to
 * bind. bind resolves the two children by ID and creates the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first one not found.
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

public final class FragmentAttModifyApplyPendingReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pendingReviewContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentAttModifyApplyPendingReviewBinding(@NonNull FrameLayout rootView,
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
  public static FragmentAttModifyApplyPendingReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttModifyApplyPendingReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the parent only sets layout params; addView below
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_att_modify_apply_pending_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttModifyApplyPendingReviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // pending_review_content is checked before swipeLayout. If both are missing, only
    // pending_review_content is reported, because the first break skips the second lookup.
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

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentAttModifyApplyPendingReviewBinding((FrameLayout) rootView,
          pendingReviewContent, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
