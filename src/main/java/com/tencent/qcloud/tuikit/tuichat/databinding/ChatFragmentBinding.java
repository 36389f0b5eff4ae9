/*
 * Binds the chat_fragment layout, a LinearLayout root that must contain a ChatView with ID
 * chat_layout. inflate builds the tree, and bind checks for the ChatView and packages it with the
 * root.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor, which only bind calls after finding the view.
   */
  @NonNull
  public final ChatView chatLayout;

  private ChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull ChatView chatLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached, so bind sees the same root whether or not it is then added to
    // parent.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.chat_layout;
      ChatView chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      return new ChatFragmentBinding((LinearLayout) rootView, chatLayout);
    }
    // Turns the failing numeric ID into its resource name for the message, for example a name
    // ending in id/chat_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
