/*
 * Binds the receipt-editing layout to typed fields: a save button, two payer inputs of a custom
 * edit-text type, a remark box, two row containers with their text views, and a nested title-bar
 * binding. The inflate overloads inflate the layout and pass its root to bind. bind resolves every
 * view by ID before calling the private constructor, so a finished instance always has all of its
 * views. Any missing view ends binding with a NullPointerException that names the ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActPosEditReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * findViewById's generic result is cast when it is assigned here, so the view under
   * ed_payer_mobile must be an AutoMoveLastEditText or a subclass. Any other type makes bind throw
   * ClassCastException. The same holds for ed_payer_name.
   */
  @NonNull
  public final AutoMoveLastEditText edPayerMobile;

  @NonNull
  public final AutoMoveLastEditText edPayerName;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final LinearLayout layoutSupervisor;

  @NonNull
  public final LinearLayout layoutTradeType;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtSupervisor;

  @NonNull
  public final TextView txtTradeType;

  /**
   * The parameters follow the field order. Several of them share a type (two LinearLayouts, two
   * TextViews, two AutoMoveLastEditTexts), so swapping two of them would still compile but would
   * wire the wrong views.
   */
  private ActPosEditReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull AutoMoveLastEditText edPayerMobile, @NonNull AutoMoveLastEditText edPayerName,
      @NonNull EditText edRemark, @NonNull LinearLayout layoutSupervisor,
      @NonNull LinearLayout layoutTradeType, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtSupervisor, @NonNull TextView txtTradeType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edPayerMobile = edPayerMobile;
    this.edPayerName = edPayerName;
    this.edRemark = edRemark;
    this.layoutSupervisor = layoutSupervisor;
    this.layoutTradeType = layoutTradeType;
    this.titleBar = titleBar;
    this.txtSupervisor = txtSupervisor;
    this.txtTradeType = txtTradeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPosEditReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. A null parent with attach false is allowed
   * and leaves the root without layout params from a parent.
   */
  @NonNull
  public static ActPosEditReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root stays the inflated layout. Attaching is done
    // separately below so the caller's flag is still honoured.
    View root = inflater.inflate(R.layout.act_pos_edit_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPosEditReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in alphabetical order of field name. If btn_save and txt_trade_type are both
    // absent, the exception names btn_save, because the first failed lookup breaks out while id
    // still holds it.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_payer_mobile;
      AutoMoveLastEditText edPayerMobile = rootView.findViewById(id);
      if (edPayerMobile == null) {
        break missingId;
      }

      id = R.id.ed_payer_name;
      AutoMoveLastEditText edPayerName = rootView.findViewById(id);
      if (edPayerName == null) {
        break missingId;
      }

      id = R.id.ed_remark;
      EditText edRemark = rootView.findViewById(id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.layout_supervisor;
      LinearLayout layoutSupervisor = rootView.findViewById(id);
      if (layoutSupervisor == null) {
        break missingId;
      }

      id = R.id.layout_trade_type;
      LinearLayout layoutTradeType = rootView.findViewById(id);
      if (layoutTradeType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is checked between layout_trade_type and txt_supervisor. A missing title bar
      // is therefore reported before either text view. Its view is wrapped by
      // TopTitleBarBinding.bind and is not kept as a raw view.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_supervisor;
      TextView txtSupervisor = rootView.findViewById(id);
      if (txtSupervisor == null) {
        break missingId;
      }

      id = R.id.txt_trade_type;
      TextView txtTradeType = rootView.findViewById(id);
      if (txtTradeType == null) {
        break missingId;
      }

      // The cast requires that the root passed to bind is a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new ActPosEditReceiptBinding((LinearLayout) rootView, btnSave, edPayerMobile,
          edPayerName, edRemark, layoutSupervisor, layoutTradeType, binding_titleBar,
          txtSupervisor, txtTradeType);
    }
    // Only the first missing ID appears in the message. The remaining views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
