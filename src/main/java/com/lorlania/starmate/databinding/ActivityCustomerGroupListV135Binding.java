/*
 * Binds the four required views of the activity_customer_group_list_v135 layout, a CheckBox, a
 * LinearLayout, an XListView and a TextView, to final fields. The inflate overloads build the tree
 * and pass its root to bind. bind finds each view by id in order and either returns an instance
 * whose fields are all non-null or throws, naming the first id it could not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityCustomerGroupListV135Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbAll;

  public final LinearLayout llEdit;

  public final XListView lvCustomers;

  public final TextView tvDelete;

  private ActivityCustomerGroupListV135Binding(LinearLayout rootView,
      CheckBox cbAll, LinearLayout llEdit, XListView lvCustomers,
      TextView tvDelete) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.llEdit = llEdit;
    this.lvCustomers = lvCustomers;
    this.tvDelete = tvDelete;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerGroupListV135Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerGroupListV135Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by the addView below, so
    // the returned root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.activity_customer_group_list_v135, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomerGroupListV135Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = (CheckBox) rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.lv_customers;
      // The cast requires lv_customers to be declared in the layout as an XListView or a subclass
      // of it.
      XListView lvCustomers = (XListView) rootView.findViewById(id);
      if (lvCustomers == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivityCustomerGroupListV135Binding((LinearLayout) rootView, cbAll, llEdit,
          lvCustomers, tvDelete);
    }
    // Reached only by a break; for example, if cb_all and ll_edit are found but lv_customers is
    // not, id holds R.id.lv_customers and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
