/*
 * Resolves the views of the act_edit_pos_pay layout, a RelativeLayout root with a submit button,
 * two RecyclerViews, an image container, a prefix label and an included title bar. inflate builds
 * the tree, optionally attaches it, and then calls bind. bind checks six ids in order and wraps
 * the title_bar view in a nested TopTitleBarBinding. The holder is built only when every lookup
 * succeeds; otherwise a NullPointerException names the first id that is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActEditPosPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSub;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final RecyclerView imgContent;

  @NonNull
  public final LinearLayout layoutImg;

  /**
   * The included title bar as a nested binding object; its root view is available through
   * titleBar.getRoot().
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtPrefix;

  /**
   * Private constructor, called only from bind with views that have already been checked.
   */
  private ActEditPosPayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSub,
      @NonNull RecyclerView contentView, @NonNull RecyclerView imgContent,
      @NonNull LinearLayout layoutImg, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtPrefix) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.contentView = contentView;
    this.imgContent = imgContent;
    this.layoutImg = layoutImg;
    this.titleBar = titleBar;
    this.txtPrefix = txtPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditPosPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditPosPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters without attaching
    // it; the attach step below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_edit_pos_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditPosPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order declared, so if both content_view and layout_img are absent the
    // message names content_view.
    missingId: {
      id = R.id.btn_sub;
      Button btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.content_view;
      RecyclerView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.img_content;
      RecyclerView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.layout_img;
      LinearLayout layoutImg = rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the nested title bar happens before txt_prefix is looked up, so a failure inside
      // TopTitleBarBinding.bind is raised first and bypasses the missingId path.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_prefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a RelativeLayout.
      return new ActEditPosPayBinding((RelativeLayout) rootView, btnSub, contentView, imgContent,
          layoutImg, binding_titleBar, txtPrefix);
    }
    // Only the first missing id is reported; getResourceName throws Resources.NotFoundException if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
