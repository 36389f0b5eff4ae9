/*
 * Holds typed references to the item_video_store layout, whose root is a SquareFrameLayout holding
 * an ImageButton, three ImageViews, a FrameLayout and two TextViews. Callers get an instance from
 * either inflate overload or from bind on a view they already have. Every path goes through bind,
 * which fetches the seven children by id and refuses to build the object if any one is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.SquareFrameLayout;

public final class ItemVideoStoreBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout layoutUploadMark;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView txtUploadStatus;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoMark;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemVideoStoreBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageButton btnDel,
      @NonNull ImageView imgThumb, @NonNull FrameLayout layoutUploadMark,
      @NonNull ImageView playBtn, @NonNull TextView txtUploadStatus,
      @NonNull TextView videoDuration, @NonNull ImageView videoMark) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.imgThumb = imgThumb;
    this.layoutUploadMark = layoutUploadMark;
    this.playBtn = playBtn;
    this.txtUploadStatus = txtUploadStatus;
    this.videoDuration = videoDuration;
    this.videoMark = videoMark;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind must see. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.item_video_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_del;
      ImageButton btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.layout_upload_mark;
      // The lookup result is assigned to a FrameLayout, so if the view with this id is another
      // type the assignment throws ClassCastException rather than breaking out.
      FrameLayout layoutUploadMark = rootView.findViewById(id);
      if (layoutUploadMark == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.txt_upload_status;
      TextView txtUploadStatus = rootView.findViewById(id);
      if (txtUploadStatus == null) {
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

      // Only reached when all seven views exist; the root must be a SquareFrameLayout or the cast
      // throws.
      return new ItemVideoStoreBinding((SquareFrameLayout) rootView, btnDel, imgThumb,
          layoutUploadMark, playBtn, txtUploadStatus, videoDuration, videoMark);
    }
    // Builds the message from the resource name, so a missing video_mark reports that entry name
    // rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
