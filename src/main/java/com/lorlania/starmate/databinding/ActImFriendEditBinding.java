/*
 * Wraps an inflated act_im_friend_edit layout so callers reach its edit field and title bar views
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by id and stops at the first one that is absent; if all are
 * present, it hands the found views to the private constructor. The root must be a LinearLayout
 * because bind casts it, and getRoot returns that same view for setContentView or for attaching
 * elsewhere.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActImFriendEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView titleBtnCancel;

  @NonNull
  public final TextView titleDiv;

  @NonNull
  public final TextView titleOptionBtn;

  @NonNull
  public final TextView titleTxt;

  private ActImFriendEditBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull ImageView titleBtnCancel, @NonNull TextView titleDiv,
      @NonNull TextView titleOptionBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.titleBtnCancel = titleBtnCancel;
    this.titleDiv = titleDiv;
    this.titleOptionBtn = titleOptionBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImFriendEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImFriendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attachment is left to the next step, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.act_im_friend_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImFriendEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_content;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel;
      ImageView titleBtnCancel = rootView.findViewById(id);
      if (titleBtnCancel == null) {
        break missingId;
      }

      id = R.id.title_div;
      TextView titleDiv = rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_option_btn;
      TextView titleOptionBtn = rootView.findViewById(id);
      if (titleOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, for
      // example a child view given instead of the layout's root.
      return new ActImFriendEditBinding((LinearLayout) rootView, editContent, titleBtnCancel,
          titleDiv, titleOptionBtn, titleTxt);
    }
    // Reached only through a break, so id is the first absent view's id. If title_div is missing,
    // the lookups for edit_content and title_btn_cancel have already succeeded, and the message
    // names title_div's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
