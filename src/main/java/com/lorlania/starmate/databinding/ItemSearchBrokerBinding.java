/*
 * Binds the item_search_broker layout to ten typed child views under a LinearLayout root. Both
 * inflate overloads funnel into bind, which looks up each child by ID in field order and returns a
 * new binding once all ten are present. Otherwise it throws a NullPointerException naming the
 * first missing ID. Besides plain views it holds a CircleImageView from the de.hdodenhof library,
 * so bind's lookup of civ_img expects that widget type in the layout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSearchBrokerBinding implements ViewBinding {
  /**
   * Root LinearLayout; it is reachable only through getRoot, while the children are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout brokerBaseParent;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final View lineDept;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView txtBrokerDept;

  @NonNull
  public final TextView txtBrokerLab;

  @NonNull
  public final TextView txtBrokerName;

  @NonNull
  public final TextView txtBrokerNumber;

  @NonNull
  public final TextView txtBrokerStatus;

  @NonNull
  public final TextView txtBrokerTag;

  /**
   * Private and reached only from bind after all ten lookups succeed, so no field is ever null.
   */
  private ItemSearchBrokerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout brokerBaseParent, @NonNull CircleImageView civImg,
      @NonNull View lineDept, @NonNull LinearLayout tagLayout, @NonNull TextView txtBrokerDept,
      @NonNull TextView txtBrokerLab, @NonNull TextView txtBrokerName,
      @NonNull TextView txtBrokerNumber, @NonNull TextView txtBrokerStatus,
      @NonNull TextView txtBrokerTag) {
    this.rootView = rootView;
    this.brokerBaseParent = brokerBaseParent;
    this.civImg = civImg;
    this.lineDept = lineDept;
    this.tagLayout = tagLayout;
    this.txtBrokerDept = txtBrokerDept;
    this.txtBrokerLab = txtBrokerLab;
    this.txtBrokerName = txtBrokerName;
    this.txtBrokerNumber = txtBrokerNumber;
    this.txtBrokerStatus = txtBrokerStatus;
    this.txtBrokerTag = txtBrokerTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached, and the root's layout_ attributes have no
    // parent to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so the inflater returns the item root itself;
    // attaching, when wanted, happens on the next lines instead.
    View root = inflater.inflate(R.layout.item_search_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBrokerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID; the first missing view breaks out and is reported below.
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out with id naming that
    // view. For example, a layout lacking tag_layout leaves id at R.id.tag_layout, and the
    // constructor call is never reached.
    missingId: {
      id = R.id.broker_base_parent;
      ConstraintLayout brokerBaseParent = rootView.findViewById(id);
      if (brokerBaseParent == null) {
        break missingId;
      }

      id = R.id.civ_img;
      // The assignment casts the found view to CircleImageView, so a view of another type under
      // civ_img would fail with ClassCastException rather than a missing-view error.
      CircleImageView civImg = rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.line_dept;
      View lineDept = rootView.findViewById(id);
      if (lineDept == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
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

      id = R.id.txt_broker_status;
      TextView txtBrokerStatus = rootView.findViewById(id);
      if (txtBrokerStatus == null) {
        break missingId;
      }

      id = R.id.txt_broker_tag;
      TextView txtBrokerTag = rootView.findViewById(id);
      if (txtBrokerTag == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind accepts only a LinearLayout root.
      return new ItemSearchBrokerBinding((LinearLayout) rootView, brokerBaseParent, civImg, lineDept,
          tagLayout, txtBrokerDept, txtBrokerLab, txtBrokerName, txtBrokerNumber, txtBrokerStatus,
          txtBrokerTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
