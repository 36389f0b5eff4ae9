/*
 * Gives typed access to layout aty_startviewhouse: a submit Button, three clickable-row
 * LinearLayouts and four TextViews. The inflate methods build the layout and pass its root to
 * bind. bind resolves the children in a fixed order and throws at the first missing ID. The root
 * is exposed both by getRoot and as llRoot.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class AtyStartviewhouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBtnLocal;

  @NonNull
  public final LinearLayout llBtnRoomNum;

  @NonNull
  public final LinearLayout llBtnUnit;

  /**
   * Not a child: bind assigns the root view itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvLocalName;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvUnitNum;

  @NonNull
  public final TextView tvViewTime;

  private AtyStartviewhouseBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBtnLocal, @NonNull LinearLayout llBtnRoomNum,
      @NonNull LinearLayout llBtnUnit, @NonNull LinearLayout llRoot, @NonNull TextView tvLocalName,
      @NonNull TextView tvRoomNum, @NonNull TextView tvUnitNum, @NonNull TextView tvViewTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBtnLocal = llBtnLocal;
    this.llBtnRoomNum = llBtnRoomNum;
    this.llBtnUnit = llBtnUnit;
    this.llRoot = llRoot;
    this.tvLocalName = tvLocalName;
    this.tvRoomNum = tvRoomNum;
    this.tvUnitNum = tvUnitNum;
    this.tvViewTime = tvViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyStartviewhouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyStartviewhouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; attaching happens through addView below, which
    // throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.aty_startviewhouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyStartviewhouseBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error after the block names it.
    int id;
    missingId: {
      // Checked in this order, so with several IDs missing only the first, starting at btn_submit,
      // is reported.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_btn_local;
      LinearLayout llBtnLocal = rootView.findViewById(id);
      if (llBtnLocal == null) {
        break missingId;
      }

      id = R.id.ll_btn_room_num;
      LinearLayout llBtnRoomNum = rootView.findViewById(id);
      if (llBtnRoomNum == null) {
        break missingId;
      }

      id = R.id.ll_btn_unit;
      LinearLayout llBtnUnit = rootView.findViewById(id);
      if (llBtnUnit == null) {
        break missingId;
      }

      // Cast instead of looked up; a root that is not a LinearLayout throws ClassCastException
      // here, after the first four lookups succeed and before the text views are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_local_name;
      TextView tvLocalName = rootView.findViewById(id);
      if (tvLocalName == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      TextView tvRoomNum = rootView.findViewById(id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tv_unit_num;
      TextView tvUnitNum = rootView.findViewById(id);
      if (tvUnitNum == null) {
        break missingId;
      }

      id = R.id.tv_view_time;
      TextView tvViewTime = rootView.findViewById(id);
      if (tvViewTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no field is null.
      return new AtyStartviewhouseBinding((LinearLayout) rootView, btnSubmit, llBtnLocal,
          llBtnRoomNum, llBtnUnit, llRoot, tvLocalName, tvRoomNum, tvUnitNum, tvViewTime);
    }
    // getResourceName gives the package:type/name form of the failing ID, e.g. ending in
    // id/tv_view_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
