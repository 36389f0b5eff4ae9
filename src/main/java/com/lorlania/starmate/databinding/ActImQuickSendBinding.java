/*
 * Binds act_im_quick_send, whose views are a search EditText, the LinearLayout holding the search
 * box, and a friend RecyclerView. bind resolves et_search, friend_list and parent_search_box in
 * that order and returns a binding only when all three exist. Otherwise it throws, naming the
 * first id it could not find. The root is typed as a LinearLayout through the cast in bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActImQuickSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final LinearLayout parentSearchBox;

  private ActImQuickSendBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView friendList, @NonNull LinearLayout parentSearchBox) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.friendList = friendList;
    this.parentSearchBox = parentSearchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImQuickSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImQuickSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while false defers attachment to
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_im_quick_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImQuickSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.friend_list;
      RecyclerView friendList = rootView.findViewById(id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. The root and
      // parentSearchBox are both LinearLayouts, so swapping them would still compile but would
      // wire the wrong view to each field.
      return new ActImQuickSendBinding((LinearLayout) rootView, etSearch, friendList,
          parentSearchBox);
    }
    // For instance, a layout without parent_search_box still passes the first two lookups and
    // fails here with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
