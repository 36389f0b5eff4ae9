/*
 * Binds a card layout with two text views. inflate loads R.layout.layout_home_hot_line, bind finds
 * txtCustServiceSubTitle and txtCustServiceTitle inside it, and the private constructor keeps them
 * together with the CardView root that getRoot returns.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutHomeHotLineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtCustServiceSubTitle;

  @NonNull
  public final TextView txtCustServiceTitle;

  private LayoutHomeHotLineBinding(@NonNull CardView rootView,
      @NonNull TextView txtCustServiceSubTitle, @NonNull TextView txtCustServiceTitle) {
    this.rootView = rootView;
    this.txtCustServiceSubTitle = txtCustServiceSubTitle;
    this.txtCustServiceTitle = txtCustServiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps no container LayoutParams, so whatever adds it to a view group
   * later must supply them.
   */
  @NonNull
  public static LayoutHomeHotLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHotLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_hot_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHotLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The subtitle is checked before the title, so when both ids are missing the message names
    // txt_cust_service_sub_title.
    missingId: {
      id = R.id.txt_cust_service_sub_title;
      TextView txtCustServiceSubTitle = rootView.findViewById(id);
      if (txtCustServiceSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_cust_service_title;
      TextView txtCustServiceTitle = rootView.findViewById(id);
      if (txtCustServiceTitle == null) {
        break missingId;
      }

      // The cast to CardView comes after both lookups, so a root of another type throws
      // ClassCastException only once both text views have been found.
      return new LayoutHomeHotLineBinding((CardView) rootView, txtCustServiceSubTitle,
          txtCustServiceTitle);
    }
    // id still holds whichever lookup failed, and getResourceName converts it to a name such as
    // package:id/txt_cust_service_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
