/*
 * Binds the image-picker dialog: a LinearLayout root holding four TextView options found by id,
 * for album, capture, system and cancel. Both inflate overloads end in bind. bind checks
 * tv_imagepick_album, tv_imagepick_cancel, tv_imagepick_capture and tv_imagepick_system in that
 * order and throws on the first absent id. Otherwise it returns an instance whose public fields
 * point at those four views, with getRoot giving the root.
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

/**
 *   @Description: 选择图片dialog
 */
@SuppressWarnings("all")
public final class DialogClipimagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImagepickAlbum;

  @NonNull
  public final TextView tvImagepickCancel;

  @NonNull
  public final TextView tvImagepickCapture;

  @NonNull
  public final TextView tvImagepickSystem;

  /**
   * Reached only through bind, which passes non-null views in the same order as the fields.
   */
  private DialogClipimagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvImagepickAlbum, @NonNull TextView tvImagepickCancel,
      @NonNull TextView tvImagepickCapture, @NonNull TextView tvImagepickSystem) {
    this.rootView = rootView;
    this.tvImagepickAlbum = tvImagepickAlbum;
    this.tvImagepickCancel = tvImagepickCancel;
    this.tvImagepickCapture = tvImagepickCapture;
    this.tvImagepickSystem = tvImagepickSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipimagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false): the tree is built with no parent, so the root lacks
    // container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipimagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it size the root's layout parameters without
    // adding the root. The addView below does the adding, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clipimage_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClipimagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With all four options missing, only tv_imagepick_album is reported, since the block is left
    // at the first null.
    missingId: {
      id = R.id.tv_imagepick_album;
      TextView tvImagepickAlbum = rootView.findViewById(id);
      if (tvImagepickAlbum == null) {
        break missingId;
      }

      id = R.id.tv_imagepick_cancel;
      TextView tvImagepickCancel = rootView.findViewById(id);
      if (tvImagepickCancel == null) {
        break missingId;
      }

      id = R.id.tv_imagepick_capture;
      TextView tvImagepickCapture = rootView.findViewById(id);
      if (tvImagepickCapture == null) {
        break missingId;
      }

      id = R.id.tv_imagepick_system;
      TextView tvImagepickSystem = rootView.findViewById(id);
      if (tvImagepickSystem == null) {
        break missingId;
      }

      return new DialogClipimagePickerBinding((LinearLayout) rootView, tvImagepickAlbum,
          tvImagepickCancel, tvImagepickCapture, tvImagepickSystem);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
