/*
 * Gives typed access to the media_grid_content views: a check view, a gif image, a thumbnail, a
 * duration text and a video mark. Unlike the other bindings here, inflate puts the layout's views
 * straight into the given parent and then binds the parent itself. bind throws if any of the five
 * views is absent.
 */
package com.yh.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yh.videoeditor.R;

public final class MediaGridContentBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any view type can serve as root.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoMark;

  private MediaGridContentBinding(@NonNull View rootView, @NonNull View checkView,
      @NonNull ImageView gif, @NonNull ImageView mediaThumbnail, @NonNull TextView videoDuration,
      @NonNull ImageView videoMark) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.mediaThumbnail = mediaThumbnail;
    this.videoDuration = videoDuration;
    this.videoMark = videoMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null parent and no attach flag adds the views to parent at once, and bind
   * then searches parent's whole subtree, including any children it already had.
   */
  @NonNull
  public static MediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation doesn't stop a null coming from Java callers, so this check fails early with
    // the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.media_grid_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it at the first missing view in the order
    // shown.
    missingId: {
      id = R.id.check_view;
      View checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = rootView.findViewById(id);
      if (mediaThumbnail == null) {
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

      // No cast is needed because the root is kept as a plain View.
      return new MediaGridContentBinding(rootView, checkView, gif, mediaThumbnail, videoDuration,
          videoMark);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
