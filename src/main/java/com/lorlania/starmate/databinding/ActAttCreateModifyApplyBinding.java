/*
 * Binds the act_att_create_modify_apply layout, exposing buttons, an image RecyclerView, owner,
 * review and time containers, a reason editor and the title bar. As in the other bindings, inflate
 * passes the root to bind, which looks up each child by id in a fixed order and throws naming the
 * first one missing. layoutRoot is the exception: bind never searches for it and takes it from the
 * root view itself. As a result, layoutRoot and the private rootView always refer to the same
 * LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttCreateModifyApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The binding attaches no adapter or layout manager to this list.
   */
  @NonNull
  public final RecyclerView contentImage;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final LinearLayout layoutReview;

  /**
   * Same object as rootView and the value of getRoot(). No separate child with this id is looked
   * up.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final EditText reasonEditor;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtApplyOwner;

  @NonNull
  public final TextView txtTime;

  private ActAttCreateModifyApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSubmit,
      @NonNull RecyclerView contentImage, @NonNull LinearLayout layoutOwner,
      @NonNull LinearLayout layoutReview, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutTime, @NonNull EditText reasonEditor,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtApplyOwner,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.contentImage = contentImage;
    this.layoutOwner = layoutOwner;
    this.layoutReview = layoutReview;
    this.layoutRoot = layoutRoot;
    this.layoutTime = layoutTime;
    this.reasonEditor = reasonEditor;
    this.titleBar = titleBar;
    this.txtApplyOwner = txtApplyOwner;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttCreateModifyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttCreateModifyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached by the inflater. Setting
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.act_att_create_modify_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttCreateModifyApplyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // For example, if content_image is missing, the error names content_image even when later ids
    // such as txt_time are also absent.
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

      id = R.id.content_image;
      RecyclerView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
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

      // Taken from the root instead of found through findViewById, so it can never be the missing
      // view. The cast throws ClassCastException if the root is not a LinearLayout, before the
      // remaining lookups run.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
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
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_apply_owner;
      TextView txtApplyOwner = rootView.findViewById(id);
      if (txtApplyOwner == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // layoutRoot is passed twice, once as the root and once for its own field, so both fields
      // hold one instance.
      return new ActAttCreateModifyApplyBinding(layoutRoot, btnCancel, btnSubmit, contentImage,
          layoutOwner, layoutReview, layoutRoot, layoutTime, reasonEditor, binding_titleBar,
          txtApplyOwner, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
