/*
 * Holds typed references to the views of the image message content layout: a main ImageView, a
 * duration TextView and a play ImageView under a RelativeLayout root. inflate builds the tree from
 * R.layout.message_adapter_content_image and hands the root to bind. bind requires all three
 * children by id and stops at the first missing one.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentImageIv;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  private MessageAdapterContentImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentImageIv, @NonNull TextView videoDurationTv,
      @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.contentImageIv = contentImageIv;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root. The add below relies on parent
    // being non-null.
    View root = inflater.inflate(R.layout.message_adapter_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentImageBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so the thrown message names the id that failed, for example
    // video_play_btn when only that view is absent.
    int id;
    missingId: {
      id = R.id.content_image_iv;
      ImageView contentImageIv = rootView.findViewById(id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = rootView.findViewById(id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      return new MessageAdapterContentImageBinding((RelativeLayout) rootView, contentImageIv,
          videoDurationTv, videoPlayBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
