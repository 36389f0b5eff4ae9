/*
 * Gives typed access to the act_house_commend_edit layout. Its LinearLayout root holds a commend
 * text field, image and video choice rows with their selection-state images, a sub-type list, a
 * media list, publish and history buttons, and an included title bar. bind looks up the twelve ids
 * in field order. Any lookup that returns null ends the block, and the id held at that point is
 * named in a NullPointerException. When all lookups succeed, the private constructor stores the
 * views, with the title bar wrapped in a TopTitleBarBinding. inflate only creates the tree and
 * leaves the rest to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActHouseCommendEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout despite its name, like btnVideo. The layout must declare btn_img as a
   * LinearLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnImg;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final Button btnViewHistory;

  @NonNull
  public final EditText edCommend;

  @NonNull
  public final ImageView imgImgSelectState;

  @NonNull
  public final ImageView imgVideoSelectState;

  @NonNull
  public final LinearLayout layoutSubType;

  /**
   * findViewById searches only this layout's own view tree, so this rv_media is the one inside
   * act_house_commend_edit.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvSubCommendType;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtCommendTitle;

  private ActHouseCommendEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnImg,
      @NonNull Button btnPublish, @NonNull LinearLayout btnVideo, @NonNull Button btnViewHistory,
      @NonNull EditText edCommend, @NonNull ImageView imgImgSelectState,
      @NonNull ImageView imgVideoSelectState, @NonNull LinearLayout layoutSubType,
      @NonNull RecyclerView rvMedia, @NonNull RecyclerView rvSubCommendType,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtCommendTitle) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.btnPublish = btnPublish;
    this.btnVideo = btnVideo;
    this.btnViewHistory = btnViewHistory;
    this.edCommend = edCommend;
    this.imgImgSelectState = imgImgSelectState;
    this.imgVideoSelectState = imgVideoSelectState;
    this.layoutSubType = layoutSubType;
    this.rvMedia = rvMedia;
    this.rvSubCommendType = rvSubCommendType;
    this.titleBar = titleBar;
    this.txtCommendTitle = txtCommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseCommendEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHouseCommendEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind expects, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_house_commend_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseCommendEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if ed_commend is absent, the first four lookups succeed, id is left at
    // R.id.ed_commend, and the break jumps straight to the throw below.
    missingId: {
      id = R.id.btn_img;
      LinearLayout btnImg = (LinearLayout) rootView.findViewById(id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = (Button) rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = (LinearLayout) rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_view_history;
      Button btnViewHistory = (Button) rootView.findViewById(id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.ed_commend;
      EditText edCommend = (EditText) rootView.findViewById(id);
      if (edCommend == null) {
        break missingId;
      }

      id = R.id.img_img_select_state;
      ImageView imgImgSelectState = (ImageView) rootView.findViewById(id);
      if (imgImgSelectState == null) {
        break missingId;
      }

      id = R.id.img_video_select_state;
      ImageView imgVideoSelectState = (ImageView) rootView.findViewById(id);
      if (imgVideoSelectState == null) {
        break missingId;
      }

      id = R.id.layout_sub_type;
      LinearLayout layoutSubType = (LinearLayout) rootView.findViewById(id);
      if (layoutSubType == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = (RecyclerView) rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.rv_sub_commend_type;
      RecyclerView rvSubCommendType = (RecyclerView) rootView.findViewById(id);
      if (rvSubCommendType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the title bar's own view is passed on; its children are bound by TopTitleBarBinding,
      // not by this method.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_commend_title;
      TextView txtCommendTitle = (TextView) rootView.findViewById(id);
      if (txtCommendTitle == null) {
        break missingId;
      }

      // Arguments follow constructor order. rvMedia and rvSubCommendType share the RecyclerView
      // type, so swapping them would still compile.
      return new ActHouseCommendEditBinding((LinearLayout) rootView, btnImg, btnPublish, btnVideo,
          btnViewHistory, edCommend, imgImgSelectState, imgVideoSelectState, layoutSubType, rvMedia,
          rvSubCommendType, binding_titleBar, txtCommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
