/*
 * Binds act_source_owner_record: a ConstraintLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and an included title bar. The inflate overloads create the tree and delegate
 * to bind. bind checks the three ids in order and throws naming the first one that is missing. It
 * wraps the title_bar view in its own TopTitleBarBinding, so callers reach the bar through
 * titleBar rather than through a view field here.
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

public final class ActSourceOwnerRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView changeRecordContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * A nested binding rather than a view, built in bind from the title_bar view.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSourceOwnerRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView changeRecordContent, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.changeRecordContent = changeRecordContent;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSourceOwnerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSourceOwnerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_source_owner_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSourceOwnerRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_record_content;
      RecyclerView changeRecordContent = rootView.findViewById(id);
      if (changeRecordContent == null) {
        break missingId;
      }

      // The id name here is camelCase (swipeLayout), unlike the underscore names around it; the
      // generated R.id field follows the name as declared in the layout.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because only its presence is checked here; the view is then passed
      // to TopTitleBarBinding.bind, which builds the nested binding stored in titleBar.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The root is cast to ConstraintLayout, so the layout's top element must be of that type.
      return new ActSourceOwnerRecordBinding((ConstraintLayout) rootView, changeRecordContent,
          swipeLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
