/*
 * Binds the layout_baidu layout, a CardView root holding a single text view,
 * txt_fxbd_unread_count. inflate creates the view tree, attaches it only when asked, and passes it
 * to bind, which resolves that one view or throws with its resource name.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutBaiduBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtFxbdUnreadCount;

  /**
   * The constructor is private, so an instance exists only after bind has found the text view.
   */
  private LayoutBaiduBinding(@NonNull CardView rootView, @NonNull TextView txtFxbdUnreadCount) {
    this.rootView = rootView;
    this.txtFxbdUnreadCount = txtFxbdUnreadCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is added to it just
    // below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaiduBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labeled block can break in just one place, so the
    // exception always names txt_fxbd_unread_count.
    missingId: {
      id = R.id.txt_fxbd_unread_count;
      TextView txtFxbdUnreadCount = rootView.findViewById(id);
      if (txtFxbdUnreadCount == null) {
        break missingId;
      }

      // The CardView cast runs only after the text view is found, so a wrong root type raises
      // ClassCastException instead of the missing-view error.
      return new LayoutBaiduBinding((CardView) rootView, txtFxbdUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
