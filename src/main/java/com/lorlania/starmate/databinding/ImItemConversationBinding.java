/*
 * Binds the im_item_conversation layout, whose root is an EasySwipeMenuLayout; the ten other views
 * it exposes are a ConversationIconView, a ConstraintLayout, a LinearLayout, six TextViews and a
 * plain View. Both inflate overloads inflate the layout and hand its root to bind, which looks
 * every child up once by ID and either returns a complete instance or throws naming the first one
 * missing. getRoot returns the root with its swipe-menu type, so callers can use that type's API
 * without a cast.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yh.easyswipemenu.EasySwipeMenuLayout;

public final class ImItemConversationBinding implements ViewBinding {
  /**
   * Typed as EasySwipeMenuLayout rather than a generic View, matching the cast done in bind.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final ConversationIconView circleImg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final LinearLayout rightMenu;

  @NonNull
  public final View userStatus;

  /**
   * Private so every instance has passed bind's ten null checks.
   */
  private ImItemConversationBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull TextView btnDel, @NonNull TextView btnTop, @NonNull ConversationIconView circleImg,
      @NonNull ConstraintLayout content, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull TextView conversationUnread, @NonNull LinearLayout rightMenu,
      @NonNull View userStatus) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnTop = btnTop;
    this.circleImg = circleImg;
    this.content = content;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.rightMenu = rightMenu;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the swipe layout itself, which bind needs for its cast; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.im_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemConversationBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view. Example: if
    // btn_del and btn_top exist but circle_img does not, the third search fails and id equals
    // R.id.circle_img.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_top;
      TextView btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.circle_img;
      // The lookup result is assigned to ConversationIconView, so a view of another class with
      // this ID throws ClassCastException here.
      ConversationIconView circleImg = rootView.findViewById(id);
      if (circleImg == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so content is found wherever it sits
      // in the tree.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.right_menu;
      LinearLayout rightMenu = rootView.findViewById(id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.user_status;
      View userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be an EasySwipeMenuLayout or the
      // cast throws ClassCastException.
      return new ImItemConversationBinding((EasySwipeMenuLayout) rootView, btnDel, btnTop,
          circleImg, content, conversationLastMsg, conversationTime, conversationTitle,
          conversationUnread, rightMenu, userStatus);
    }
    // getResourceName converts the integer ID to package:type/entry form and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
