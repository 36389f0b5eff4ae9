/*
 * Binds the device-info dialog layout, whose root is a CardView, to eighteen typed child views.
 * These are eight btn_ TextViews, eight LinearLayouts with matching layout_ names, and two
 * TextViews named txt_info and txt_install_state. inflate builds the tree from
 * R.layout.dialog_dev_info and calls bind. bind looks up every child by id: first the btn_ ids,
 * then the layout_ ids, then the two txt_ ids. It builds the binding only if all of them are
 * present, and otherwise throws a NullPointerException naming the first one absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * getRoot narrows the ViewBinding return type to CardView, so callers get CardView methods without
 * casting the root themselves.
 */
@SuppressWarnings("all")
public final class DialogDevInfoBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind. A root that is not a CardView fails with
   * ClassCastException, and only after all eighteen lookups have already succeeded.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The btn_ fields are typed TextView, so the layout may place a Button or any other TextView
   * subclass under these ids. A view that is not a TextView fails at assignment with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnAuth;

  @NonNull
  public final TextView btnCleanPatch;

  @NonNull
  public final TextView btnLoadPatch;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnReboot;

  @NonNull
  public final TextView btnReportError;

  @NonNull
  public final TextView btnScanWifi;

  /**
   * Found by their own ids, separately from the btn_ fields. The binding keeps no link between a
   * layout_ view and the btn_ view of the same name, so each pair must be handled by the caller.
   */
  @NonNull
  public final LinearLayout layoutAuth;

  @NonNull
  public final LinearLayout layoutCleanPatch;

  @NonNull
  public final LinearLayout layoutLoadPatch;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final LinearLayout layoutReboot;

  @NonNull
  public final LinearLayout layoutReportError;

  @NonNull
  public final LinearLayout layoutScanWifi;

  /**
   * txtInfo and txtInstallState are the only children without a same-named partner among the other
   * fields.
   */
  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtInstallState;

  /**
   * Takes all eighteen children in field order. Only bind calls it, once every lookup has returned
   * non-null, so adding a field means extending both this signature and the lookups in bind.
   */
  private DialogDevInfoBinding(@NonNull CardView rootView, @NonNull TextView btnAuth,
      @NonNull TextView btnCleanPatch, @NonNull TextView btnLoadPatch, @NonNull TextView btnLocation,
      @NonNull TextView btnOk, @NonNull TextView btnReboot, @NonNull TextView btnReportError,
      @NonNull TextView btnScanWifi, @NonNull LinearLayout layoutAuth,
      @NonNull LinearLayout layoutCleanPatch, @NonNull LinearLayout layoutLoadPatch,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutOk,
      @NonNull LinearLayout layoutReboot, @NonNull LinearLayout layoutReportError,
      @NonNull LinearLayout layoutScanWifi, @NonNull TextView txtInfo,
      @NonNull TextView txtInstallState) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnCleanPatch = btnCleanPatch;
    this.btnLoadPatch = btnLoadPatch;
    this.btnLocation = btnLocation;
    this.btnOk = btnOk;
    this.btnReboot = btnReboot;
    this.btnReportError = btnReportError;
    this.btnScanWifi = btnScanWifi;
    this.layoutAuth = layoutAuth;
    this.layoutCleanPatch = layoutCleanPatch;
    this.layoutLoadPatch = layoutLoadPatch;
    this.layoutLocation = layoutLocation;
    this.layoutOk = layoutOk;
    this.layoutReboot = layoutReboot;
    this.layoutReportError = layoutReportError;
    this.layoutScanWifi = layoutScanWifi;
    this.txtInfo = txtInfo;
    this.txtInstallState = txtInstallState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false): the card is built without parent layout parameters
    // and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout parameters for the card. The addView below attaches
    // it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dev_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run over the btn_ ids, then the layout_ ids, then the txt_ ids. Only the first absent
    // id is reported: if btn_ok and layout_auth were both missing, the error names btn_ok and
    // layout_auth is never looked up.
    missingId: {
      id = R.id.btn_auth;
      TextView btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_clean_patch;
      TextView btnCleanPatch = rootView.findViewById(id);
      if (btnCleanPatch == null) {
        break missingId;
      }

      id = R.id.btn_load_patch;
      TextView btnLoadPatch = rootView.findViewById(id);
      if (btnLoadPatch == null) {
        break missingId;
      }

      id = R.id.btn_location;
      TextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reboot;
      TextView btnReboot = rootView.findViewById(id);
      if (btnReboot == null) {
        break missingId;
      }

      id = R.id.btn_report_error;
      TextView btnReportError = rootView.findViewById(id);
      if (btnReportError == null) {
        break missingId;
      }

      id = R.id.btn_scan_wifi;
      TextView btnScanWifi = rootView.findViewById(id);
      if (btnScanWifi == null) {
        break missingId;
      }

      id = R.id.layout_auth;
      LinearLayout layoutAuth = rootView.findViewById(id);
      if (layoutAuth == null) {
        break missingId;
      }

      id = R.id.layout_clean_patch;
      LinearLayout layoutCleanPatch = rootView.findViewById(id);
      if (layoutCleanPatch == null) {
        break missingId;
      }

      id = R.id.layout_load_patch;
      LinearLayout layoutLoadPatch = rootView.findViewById(id);
      if (layoutLoadPatch == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_ok;
      LinearLayout layoutOk = rootView.findViewById(id);
      if (layoutOk == null) {
        break missingId;
      }

      id = R.id.layout_reboot;
      LinearLayout layoutReboot = rootView.findViewById(id);
      if (layoutReboot == null) {
        break missingId;
      }

      id = R.id.layout_report_error;
      LinearLayout layoutReportError = rootView.findViewById(id);
      if (layoutReportError == null) {
        break missingId;
      }

      id = R.id.layout_scan_wifi;
      LinearLayout layoutScanWifi = rootView.findViewById(id);
      if (layoutScanWifi == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_install_state;
      TextView txtInstallState = rootView.findViewById(id);
      if (txtInstallState == null) {
        break missingId;
      }

      return new DialogDevInfoBinding((CardView) rootView, btnAuth, btnCleanPatch, btnLoadPatch,
          btnLocation, btnOk, btnReboot, btnReportError, btnScanWifi, layoutAuth, layoutCleanPatch,
          layoutLoadPatch, layoutLocation, layoutOk, layoutReboot, layoutReportError,
          layoutScanWifi, txtInfo, txtInstallState);
    }
    // id holds the last assigned value, which is the id whose lookup came back null. Its resource
    // name forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
