/*
 * Binds the act_att_create_apply layout: cancel and submit buttons, containers for day, start
 * time, end time, owner, review and type, a reason editor, a title bar and the text views shown
 * inside the containers. inflate builds the layout and passes the root to bind. bind resolves the
 * 16 child ids in order and constructs the binding only when all of them exist; otherwise it
 * throws naming the first missing id. Containers and their text views are separate fields, so a
 * caller can attach a listener to a container and set text on a label independently.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * All fields are final and assigned once in the private constructor, which only bind calls, after
 * every lookup has succeeded.
 */
public final class ActAttCreateApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final LinearLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layoutStartTime;

  @NonNull
  public final LinearLayout layoutType;

  /**
   * The only editable input in this binding. It is typed as EditText, so a view with this id of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText reasonEditor;

  /**
   * This is the binding of the title bar, not a View. Its inner views are reached through it.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtApplyOwner;

  @NonNull
  public final TextView txtApplyType;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Arguments follow the field order. Every one has already been checked for null in bind.
   */
  private ActAttCreateApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSubmit, @NonNull LinearLayout layoutDay,
      @NonNull LinearLayout layoutEndTime, @NonNull LinearLayout layoutOwner,
      @NonNull LinearLayout layoutReview, @NonNull LinearLayout layoutStartTime,
      @NonNull LinearLayout layoutType, @NonNull EditText reasonEditor,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtApplyOwner,
      @NonNull TextView txtApplyType, @NonNull TextView txtDay, @NonNull TextView txtDesc,
      @NonNull TextView txtEndTime, @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.layoutDay = layoutDay;
    this.layoutEndTime = layoutEndTime;
    this.layoutOwner = layoutOwner;
    this.layoutReview = layoutReview;
    this.layoutStartTime = layoutStartTime;
    this.layoutType = layoutType;
    this.reasonEditor = reasonEditor;
    this.titleBar = titleBar;
    this.txtApplyOwner = txtApplyOwner;
    this.txtApplyType = txtApplyType;
    this.txtDay = txtDay;
    this.txtDesc = txtDesc;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttCreateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params. Use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttCreateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Adding to it happens below, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_att_create_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these ids, including the root itself, since
   * findViewById checks the root before its descendants.
   */
  @NonNull
  public static ActAttCreateApplyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // The order decides what is reported. If reason_editor is missing, the eight lookups before it
    // succeed and the ones after never run, so title_bar is not looked up and no
    // TopTitleBarBinding is created.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_day;
      LinearLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      LinearLayout layoutEndTime = rootView.findViewById(id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layout_owner;
      LinearLayout layoutOwner = rootView.findViewById(id);
      if (layoutOwner == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = rootView.findViewById(id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      LinearLayout layoutStartTime = rootView.findViewById(id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = rootView.findViewById(id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.reason_editor;
      EditText reasonEditor = rootView.findViewById(id);
      if (reasonEditor == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built from the title bar view before the remaining text views are checked. If a later
      // lookup fails, this binding object is simply dropped.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_apply_owner;
      TextView txtApplyOwner = rootView.findViewById(id);
      if (txtApplyOwner == null) {
        break missingId;
      }

      id = R.id.txt_apply_type;
      TextView txtApplyType = rootView.findViewById(id);
      if (txtApplyType == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = rootView.findViewById(id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = rootView.findViewById(id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = rootView.findViewById(id);
      if (txtStartTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root class throws ClassCastException
      // after all 16 lookups passed.
      return new ActAttCreateApplyBinding((LinearLayout) rootView, btnCancel, btnSubmit, layoutDay,
          layoutEndTime, layoutOwner, layoutReview, layoutStartTime, layoutType, reasonEditor,
          binding_titleBar, txtApplyOwner, txtApplyType, txtDay, txtDesc, txtEndTime, txtStartTime);
    }
    // The name comes back as package:type/entry, for example "com.lorlania.starmate:id/txt_day".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
