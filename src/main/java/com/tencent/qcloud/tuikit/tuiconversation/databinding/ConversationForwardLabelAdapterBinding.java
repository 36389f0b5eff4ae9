/*
 * Holds typed references to the views of the conversation_forward_label_adapter layout: a
 * RelativeLayout root and one TextView label. inflate builds the tree and hands it to bind, or
 * bind is called on an existing tree. bind needs only the label lookup to succeed, because
 * itemLeft is the root itself, so both fields are non-null on any instance.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversationForwardLabelAdapterBinding implements ViewBinding {
  /**
   * Root returned by getRoot and the same object as itemLeft; bind casts the given root to
   * RelativeLayout, throwing ClassCastException for another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forwardLabel;

  @NonNull
  public final RelativeLayout itemLeft;

  private ConversationForwardLabelAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forwardLabel, @NonNull RelativeLayout itemLeft) {
    this.rootView = rootView;
    this.forwardLabel = forwardLabel;
    this.itemLeft = itemLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind expects; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.conversation_forward_label_adapter, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The single lookup either finds the label or breaks out with id set to forward_label for the
    // error below.
    missingId: {
      id = R.id.forward_label;
      TextView forwardLabel = rootView.findViewById(id);
      if (forwardLabel == null) {
        break missingId;
      }

      // The root doubles as itemLeft, so no ID or null check applies.
      RelativeLayout itemLeft = (RelativeLayout) rootView;

      return new ConversationForwardLabelAdapterBinding((RelativeLayout) rootView, forwardLabel,
          itemLeft);
    }
    // Resolves the ID to its package:id/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
