/*
 * Exposes the views of the act_dev_location layout, a ConstraintLayout with three buttons, a
 * ScrollView and two text views, through typed final fields. Callers go through inflate, which
 * builds the tree and delegates to bind, or they call bind on an existing tree. bind checks six
 * ids in a fixed sequence, builds the holder only when all six resolve, and otherwise throws a
 * NullPointerException naming the first id that is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActDevLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBaidu;

  @NonNull
  public final Button btnLoc;

  @NonNull
  public final Button btnSys;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtLoc;

  @NonNull
  public final TextView txtResult;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActDevLocationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBaidu,
      @NonNull Button btnLoc, @NonNull Button btnSys, @NonNull ScrollView scroll,
      @NonNull TextView txtLoc, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btnBaidu = btnBaidu;
    this.btnLoc = btnLoc;
    this.btnSys = btnSys;
    this.scroll = scroll;
    this.txtLoc = txtLoc;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false; if attachToParent is true, the root is added to parent
    // afterwards, and a null parent would make that addView call fail.
    View root = inflater.inflate(R.layout.act_dev_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so when btn_loc and txt_result are both absent the message
    // reports btn_loc.
    missingId: {
      id = R.id.btn_baidu;
      Button btnBaidu = rootView.findViewById(id);
      if (btnBaidu == null) {
        break missingId;
      }

      id = R.id.btn_loc;
      Button btnLoc = rootView.findViewById(id);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.btn_sys;
      Button btnSys = rootView.findViewById(id);
      if (btnSys == null) {
        break missingId;
      }

      id = R.id.scroll;
      // findViewById searches rootView and its descendants, so scroll is found here even when
      // txt_loc and txt_result are nested inside it.
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txt_loc;
      TextView txtLoc = rootView.findViewById(id);
      if (txtLoc == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActDevLocationBinding((ConstraintLayout) rootView, btnBaidu, btnLoc, btnSys,
          scroll, txtLoc, txtResult);
    }
    // id holds the id of the view that was not found; an id absent from the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
