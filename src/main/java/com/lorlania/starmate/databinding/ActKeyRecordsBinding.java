/*
 * Binds the act_key_records layout. inflate builds the tree, bind looks up the record list, its
 * swipe-refresh container and the title bar, and the private constructor stores them. A missing ID
 * stops bind with a NullPointerException naming it, so a returned binding has no null fields.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActKeyRecordsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the supplied view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recordContent;

  /**
   * Found by its own record_content_parent ID rather than taken from recordContent's parent, so
   * the layout must carry that ID.
   */
  @NonNull
  public final SwipeRefreshLayout recordContentParent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActKeyRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recordContent,
      @NonNull SwipeRefreshLayout recordContentParent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.recordContent = recordContent;
    this.recordContentParent = recordContentParent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActKeyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActKeyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root, then attaches manually; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_key_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActKeyRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Three lookups in fixed order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.record_content;
      RecyclerView recordContent = (RecyclerView) rootView.findViewById(id);
      if (recordContent == null) {
        break missingId;
      }

      id = R.id.record_content_parent;
      SwipeRefreshLayout recordContentParent = (SwipeRefreshLayout) rootView.findViewById(id);
      if (recordContentParent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActKeyRecordsBinding((ConstraintLayout) rootView, recordContent,
          recordContentParent, binding_titleBar);
    }
    // Runs only after a break; converts id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
