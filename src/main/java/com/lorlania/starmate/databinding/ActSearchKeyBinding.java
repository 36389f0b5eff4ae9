/*
 * Binds the act_search_key layout's views to typed fields: an input for a key id, the box that
 * holds it, a search button and the title bar. inflate builds the view tree from the layout and
 * hands the root to bind. bind looks up each view by id and wraps the included title bar in
 * TopTitleBarBinding. It throws a NullPointerException naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActSearchKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text field for the key id, found under R.id.et_key_id; unlike the other search screens, it
   * does not use et_search.
   */
  @NonNull
  public final EditText etKeyId;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSearchKeyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etKeyId,
      @NonNull LinearLayout searchBoxLayout, @NonNull Button searchBtn,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.etKeyId = etKeyId;
    this.searchBoxLayout = searchBoxLayout;
    this.searchBtn = searchBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout params and attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, because attach is false; attaching is done by the
    // next step.
    View root = inflater.inflate(R.layout.act_search_key, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_key_id;
      EditText etKeyId = rootView.findViewById(id);
      if (etKeyId == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      LinearLayout searchBoxLayout = rootView.findViewById(id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped only after all other views are found, so a missing earlier
      // view never reaches this step.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Throws ClassCastException unless the bound root is a ConstraintLayout.
      return new ActSearchKeyBinding((ConstraintLayout) rootView, etKeyId, searchBoxLayout,
          searchBtn, binding_titleBar);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
