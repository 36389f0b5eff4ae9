/*
 * Gives typed access to the views of the act_release_tag layout: cancel and confirm TextViews, a
 * RecyclerView, a LinearLayout named restoreControlLayout, and the included title bar wrapped in
 * TopTitleBarBinding. The inflate overloads inflate the layout and delegate to bind, which can
 * also wrap a view the caller inflated. bind resolves the five views in a fixed order and throws
 * NullPointerException naming the first ID it cannot find, so a constructed instance never holds a
 * null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActReleaseTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView releaseKeyPhotoContent;

  @NonNull
  public final LinearLayout restoreControlLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActReleaseTagBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RecyclerView releaseKeyPhotoContent,
      @NonNull LinearLayout restoreControlLayout, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.releaseKeyPhotoContent = releaseKeyPhotoContent;
    this.restoreControlLayout = restoreControlLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReleaseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReleaseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards gives the same result as attaching during
    // inflation. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_release_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReleaseTagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the code breaks out of this block, id holds the
    // missing view's ID. For example, a layout without btn_confirm exits here with id equal to
    // R.id.btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.release_key_photo_content;
      RecyclerView releaseKeyPhotoContent = (RecyclerView) rootView.findViewById(id);
      if (releaseKeyPhotoContent == null) {
        break missingId;
      }

      id = R.id.restore_control_layout;
      LinearLayout restoreControlLayout = (LinearLayout) rootView.findViewById(id);
      if (restoreControlLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar gets its own binding, so its children are reached through titleBar
      // rather than through this class.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActReleaseTagBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          releaseKeyPhotoContent, restoreControlLayout, binding_titleBar);
    }
    // Reached only through a break, and getResourceName turns the failing ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
