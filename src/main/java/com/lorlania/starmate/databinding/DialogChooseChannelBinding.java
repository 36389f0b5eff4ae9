/*
 * Binds the channel-selection dialog: a LinearLayout root with a close image, a done button, a
 * ScrollView and two inner LinearLayouts. inflate builds the tree from
 * R.layout.dialog_choose_channel and calls bind. bind finds five required views by id in field
 * order and throws a NullPointerException naming the first one missing; otherwise it constructs
 * the binding. Unlike the other ids, ll_root is never searched for, because the root itself fills
 * that field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 *   @Description: 选择通道
 */
@SuppressWarnings("all")
public final class DialogChooseChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGroup;

  /**
   * The same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView svScrollview;

  private DialogChooseChannelBinding(@NonNull LinearLayout rootView, @NonNull Button btDone,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llRoot, @NonNull ScrollView svScrollview) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llGroup = llGroup;
    this.llRoot = llRoot;
    this.svScrollview = svScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. The explicit addView below attaches
    // it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_done;
      Button btDone = rootView.findViewById(id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      // No lookup here: the root doubles as llRoot, so this entry can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException at this cast, before
      // sv_scrollview is even checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      return new DialogChooseChannelBinding((LinearLayout) rootView, btDone, ivClose, llContent,
          llGroup, llRoot, svScrollview);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null. The llRoot cast does not touch id, so it cannot be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
