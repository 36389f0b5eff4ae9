/*
 * Binds the views of the item_scan_public_customer layout to typed fields, so callers avoid
 * repeated findViewById calls. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up twenty-four child views by ID in a fixed order and calls the private
 * constructor only when all of them are found. A missing ID ends in a NullPointerException naming
 * that resource. The resulting object holds no state beyond these final references, and getRoot
 * returns the root ConstraintLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemScanPublicCustomerBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and handed out only through getRoot, which
   * returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomViewParent;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Guideline guideline2;

  /**
   * The nine key* TextViews and the nine txt* TextViews below share the same suffixes, so each key
   * field has one txt field with the same suffix in this layout.
   */
  @NonNull
  public final TextView keyBumen;

  @NonNull
  public final TextView keyChengji;

  @NonNull
  public final TextView keyEnd;

  @NonNull
  public final TextView keyFwrs;

  @NonNull
  public final TextView keyGongkeshu;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final TextView keyStart;

  @NonNull
  public final TextView keySygk;

  @NonNull
  public final TextView keyYfwgk;

  @NonNull
  public final ConstraintLayout topViewParent;

  @NonNull
  public final TextView txtBumen;

  @NonNull
  public final TextView txtChengji;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtFwrs;

  @NonNull
  public final TextView txtGongkeshu;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtSygk;

  @NonNull
  public final TextView txtYfwgk;

  /**
   * Private so that instances come only from bind, which passes every argument after a non-null
   * lookup; all public fields are therefore non-null for the object's whole life.
   */
  private ItemScanPublicCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomViewParent, @NonNull Button btnScan, @NonNull View divider2,
      @NonNull View divider3, @NonNull Guideline guideline2, @NonNull TextView keyBumen,
      @NonNull TextView keyChengji, @NonNull TextView keyEnd, @NonNull TextView keyFwrs,
      @NonNull TextView keyGongkeshu, @NonNull TextView keyName, @NonNull TextView keyStart,
      @NonNull TextView keySygk, @NonNull TextView keyYfwgk,
      @NonNull ConstraintLayout topViewParent, @NonNull TextView txtBumen,
      @NonNull TextView txtChengji, @NonNull TextView txtEnd, @NonNull TextView txtFwrs,
      @NonNull TextView txtGongkeshu, @NonNull TextView txtName, @NonNull TextView txtStart,
      @NonNull TextView txtSygk, @NonNull TextView txtYfwgk) {
    this.rootView = rootView;
    this.bottomViewParent = bottomViewParent;
    this.btnScan = btnScan;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.guideline2 = guideline2;
    this.keyBumen = keyBumen;
    this.keyChengji = keyChengji;
    this.keyEnd = keyEnd;
    this.keyFwrs = keyFwrs;
    this.keyGongkeshu = keyGongkeshu;
    this.keyName = keyName;
    this.keyStart = keyStart;
    this.keySygk = keySygk;
    this.keyYfwgk = keyYfwgk;
    this.topViewParent = topViewParent;
    this.txtBumen = txtBumen;
    this.txtChengji = txtChengji;
    this.txtEnd = txtEnd;
    this.txtFwrs = txtFwrs;
    this.txtGongkeshu = txtGongkeshu;
    this.txtName = txtName;
    this.txtStart = txtStart;
    this.txtSygk = txtSygk;
    this.txtYfwgk = txtYfwgk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanPublicCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes from XML are dropped, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanPublicCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are built from the XML, but attachToParent is
    // always false here. Attaching is done separately below so that root stays the inflated
    // layout's own root instead of the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_scan_public_customer, parent, false);
    // When true, the root is added as the parent's last child, after its LayoutParams were already
    // set by the inflate call above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanPublicCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID; the first missing view breaks out and is reported below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the ID whose lookup failed. The lookups run in the order below, so if
    // both btn_scan and txt_name are absent, only btn_scan is reported.
    missingId: {
      id = R.id.bottom_view_parent;
      // findViewById searches rootView and its descendants, so a view is found even when it sits
      // inside topViewParent or bottomViewParent rather than directly under the root.
      ConstraintLayout bottomViewParent = rootView.findViewById(id);
      if (bottomViewParent == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.key_bumen;
      TextView keyBumen = rootView.findViewById(id);
      if (keyBumen == null) {
        break missingId;
      }

      id = R.id.key_chengji;
      TextView keyChengji = rootView.findViewById(id);
      if (keyChengji == null) {
        break missingId;
      }

      id = R.id.key_end;
      TextView keyEnd = rootView.findViewById(id);
      if (keyEnd == null) {
        break missingId;
      }

      id = R.id.key_fwrs;
      TextView keyFwrs = rootView.findViewById(id);
      if (keyFwrs == null) {
        break missingId;
      }

      id = R.id.key_gongkeshu;
      TextView keyGongkeshu = rootView.findViewById(id);
      if (keyGongkeshu == null) {
        break missingId;
      }

      id = R.id.key_name;
      TextView keyName = rootView.findViewById(id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.key_start;
      TextView keyStart = rootView.findViewById(id);
      if (keyStart == null) {
        break missingId;
      }

      id = R.id.key_sygk;
      TextView keySygk = rootView.findViewById(id);
      if (keySygk == null) {
        break missingId;
      }

      id = R.id.key_yfwgk;
      TextView keyYfwgk = rootView.findViewById(id);
      if (keyYfwgk == null) {
        break missingId;
      }

      id = R.id.top_view_parent;
      ConstraintLayout topViewParent = rootView.findViewById(id);
      if (topViewParent == null) {
        break missingId;
      }

      id = R.id.txt_bumen;
      TextView txtBumen = rootView.findViewById(id);
      if (txtBumen == null) {
        break missingId;
      }

      id = R.id.txt_chengji;
      TextView txtChengji = rootView.findViewById(id);
      if (txtChengji == null) {
        break missingId;
      }

      id = R.id.txt_end;
      TextView txtEnd = rootView.findViewById(id);
      if (txtEnd == null) {
        break missingId;
      }

      id = R.id.txt_fwrs;
      TextView txtFwrs = rootView.findViewById(id);
      if (txtFwrs == null) {
        break missingId;
      }

      id = R.id.txt_gongkeshu;
      TextView txtGongkeshu = rootView.findViewById(id);
      if (txtGongkeshu == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = rootView.findViewById(id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txt_sygk;
      TextView txtSygk = rootView.findViewById(id);
      if (txtSygk == null) {
        break missingId;
      }

      id = R.id.txt_yfwgk;
      TextView txtYfwgk = rootView.findViewById(id);
      if (txtYfwgk == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, since it is cast rather than looked up;
      // passing another kind of root throws ClassCastException after all lookups succeed.
      return new ItemScanPublicCustomerBinding((ConstraintLayout) rootView, bottomViewParent,
          btnScan, divider2, divider3, guideline2, keyBumen, keyChengji, keyEnd, keyFwrs,
          keyGongkeshu, keyName, keyStart, keySygk, keyYfwgk, topViewParent, txtBumen, txtChengji,
          txtEnd, txtFwrs, txtGongkeshu, txtName, txtStart, txtSygk, txtYfwgk);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/btn_scan rather than showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
