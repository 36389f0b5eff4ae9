/*
 * Wraps the fragment_att_modify_apply_audited layout, a FrameLayout root holding a RecyclerView
 * and a SwipeRefreshLayout. inflate creates the tree and passes it to bind. bind looks up both
 * children by ID and builds the binding only when both are found; otherwise it throws a
 * NullPointerException that names the missing one.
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

public final class FragmentAttModifyApplyAuditedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView auditedContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentAttModifyApplyAuditedBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView auditedContent, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.auditedContent = auditedContent;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttModifyApplyAuditedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttModifyApplyAuditedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView attaches the
    // root and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_att_modify_apply_audited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttModifyApplyAuditedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // There are two lookups, audited_content first and then swipeLayout. If the RecyclerView is
    // missing, swipeLayout is never looked up and the message names audited_content.
    missingId: {
      id = R.id.audited_content;
      RecyclerView auditedContent = rootView.findViewById(id);
      if (auditedContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new FragmentAttModifyApplyAuditedBinding((FrameLayout) rootView, auditedContent,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
