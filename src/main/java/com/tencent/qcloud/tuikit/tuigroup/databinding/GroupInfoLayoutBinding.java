/*
 * Holds typed references to the 27 child views of group_info_layout under a LinearLayout root.
 * Callers get an instance from inflate, which inflates the layout and passes the root to bind, or
 * from bind on an existing root. bind looks each child up by id in alphabetical id order and
 * constructs the holder only after all 27 lookups succeed; the first missing id ends the search
 * and is reported in a NullPointerException. All fields are final, so a holder keeps referring to
 * the views found at bind time.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView chatBackground;

  @NonNull
  public final LineControllerView chatToTopSwitch;

  /**
   * Typed only as View, so the layout may use any view class under fold_bottom_line; the same
   * holds for foldTopLine and leftLine.
   */
  @NonNull
  public final View foldBottomLine;

  @NonNull
  public final LineControllerView foldGroupChat;

  @NonNull
  public final View foldTopLine;

  @NonNull
  public final TextView groupAccount;

  @NonNull
  public final TextView groupAccountTag;

  @NonNull
  public final TextView groupChangeOwnerButton;

  @NonNull
  public final TextView groupClearMsgButton;

  @NonNull
  public final RelativeLayout groupDetailArea;

  @NonNull
  public final ImageView groupDetailArrow;

  @NonNull
  public final TextView groupDissolveButton;

  /**
   * bind casts the view under group_icon to ShadeImageView, so a plain ImageView there fails with
   * ClassCastException.
   */
  @NonNull
  public final ShadeImageView groupIcon;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final LineControllerView groupManage;

  @NonNull
  public final LineControllerView groupMemberBar;

  /**
   * bind requires the view under group_members to be a GridView or a subclass of it.
   */
  @NonNull
  public final GridView groupMembers;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupNotice;

  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final LineControllerView groupTypeBar;

  @NonNull
  public final LineControllerView joinTypeBar;

  @NonNull
  public final RelativeLayout layoutFold;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LineControllerView msgRevOption;

  @NonNull
  public final LineControllerView selfNicknameBar;

  /**
   * Shares the LinearLayout type with groupNotice, so swapping these two arguments in the
   * constructor call would still compile.
   */
  @NonNull
  public final LinearLayout viewMoreGroupMembers;

  /**
   * Takes the views in the same alphabetical order bind finds them; many parameters share a type,
   * such as the nine LineControllerView and seven TextView ones, so passing two in swapped order
   * still compiles and silently mixes up fields.
   */
  private GroupInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView chatBackground, @NonNull LineControllerView chatToTopSwitch,
      @NonNull View foldBottomLine, @NonNull LineControllerView foldGroupChat,
      @NonNull View foldTopLine, @NonNull TextView groupAccount, @NonNull TextView groupAccountTag,
      @NonNull TextView groupChangeOwnerButton, @NonNull TextView groupClearMsgButton,
      @NonNull RelativeLayout groupDetailArea, @NonNull ImageView groupDetailArrow,
      @NonNull TextView groupDissolveButton, @NonNull ShadeImageView groupIcon,
      @NonNull TitleBarLayout groupInfoTitleBar, @NonNull LineControllerView groupManage,
      @NonNull LineControllerView groupMemberBar, @NonNull GridView groupMembers,
      @NonNull TextView groupName, @NonNull LinearLayout groupNotice,
      @NonNull TextView groupNoticeText, @NonNull LineControllerView groupTypeBar,
      @NonNull LineControllerView joinTypeBar, @NonNull RelativeLayout layoutFold,
      @NonNull View leftLine, @NonNull LineControllerView msgRevOption,
      @NonNull LineControllerView selfNicknameBar,
      @NonNull LinearLayout viewMoreGroupMembers) {
    // Only stores the arguments; no check is made here because bind has already rejected every
    // null lookup.
    this.rootView = rootView;
    this.chatBackground = chatBackground;
    this.chatToTopSwitch = chatToTopSwitch;
    this.foldBottomLine = foldBottomLine;
    this.foldGroupChat = foldGroupChat;
    this.foldTopLine = foldTopLine;
    this.groupAccount = groupAccount;
    this.groupAccountTag = groupAccountTag;
    this.groupChangeOwnerButton = groupChangeOwnerButton;
    this.groupClearMsgButton = groupClearMsgButton;
    this.groupDetailArea = groupDetailArea;
    this.groupDetailArrow = groupDetailArrow;
    this.groupDissolveButton = groupDissolveButton;
    this.groupIcon = groupIcon;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupManage = groupManage;
    this.groupMemberBar = groupMemberBar;
    this.groupMembers = groupMembers;
    this.groupName = groupName;
    this.groupNotice = groupNotice;
    this.groupNoticeText = groupNoticeText;
    this.groupTypeBar = groupTypeBar;
    this.joinTypeBar = joinTypeBar;
    this.layoutFold = layoutFold;
    this.leftLine = leftLine;
    this.msgRevOption = msgRevOption;
    this.selfNicknameBar = selfNicknameBar;
    this.viewMoreGroupMembers = viewMoreGroupMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; the inflater
    // then returns the layout's own root, which bind needs, and the optional attach happens on the
    // next lines.
    View root = inflater.inflate(R.layout.group_info_layout, parent, false);
    if (attachToParent) {
      // addView puts the root after parent's existing children; parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives a break
    // and can be turned into a name after the block.
    int id;
    missingId: {
      // Lookups run in alphabetical id order; if several views are missing, only the first in this
      // order is reported, for example chat_background before chat_to_top_switch.
      id = R.id.chat_background;
      LineControllerView chatBackground = (LineControllerView) rootView.findViewById(id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.chat_to_top_switch;
      LineControllerView chatToTopSwitch = (LineControllerView) rootView.findViewById(id);
      if (chatToTopSwitch == null) {
        break missingId;
      }

      id = R.id.fold_bottom_line;
      // No cast is needed because the field is a plain View; the null result is still checked so a
      // missing fold_bottom_line fails here instead of leaving null in a @NonNull field.
      View foldBottomLine = rootView.findViewById(id);
      if (foldBottomLine == null) {
        break missingId;
      }

      id = R.id.fold_group_chat;
      LineControllerView foldGroupChat = (LineControllerView) rootView.findViewById(id);
      if (foldGroupChat == null) {
        break missingId;
      }

      id = R.id.fold_top_line;
      View foldTopLine = rootView.findViewById(id);
      if (foldTopLine == null) {
        break missingId;
      }

      id = R.id.group_account;
      TextView groupAccount = (TextView) rootView.findViewById(id);
      if (groupAccount == null) {
        break missingId;
      }

      id = R.id.group_account_tag;
      TextView groupAccountTag = (TextView) rootView.findViewById(id);
      if (groupAccountTag == null) {
        break missingId;
      }

      id = R.id.group_change_owner_button;
      TextView groupChangeOwnerButton = (TextView) rootView.findViewById(id);
      if (groupChangeOwnerButton == null) {
        break missingId;
      }

      id = R.id.group_clear_msg_button;
      TextView groupClearMsgButton = (TextView) rootView.findViewById(id);
      if (groupClearMsgButton == null) {
        break missingId;
      }

      id = R.id.group_detail_area;
      RelativeLayout groupDetailArea = (RelativeLayout) rootView.findViewById(id);
      if (groupDetailArea == null) {
        break missingId;
      }

      id = R.id.group_detail_arrow;
      ImageView groupDetailArrow = (ImageView) rootView.findViewById(id);
      if (groupDetailArrow == null) {
        break missingId;
      }

      id = R.id.group_dissolve_button;
      TextView groupDissolveButton = (TextView) rootView.findViewById(id);
      if (groupDissolveButton == null) {
        break missingId;
      }

      id = R.id.group_icon;
      // Casting a null result is allowed, so only a view of the wrong class throws here, as a
      // ClassCastException rather than the missing-id exception below.
      ShadeImageView groupIcon = (ShadeImageView) rootView.findViewById(id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_manage;
      LineControllerView groupManage = (LineControllerView) rootView.findViewById(id);
      if (groupManage == null) {
        break missingId;
      }

      id = R.id.group_member_bar;
      LineControllerView groupMemberBar = (LineControllerView) rootView.findViewById(id);
      if (groupMemberBar == null) {
        break missingId;
      }

      id = R.id.group_members;
      GridView groupMembers = (GridView) rootView.findViewById(id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_notice;
      LinearLayout groupNotice = (LinearLayout) rootView.findViewById(id);
      if (groupNotice == null) {
        break missingId;
      }

      id = R.id.group_notice_text;
      TextView groupNoticeText = (TextView) rootView.findViewById(id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_type_bar;
      LineControllerView groupTypeBar = (LineControllerView) rootView.findViewById(id);
      if (groupTypeBar == null) {
        break missingId;
      }

      id = R.id.join_type_bar;
      LineControllerView joinTypeBar = (LineControllerView) rootView.findViewById(id);
      if (joinTypeBar == null) {
        break missingId;
      }

      id = R.id.layout_fold;
      RelativeLayout layoutFold = (RelativeLayout) rootView.findViewById(id);
      if (layoutFold == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.msg_rev_option;
      LineControllerView msgRevOption = (LineControllerView) rootView.findViewById(id);
      if (msgRevOption == null) {
        break missingId;
      }

      id = R.id.self_nickname_bar;
      LineControllerView selfNicknameBar = (LineControllerView) rootView.findViewById(id);
      if (selfNicknameBar == null) {
        break missingId;
      }

      id = R.id.view_more_group_members;
      LinearLayout viewMoreGroupMembers = (LinearLayout) rootView.findViewById(id);
      if (viewMoreGroupMembers == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the root cast requires the layout's
      // top-level view to be a LinearLayout.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, chatBackground, chatToTopSwitch,
          foldBottomLine, foldGroupChat, foldTopLine, groupAccount, groupAccountTag,
          groupChangeOwnerButton, groupClearMsgButton, groupDetailArea, groupDetailArrow,
          groupDissolveButton, groupIcon, groupInfoTitleBar, groupManage, groupMemberBar,
          groupMembers, groupName, groupNotice, groupNoticeText, groupTypeBar, joinTypeBar,
          layoutFold, leftLine, msgRevOption, selfNicknameBar, viewMoreGroupMembers);
    }
    // Worked case: if group_notice_text is absent, id still holds R.id.group_notice_text from its
    // assignment, the break jumps here, and the thrown message ends in that resource's full name,
    // package:id/group_notice_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
