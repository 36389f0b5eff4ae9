/*
 * Binds a search row. inflate loads R.layout.layout_item_search, and bind looks up the EditText
 * et_layout_search under the LinearLayout root, failing with a NullPointerException that names the
 * id if it is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLayoutSearch;

  private LayoutItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLayoutSearch) {
    this.rootView = rootView;
    this.etLayoutSearch = etLayoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it has no LayoutParams until something adds it to a
   * container.
   */
  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, id can only be R.id.et_layout_search when the throw is reached. A view
   * with that id that is not an EditText fails earlier, with ClassCastException at the assignment.
   */
  @NonNull
  public static LayoutItemSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.et_layout_search;
      EditText etLayoutSearch = rootView.findViewById(id);
      if (etLayoutSearch == null) {
        break missingId;
      }

      return new LayoutItemSearchBinding((LinearLayout) rootView, etLayoutSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
