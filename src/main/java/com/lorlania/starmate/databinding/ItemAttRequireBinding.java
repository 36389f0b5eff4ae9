/*
 * Binds a CardView root and three TextViews for one layout. inflate creates the layout, adds it to
 * parent on request and passes the root to bind. bind resolves the owner, date and title views by
 * id in that order, and returns a binding or throws naming the first id it could not find.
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

public final class ItemAttRequireBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtCheckRequireOwner;

  @NonNull
  public final TextView txtRequireDate;

  @NonNull
  public final TextView txtRequireTitle;

  /**
   * Only bind calls this, once each view has been found, so the fields are never null.
   */
  private ItemAttRequireBinding(@NonNull CardView rootView,
      @NonNull TextView txtCheckRequireOwner, @NonNull TextView txtRequireDate,
      @NonNull TextView txtRequireTitle) {
    this.rootView = rootView;
    this.txtCheckRequireOwner = txtCheckRequireOwner;
    this.txtRequireDate = txtRequireDate;
    this.txtRequireTitle = txtRequireTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttRequireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply parent-based layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_att_require, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRequireBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break here skips the return; id keeps the last id tried, so if txt_require_date is absent
    // the message names it even though the owner view was found.
    missingId: {
      id = R.id.txt_check_require_owner;
      TextView txtCheckRequireOwner = rootView.findViewById(id);
      if (txtCheckRequireOwner == null) {
        break missingId;
      }

      id = R.id.txt_require_date;
      TextView txtRequireDate = rootView.findViewById(id);
      if (txtRequireDate == null) {
        break missingId;
      }

      id = R.id.txt_require_title;
      TextView txtRequireTitle = rootView.findViewById(id);
      if (txtRequireTitle == null) {
        break missingId;
      }

      return new ItemAttRequireBinding((CardView) rootView, txtCheckRequireOwner, txtRequireDate,
          txtRequireTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
