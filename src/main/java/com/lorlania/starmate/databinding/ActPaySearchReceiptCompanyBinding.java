/*
 * Binds the search-receipt-company layout to typed fields so callers can reach its list, search
 * box, search-box container, refresh wrapper and title bar without looking each one up again. Both
 * inflate overloads end in bind, which finds every view under the root and only then calls the
 * private constructor. The fields are final, so a binding always refers to the one view hierarchy
 * it was built from.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActPaySearchReceiptCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentCompany;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private ActPaySearchReceiptCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentCompany, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentCompany = contentCompany;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaySearchReceiptCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from the parent's type.
   * Calling with attachToParent true requires a non-null parent, because parent.addView is called
   * on it.
   */
  @NonNull
  public static ActPaySearchReceiptCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attach set, LayoutInflater returns the parent
    // instead of the inflated layout, so the manual add below is what keeps root pointing at the
    // layout itself.
    View root = inflater.inflate(R.layout.act_pay_search_receipt_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaySearchReceiptCompanyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Views are checked in alphabetical order of field name, so when several are absent the
    // earliest one decides the message. For example, if et_search and swipeLayout are both
    // missing, the break happens while id is still R.id.et_search.
    missingId: {
      id = R.id.content_company;
      RecyclerView contentCompany = rootView.findViewById(id);
      if (contentCompany == null) {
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
      // The title bar is found as a plain View and passed to TopTitleBarBinding.bind, so the field
      // holds that nested binding and not the raw view.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // This throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActPaySearchReceiptCompanyBinding((LinearLayout) rootView, contentCompany, etSearch,
          parentSearchBox, swipeLayout, binding_titleBar);
    }
    // getResourceName returns the "package:id/name" form, so the message names the layout ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
