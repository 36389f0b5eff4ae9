/*
 * Gives typed access to the three text views of the receipt company item. inflate builds the
 * item_receipt_company layout and hands its root to bind. bind looks each view up by ID and fails
 * fast with the resource name of the first one it cannot find. The root must be a
 * ConstraintLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemReceiptCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCompanyCity;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtCompanyShortName;

  private ItemReceiptCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCompanyCity, @NonNull TextView txtCompanyName,
      @NonNull TextView txtCompanyShortName) {
    this.rootView = rootView;
    this.txtCompanyCity = txtCompanyCity;
    this.txtCompanyName = txtCompanyName;
    this.txtCompanyShortName = txtCompanyShortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; when attachToParent is true it is added explicitly,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_receipt_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the ID it searched for, so the exception
    // below names exactly that view.
    missingId: {
      id = R.id.txt_company_city;
      TextView txtCompanyCity = rootView.findViewById(id);
      if (txtCompanyCity == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      TextView txtCompanyName = rootView.findViewById(id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_company_short_name;
      TextView txtCompanyShortName = rootView.findViewById(id);
      if (txtCompanyShortName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ItemReceiptCompanyBinding((ConstraintLayout) rootView, txtCompanyCity,
          txtCompanyName, txtCompanyShortName);
    }
    // Example: if only txt_company_name is missing, the city check passes and the message names
    // com.lorlania.starmate:id/txt_company_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
