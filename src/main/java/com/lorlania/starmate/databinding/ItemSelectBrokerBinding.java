/*
 * Binds the item_select_broker layout, a LinearLayout root holding five TextViews for department
 * name, broker name, phone, broker status and owner status. inflate loads the layout and delegates
 * to bind, which looks up the five ids one after another. It constructs the binding only when all
 * five are found. The first id that resolves to no view stops the search, and its resource name
 * goes into a NullPointerException.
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

public final class ItemSelectBrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBrokerDeptName;

  @NonNull
  public final TextView txtBrokerName;

  @NonNull
  public final TextView txtBrokerPhone;

  @NonNull
  public final TextView txtBrokerStatus;

  @NonNull
  public final TextView txtOwnerStatus;

  private ItemSelectBrokerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBrokerDeptName, @NonNull TextView txtBrokerName,
      @NonNull TextView txtBrokerPhone, @NonNull TextView txtBrokerStatus,
      @NonNull TextView txtOwnerStatus) {
    this.rootView = rootView;
    this.txtBrokerDeptName = txtBrokerDeptName;
    this.txtBrokerName = txtBrokerName;
    this.txtBrokerPhone = txtBrokerPhone;
    this.txtBrokerStatus = txtBrokerStatus;
    this.txtOwnerStatus = txtOwnerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from adding the row itself. When attachToParent is true,
    // addView does that below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBrokerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before its result is checked, so after a break id names the view
    // that failed. For example, if txt_broker_phone is missing, the two earlier lookups succeed
    // and id is R.id.txt_broker_phone at the break. The remaining two are never searched, and the
    // message reports that name.
    missingId: {
      id = R.id.txt_broker_dept_name;
      TextView txtBrokerDeptName = rootView.findViewById(id);
      if (txtBrokerDeptName == null) {
        break missingId;
      }

      id = R.id.txt_broker_name;
      TextView txtBrokerName = rootView.findViewById(id);
      if (txtBrokerName == null) {
        break missingId;
      }

      id = R.id.txt_broker_phone;
      TextView txtBrokerPhone = rootView.findViewById(id);
      if (txtBrokerPhone == null) {
        break missingId;
      }

      id = R.id.txt_broker_status;
      TextView txtBrokerStatus = rootView.findViewById(id);
      if (txtBrokerStatus == null) {
        break missingId;
      }

      id = R.id.txt_owner_status;
      TextView txtOwnerStatus = rootView.findViewById(id);
      if (txtOwnerStatus == null) {
        break missingId;
      }

      return new ItemSelectBrokerBinding((LinearLayout) rootView, txtBrokerDeptName, txtBrokerName,
          txtBrokerPhone, txtBrokerStatus, txtOwnerStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
