/*
 * Caches typed references to the views of the item_source_content_video layout. It has the same
 * shape as the image item, plus a play button, a video marker and a duration text. The inflate
 * overloads create the tree and hand its root to bind. bind resolves all nine children in a fixed
 * order and fails fast on the first one that is absent. The public fields are final, so they
 * always point into the tree passed to bind.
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

public final class ItemSourceContentVideoBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout layoutContent;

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

  private ItemSourceContentVideoBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageButton btnDel, @NonNull ImageView imgAdd, @NonNull ImageView imgThumb,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutUploadMark,
      @NonNull ImageView playBtn, @NonNull TextView txtUploadStatus,
      @NonNull TextView videoDuration, @NonNull ImageView videoMark) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.imgAdd = imgAdd;
    this.imgThumb = imgThumb;
    this.layoutContent = layoutContent;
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
  public static ItemSourceContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container. Use the three-argument form when the item goes into a RecyclerView or other
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than the inflater, so the returned root is the
    // layout root even when attaching. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_source_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceContentVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break happens it still names the view that
    // was not found. For example, a layout lacking only video_duration passes seven lookups and
    // breaks on the eighth, and the exception reports video_duration.
    missingId: {
      id = R.id.btn_del;
      ImageButton btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_upload_mark;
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

      // The arguments are in constructor order, not lookup order. Reordering them would put views
      // into the wrong fields without any compile error where the types match, such as the two
      // TextViews or the ImageViews.
      return new ItemSourceContentVideoBinding((SquareFrameLayout) rootView, btnDel, imgAdd,
          imgThumb, layoutContent, layoutUploadMark, playBtn, txtUploadStatus, videoDuration,
          videoMark);
    }
    // Only the first missing ID is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
