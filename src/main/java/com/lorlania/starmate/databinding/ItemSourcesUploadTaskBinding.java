/*
 * Binds the item_sources_upload_task layout, rooted at a ConstraintLayout, to eleven typed fields.
 * The fields cover a preview image, an option button, file text fields, an upload time, a
 * SmoothProgressBar from the smoothprogressbar library, and video duration and marker views.
 * inflate produces the tree and calls bind, which looks up each child by ID in a fixed order and
 * either returns a complete instance or throws. Callers update the row through these fields and
 * attach getRoot to their container.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ItemSourcesUploadTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnOption;

  @NonNull
  public final ImageView imgPreview;

  /**
   * This is a ConstraintLayout inside the tree, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFileSrc;

  @NonNull
  public final TextView txtFileTargetNo;

  @NonNull
  public final TextView txtUploadTime;

  /**
   * The field has the library's own type, so callers can use SmoothProgressBar methods without
   * casting.
   */
  @NonNull
  public final SmoothProgressBar uploadProgress;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoMark;

  private ItemSourcesUploadTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnOption, @NonNull ImageView imgPreview,
      @NonNull ConstraintLayout layoutInfo, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize, @NonNull TextView txtFileSrc,
      @NonNull TextView txtFileTargetNo, @NonNull TextView txtUploadTime,
      @NonNull SmoothProgressBar uploadProgress, @NonNull TextView videoDuration,
      @NonNull ImageView videoMark) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imgPreview = imgPreview;
    this.layoutInfo = layoutInfo;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtFileSrc = txtFileSrc;
    this.txtFileTargetNo = txtFileTargetNo;
    this.txtUploadTime = txtUploadTime;
    this.uploadProgress = uploadProgress;
    this.videoDuration = videoDuration;
    this.videoMark = videoMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourcesUploadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout_width and layout_height on the root element
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourcesUploadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create parent-specific layout parameters without
    // adding the view. The manual addView then attaches it only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sources_upload_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourcesUploadTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup must return non-null before the next runs. The first null jumps to the error
    // path with id naming that view. findViewById returns the root itself or a descendant.
    missingId: {
      id = R.id.btn_option;
      ImageButton btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_file_src;
      TextView txtFileSrc = rootView.findViewById(id);
      if (txtFileSrc == null) {
        break missingId;
      }

      id = R.id.txt_file_target_no;
      TextView txtFileTargetNo = rootView.findViewById(id);
      if (txtFileTargetNo == null) {
        break missingId;
      }

      id = R.id.txt_upload_time;
      TextView txtUploadTime = rootView.findViewById(id);
      if (txtUploadTime == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      // The generic findViewById result is cast to SmoothProgressBar at this assignment. A view
      // with this ID of another class gives ClassCastException here instead of reaching the null
      // check.
      SmoothProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_mark;
      ImageView videoMark = rootView.findViewById(id);
      if (videoMark == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ItemSourcesUploadTaskBinding((ConstraintLayout) rootView, btnOption, imgPreview,
          layoutInfo, txtFileName, txtFileSize, txtFileSrc, txtFileTargetNo, txtUploadTime,
          uploadProgress, videoDuration, videoMark);
    }
    // The message is built from the resource entry name, so it reads as a layout ID rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
