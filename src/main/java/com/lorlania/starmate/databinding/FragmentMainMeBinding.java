/*
 * Holds typed references to the views of the fragment_main_me layout, so callers reach them
 * without doing their own lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds each required child by id, stops at the first one that is absent and throws
 * with its resource name, and otherwise builds the object through the private constructor. Every
 * field is final and set only there, so one binding reflects one inflated tree, and another tree
 * needs a new inflate or bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.OvalImageView;

public final class FragmentMainMeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, cast to LinearLayout, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null for the life of the binding because bind refuses to construct
   * one while any lookup returned null; the view with id iv_avatar must also be an OvalImageView
   * or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OvalImageView ivAvatar;

  @NonNull
  public final ImageView ivIconInfo;

  @NonNull
  public final LinearLayout layoutSourcesUploadTask;

  @NonNull
  public final LinearLayout layoutSysCallRecord;

  @NonNull
  public final LinearLayout llMsgBox;

  @NonNull
  public final LinearLayout llQiehuanAnchang;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAnchang;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackPhone;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMsgBox;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQiehuanAnchang;

  @NonNull
  public final TextView tvSmallnumber1;

  @NonNull
  public final TextView tvSmallnumber2;

  @NonNull
  public final TextView tvSmallnumberDesc;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtSourcesUploadTask;

  @NonNull
  public final TextView txtSysCallRecord;

  /**
   * Called only from bind after every lookup succeeded; it just stores each view, and since many
   * parameters share the TextView type, the argument order in bind must match this list exactly or
   * views would be swapped without a compile error.
   */
  private FragmentMainMeBinding(@NonNull LinearLayout rootView, @NonNull OvalImageView ivAvatar,
      @NonNull ImageView ivIconInfo, @NonNull LinearLayout layoutSourcesUploadTask,
      @NonNull LinearLayout layoutSysCallRecord, @NonNull LinearLayout llMsgBox,
      @NonNull LinearLayout llQiehuanAnchang, @NonNull ScrollView scrollView,
      @NonNull TextView tvAnchang, @NonNull TextView tvExit, @NonNull TextView tvFeedback,
      @NonNull TextView tvFeedbackPhone, @NonNull TextView tvGroup, @NonNull TextView tvHelp,
      @NonNull TextView tvMsgBox, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvQiehuanAnchang, @NonNull TextView tvSmallnumber1,
      @NonNull TextView tvSmallnumber2, @NonNull TextView tvSmallnumberDesc,
      @NonNull TextView tvVersion, @NonNull TextView txtCopyright,
      @NonNull TextView txtSourcesUploadTask, @NonNull TextView txtSysCallRecord) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIconInfo = ivIconInfo;
    this.layoutSourcesUploadTask = layoutSourcesUploadTask;
    this.layoutSysCallRecord = layoutSysCallRecord;
    this.llMsgBox = llMsgBox;
    this.llQiehuanAnchang = llQiehuanAnchang;
    this.scrollView = scrollView;
    this.tvAnchang = tvAnchang;
    this.tvExit = tvExit;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackPhone = tvFeedbackPhone;
    this.tvGroup = tvGroup;
    this.tvHelp = tvHelp;
    this.tvMsgBox = tvMsgBox;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvQiehuanAnchang = tvQiehuanAnchang;
    this.tvSmallnumber1 = tvSmallnumber1;
    this.tvSmallnumber2 = tvSmallnumber2;
    this.tvSmallnumberDesc = tvSmallnumberDesc;
    this.tvVersion = tvVersion;
    this.txtCopyright = txtCopyright;
    this.txtSourcesUploadTask = txtSourcesUploadTask;
    this.txtSysCallRecord = txtSysCallRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no container to build layout
   * params from, and attaching it anywhere is left to the caller.
   */
  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // the parent's type, and the call returns the inflated root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_main_me, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 24 child views by id under rootView; for example, if tv_help is absent, the break
   * leaves id holding R.id.tv_help, the later lookups never run, and the message ends with
   * id/tv_help.
   */
  @NonNull
  public static FragmentMainMeBinding bind(@NonNull View rootView) {
    // CHECKSTYLE:OFF
    // Leaving the block early keeps id set to the first view that was not found.
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the rest and
    // falls through to the throw, while full success returns from inside, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches rootView itself and its descendants and returns the first match, so
      // an id repeated in the tree resolves to whichever view the traversal meets first.
      OvalImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon_info;
      ImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      id = R.id.layout_sources_upload_task;
      LinearLayout layoutSourcesUploadTask = rootView.findViewById(id);
      if (layoutSourcesUploadTask == null) {
        break missingId;
      }

      id = R.id.layout_sys_call_record;
      LinearLayout layoutSysCallRecord = rootView.findViewById(id);
      if (layoutSysCallRecord == null) {
        break missingId;
      }

      id = R.id.ll_msg_box;
      LinearLayout llMsgBox = rootView.findViewById(id);
      if (llMsgBox == null) {
        break missingId;
      }

      id = R.id.ll_qiehuan_anchang;
      LinearLayout llQiehuanAnchang = rootView.findViewById(id);
      if (llQiehuanAnchang == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_anchang;
      TextView tvAnchang = rootView.findViewById(id);
      if (tvAnchang == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_phone;
      TextView tvFeedbackPhone = rootView.findViewById(id);
      if (tvFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_msg_box;
      TextView tvMsgBox = rootView.findViewById(id);
      if (tvMsgBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qiehuan_anchang;
      TextView tvQiehuanAnchang = rootView.findViewById(id);
      if (tvQiehuanAnchang == null) {
        break missingId;
      }

      id = R.id.tv_smallnumber1;
      TextView tvSmallnumber1 = rootView.findViewById(id);
      if (tvSmallnumber1 == null) {
        break missingId;
      }

      id = R.id.tv_smallnumber2;
      TextView tvSmallnumber2 = rootView.findViewById(id);
      if (tvSmallnumber2 == null) {
        break missingId;
      }

      id = R.id.tv_smallnumber_desc;
      TextView tvSmallnumberDesc = rootView.findViewById(id);
      if (tvSmallnumberDesc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.txt_copyright;
      TextView txtCopyright = rootView.findViewById(id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_sources_upload_task;
      TextView txtSourcesUploadTask = rootView.findViewById(id);
      if (txtSourcesUploadTask == null) {
        break missingId;
      }

      id = R.id.txt_sys_call_record;
      TextView txtSysCallRecord = rootView.findViewById(id);
      if (txtSysCallRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was called directly with a root that is not a
      // LinearLayout.
      return new FragmentMainMeBinding((LinearLayout) rootView, ivAvatar, ivIconInfo,
          layoutSourcesUploadTask, layoutSysCallRecord, llMsgBox, llQiehuanAnchang, scrollView,
          tvAnchang, tvExit, tvFeedback, tvFeedbackPhone, tvGroup, tvHelp, tvMsgBox, tvName, tvPhone,
          tvQiehuanAnchang, tvSmallnumber1, tvSmallnumber2, tvSmallnumberDesc, tvVersion,
          txtCopyright, txtSourcesUploadTask, txtSysCallRecord);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
