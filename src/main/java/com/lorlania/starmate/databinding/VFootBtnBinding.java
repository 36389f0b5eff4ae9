/*
 * Binds the v_foot_btn layout, a LinearLayout root with one TextView found by the tv_btn_submit
 * id. bind throws a NullPointerException carrying that id's resource name if it is absent. inflate
 * builds the tree, may add it to a parent, and hands it to bind.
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

public final class VFootBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtnSubmit;

  private VFootBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtnSubmit) {
    this.rootView = rootView;
    this.tvBtnSubmit = tvBtnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFootBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFootBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView below does it,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.v_foot_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFootBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the message after the block can name the view that failed.
    missingId: {
      id = R.id.tv_btn_submit;
      TextView tvBtnSubmit = rootView.findViewById(id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      // The root is cast only once the button is found, so a wrong root type throws
      // ClassCastException here.
      return new VFootBtnBinding((LinearLayout) rootView, tvBtnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
