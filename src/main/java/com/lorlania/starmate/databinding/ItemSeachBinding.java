/*
 * Binds the item_seach layout. Either inflate overload creates it, then bind finds a TextView and
 * two LinearLayouts by ID under the root LinearLayout and wraps them, or throws a
 * NullPointerException naming the first ID not found.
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

public final class ItemSeachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etAddfriendSearch;

  @NonNull
  public final LinearLayout llAddfriendsSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Only bind calls this, so every reference it stores has already been checked as non-null.
   */
  private ItemSeachBinding(@NonNull LinearLayout rootView, @NonNull TextView etAddfriendSearch,
      @NonNull LinearLayout llAddfriendsSearch, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.etAddfriendSearch = etAddfriendSearch;
    this.llAddfriendsSearch = llAddfriendsSearch;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its LayoutParams but not attached yet, so root is the layout's
    // own root; addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_seach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeachBinding bind(@NonNull View rootView) {
    // Each lookup records its ID; the first missing view breaks out and is reported below.
    int id;
    // Lookups run in the order et_addfriend_search, ll_addfriends_search, ll_search. A break
    // leaves id set to the failing one, which the code after the block turns into the error
    // message.
    missingId: {
      id = R.id.et_addfriend_search;
      TextView etAddfriendSearch = rootView.findViewById(id);
      if (etAddfriendSearch == null) {
        break missingId;
      }

      id = R.id.ll_addfriends_search;
      LinearLayout llAddfriendsSearch = rootView.findViewById(id);
      if (llAddfriendsSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      return new ItemSeachBinding((LinearLayout) rootView, etAddfriendSearch, llAddfriendsSearch,
          llSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
