/*
 * Holds typed references to the search_box layout: a LinearLayout root with an EditText,
 * etSearchBox, and an ImageView, ivClear. The inflate overloads create the tree, and bind finds
 * both views, throwing with the name of the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class SearchBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBox;

  @NonNull
  public final ImageView ivClear;

  private SearchBoxBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchBox,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etSearchBox = etSearchBox;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root comes back for bind; with attachToParent true it is added
    // here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.et_search_box;
      EditText etSearchBox = rootView.findViewById(id);
      if (etSearchBox == null) {
        break missingId;
      }

      // Checked only after et_search_box was found, so if both views are missing the error names
      // et_search_box.
      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new SearchBoxBinding((LinearLayout) rootView, etSearchBox, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
