/*
 * Binds the item_contact_broker layout, holding eleven child views under a LinearLayout root. The
 * children are a ConstraintLayout, a CircleImageView, two plain Views, a nested LinearLayout and
 * six TextViews. The inflate overloads inflate the layout and pass it to bind, which also accepts
 * an already inflated view. bind looks up the children in declaration order and builds the holder
 * only when all are found. Otherwise it throws a NullPointerException naming the first id that is
 * missing.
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

public final class ItemContactBrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id broker_base_parent must be a ConstraintLayout; the lookup's result is cast to
   * that type on assignment in bind.
   */
  @NonNull
  public final ConstraintLayout brokerBaseParent;

  /**
   * Typed as the CircleImageView widget from the de.hdodenhof library, so the civ_img view must be
   * of that class or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView civImg;

  /**
   * lineDept and vSpace are typed as plain View, so any widget class fits them, and callers see
   * only View methods unless they cast.
   */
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
  public final TextView txtBrokerTag;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final View vSpace;

  /**
   * Arguments arrive in the same order bind passes them; six are TextViews, so a reordered call
   * would still compile but swap the bound views.
   */
  private ItemContactBrokerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout brokerBaseParent, @NonNull CircleImageView civImg,
      @NonNull View lineDept, @NonNull LinearLayout tagLayout, @NonNull TextView txtBrokerDept,
      @NonNull TextView txtBrokerLab, @NonNull TextView txtBrokerName,
      @NonNull TextView txtBrokerNumber, @NonNull TextView txtBrokerTag, @NonNull TextView txtPhone,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.brokerBaseParent = brokerBaseParent;
    this.civImg = civImg;
    this.lineDept = lineDept;
    this.tagLayout = tagLayout;
    this.txtBrokerDept = txtBrokerDept;
    this.txtBrokerLab = txtBrokerLab;
    this.txtBrokerName = txtBrokerName;
    this.txtBrokerNumber = txtBrokerNumber;
    this.txtBrokerTag = txtBrokerTag;
    this.txtPhone = txtPhone;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_contact_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBrokerBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups follow, each setting id first so that a break leaves id naming the child that
    // was not found.
    missingId: {
      id = R.id.broker_base_parent;
      ConstraintLayout brokerBaseParent = rootView.findViewById(id);
      if (brokerBaseParent == null) {
        break missingId;
      }

      id = R.id.civ_img;
      CircleImageView civImg = rootView.findViewById(id);
      if (civImg == null) {
        break missingId;
      }

      id = R.id.line_dept;
      // Because the target type is View, this lookup can fail only when the id is absent, never
      // because of the view's class.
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

      id = R.id.txt_broker_tag;
      TextView txtBrokerTag = rootView.findViewById(id);
      if (txtBrokerTag == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must also be a LinearLayout for the
      // cast.
      return new ItemContactBrokerBinding((LinearLayout) rootView, brokerBaseParent, civImg,
          lineDept, tagLayout, txtBrokerDept, txtBrokerLab, txtBrokerName, txtBrokerNumber,
          txtBrokerTag, txtPhone, vSpace);
    }
    // For example, if tag_layout is absent, id holds R.id.tag_layout and the seven lookups after
    // it never run, so later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
