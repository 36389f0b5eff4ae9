/*
 * Binds the activity_clipimage layout, whose root is a RelativeLayout, to one object. Its final
 * fields hold two Buttons, a ClipImageLayout and a LinearLayout. inflate creates the layout and
 * passes the root to bind, which finds each id in order and throws naming the first one missing.
 * Otherwise every field is non-null, and getRoot returns that RelativeLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.activities.clipimage.ClipImageLayout;
import com.lorlania.starmate.R;

public final class ActivityClipimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button okBtn;

  /**
   * Private, so every instance comes from bind after all four views were found.
   */
  private ActivityClipimageBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn,
      @NonNull ClipImageLayout clipImageLayout, @NonNull LinearLayout layout,
      @NonNull Button okBtn) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.clipImageLayout = clipImageLayout;
    this.layout = layout;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clipimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so if cancleBtn and okBtn are both absent the message names
      // cancleBtn, the first one tried.
      id = R.id.cancleBtn;
      Button cancleBtn = rootView.findViewById(id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.clipImageLayout;
      ClipImageLayout clipImageLayout = rootView.findViewById(id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not LinearLayout, so bind throws ClassCastException
      // for a root of any other type.
      return new ActivityClipimageBinding((RelativeLayout) rootView, cancleBtn, clipImageLayout,
          layout, okBtn);
    }
    // Reached only through a break out of the labeled block, with id holding the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
