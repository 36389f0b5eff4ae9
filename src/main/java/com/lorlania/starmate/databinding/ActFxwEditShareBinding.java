/*
 * Gives typed access to the views of the act_fxw_edit_share layout. inflate builds the view tree
 * and hands its root to bind. bind looks up every required child by id and passes them all to the
 * private constructor, so an instance exists only once each view was found. A missing view stops
 * binding with a NullPointerException naming its resource id, rather than leaving a null field.
 * The title bar is wrapped in its own TopTitleBarBinding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActFxwEditShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final RecyclerView contentColor;

  @NonNull
  public final RecyclerView contentImage;

  @NonNull
  public final RecyclerView contentOption;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  /**
   * Not found by lookup: bind stores the root view itself here, so this is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the nested binding of the included title bar, not a View; its own children are reached
   * through it.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtTip;

  private ActFxwEditShareBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPreview,
      @NonNull RecyclerView contentColor, @NonNull RecyclerView contentImage,
      @NonNull RecyclerView contentOption, @NonNull EditText editContent,
      @NonNull EditText editTitle, @NonNull ConstraintLayout layoutRoot,
      @NonNull NestedScrollView scrollView, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.contentColor = contentColor;
    this.contentImage = contentImage;
    this.contentOption = contentOption;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.layoutRoot = layoutRoot;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFxwEditShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to build layout params from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFxwEditShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that match it. attachToRoot stays false
    // so inflate returns the layout's own root, which bind needs, instead of parent. With true,
    // bind would search from the wrong view.
    View root = inflater.inflate(R.layout.act_fxw_edit_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFxwEditShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id holding the view that was not found and jumps past the block to the
    // throw; only a run in which all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_preview;
      // If the id exists but on a view of another type, the cast throws ClassCastException, which
      // does not go through the missing-id path.
      Button btnPreview = (Button) rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.content_color;
      RecyclerView contentColor = (RecyclerView) rootView.findViewById(id);
      if (contentColor == null) {
        break missingId;
      }

      id = R.id.content_image;
      RecyclerView contentImage = (RecyclerView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_option;
      RecyclerView contentOption = (RecyclerView) rootView.findViewById(id);
      if (contentOption == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = (EditText) rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = (EditText) rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      // The root is taken as it is, with no lookup and no id recorded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_tip;
      TextView txtTip = (TextView) rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new ActFxwEditShareBinding((ConstraintLayout) rootView, btnPreview, contentColor,
          contentImage, contentOption, editContent, editTitle, layoutRoot, scrollView,
          binding_titleBar, txtTip);
    }
    // For example, if edit_title is absent, id still holds R.id.edit_title, and the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
