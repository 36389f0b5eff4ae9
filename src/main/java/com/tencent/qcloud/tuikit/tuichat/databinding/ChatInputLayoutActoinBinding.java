/*
 * Binds the chat_input_layout_actoin layout, a LinearLayout root with an ImageView and a TextView
 * whose IDs are imageView and textView. inflate builds the tree and hands it to bind, which
 * requires both children and stores them with the root in final fields.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatInputLayoutActoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private ChatInputLayoutActoinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so calls through this overload never
    // take the attach branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_input_layout_actoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when imageView was found; findViewById searches the whole subtree, not just
      // direct children.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ChatInputLayoutActoinBinding((LinearLayout) rootView, imageView, textView);
    }
    // Throws NullPointerException, not IllegalStateException, so callers that handle a missing
    // view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
