/*
 * Binds the act_search_broker layout's views to typed fields: a search button, a search text
 * field, the search box container, a result list and the title bar. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required view by id, fails on the
 * first one that is absent, and wraps the included title bar in its own TopTitleBarBinding.
 * Callers show getRoot, for example as an activity's content view, and reach children through the
 * fields.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActSearchBrokerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final RecyclerView resultContent;

  /**
   * Holds a nested binding rather than a view, because the title bar is an included layout whose
   * children are reached through that binding.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSearchBrokerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etSearch, @NonNull LinearLayout parentSearchBox,
      @NonNull RecyclerView resultContent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.resultContent = resultContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, with attaching
    // left to the next step; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.act_search_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBrokerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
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

      id = R.id.result_content;
      RecyclerView resultContent = rootView.findViewById(id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException unless the view given to bind is a ConstraintLayout, so
      // bind expects the root of this layout.
      return new ActSearchBrokerBinding((ConstraintLayout) rootView, btnSearch, etSearch,
          parentSearchBox, resultContent, binding_titleBar);
    }
    // Reached only after a lookup returned null; the id becomes its full resource name, such as
    // one ending in ":id/btn_search", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
