/*
 * Binds the act_att_search_auditor layout. Its ConstraintLayout root holds a search EditText
 * inside a box, a pull-to-refresh container, a RecyclerView for the results and an included title
 * bar, which gets its own TopTitleBarBinding. inflate builds the tree and passes it to bind. bind
 * then looks up the five children in a fixed order and throws on the first one that is missing, so
 * the fields of any instance it returns are all non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttSearchAuditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held here; the adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final EditText etSearch;

  /**
   * The container around etSearch, exposed separately so it can be changed apart from the text
   * field.
   */
  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttSearchAuditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactRecyclerView, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttSearchAuditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttSearchAuditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the root; attaching is done on the
    // next lines, and only on request.
    View root = inflater.inflate(R.layout.act_att_search_auditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttSearchAuditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order here sets which missing ID is reported when more than one view is absent.
      id = R.id.contact_recycler_view;
      RecyclerView contactRecyclerView = rootView.findViewById(id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      // This resource name is camel case, unlike the other IDs, and the code refers to it as
      // R.id.swipeLayout, so a rename in the layout XML must change it here as well.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is checked last, so its nested bind runs only after the four direct children
      // have been found.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActAttSearchAuditorBinding((ConstraintLayout) rootView, contactRecyclerView,
          etSearch, parentSearchBox, swipeLayout, binding_titleBar);
    }
    // Reached only by a break from the block above, so at this point id always holds the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
