/*
 * Holds direct references to the views of the item_att_search_auditor layout: a LinearLayout root
 * with six child views found by id. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view to bind. bind looks up
 * every required id once and builds an immutable holder. If any id is absent it throws instead of
 * returning a partial binding, so every public field is non-null once an instance exists.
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

public final class ItemAttSearchAuditorBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; reached only through getRoot, so callers attach or
   * reuse the whole row from here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineDept;

  @NonNull
  public final TextView txtBrokerDept;

  @NonNull
  public final TextView txtBrokerLab;

  @NonNull
  public final TextView txtBrokerName;

  @NonNull
  public final TextView txtBrokerNumber;

  @NonNull
  public final View vSpace;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemAttSearchAuditorBinding(@NonNull LinearLayout rootView, @NonNull View lineDept,
      @NonNull TextView txtBrokerDept, @NonNull TextView txtBrokerLab,
      @NonNull TextView txtBrokerName, @NonNull TextView txtBrokerNumber, @NonNull View vSpace) {
    this.rootView = rootView;
    this.lineDept = lineDept;
    this.txtBrokerDept = txtBrokerDept;
    this.txtBrokerLab = txtBrokerLab;
    this.txtBrokerName = txtBrokerName;
    this.txtBrokerNumber = txtBrokerNumber;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttSearchAuditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent-derived LayoutParams, so the
    // row's size depends on the container that later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttSearchAuditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which bind needs;
    // parent still supplies LayoutParams. When attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.item_att_search_auditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttSearchAuditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_dept;
      View lineDept = rootView.findViewById(id);
      if (lineDept == null) {
        break missingId;
      }

      id = R.id.txt_broker_dept;
      TextView txtBrokerDept = rootView.findViewById(id);
      if (txtBrokerDept == null) {
        break missingId;
      }

      id = R.id.txt_broker_lab;
      TextView txtBrokerLab = rootView.findViewById(id);
      if (txtBrokerLab == null) {
        break missingId;
      }

      id = R.id.txt_broker_name;
      TextView txtBrokerName = rootView.findViewById(id);
      if (txtBrokerName == null) {
        break missingId;
      }

      id = R.id.txt_broker_number;
      TextView txtBrokerNumber = rootView.findViewById(id);
      if (txtBrokerNumber == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ItemAttSearchAuditorBinding((LinearLayout) rootView, lineDept, txtBrokerDept,
          txtBrokerLab, txtBrokerName, txtBrokerNumber, vSpace);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if txt_broker_lab is absent, id equals R.id.txt_broker_lab and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
