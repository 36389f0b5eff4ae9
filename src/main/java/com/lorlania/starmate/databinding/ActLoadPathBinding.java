/*
 * View binding for act_load_path. inflate builds the tree, and bind looks up the load button and
 * the result text by id and keeps them with the root LinearLayout. A view missing from the layout
 * therefore fails when the binding is created, not when it is first used.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActLoadPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final TextView txtResult;

  private ActLoadPathBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoad,
      @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoadPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoadPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_load_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoadPathBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of the block puts the missing view's
    // resource name in the exception.
    missingId: {
      id = R.id.btn_load;
      Button btnLoad = rootView.findViewById(id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws.
      return new ActLoadPathBinding((LinearLayout) rootView, btnLoad, txtResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
