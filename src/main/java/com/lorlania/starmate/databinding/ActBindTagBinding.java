/*
 * Binds the act_bind_tag layout to typed references: inflate builds R.layout.act_bind_tag and
 * passes it to bind, which looks up seven ids in order, wraps the title bar in a
 * TopTitleBarBinding and calls the private constructor. The RelativeLayout root holds two
 * RecyclerViews, a button row with two TextViews, and a photo section. The first missing id ends
 * the lookups with a NullPointerException naming it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActBindTagBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; getRoot returns it typed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final RecyclerView photoContent;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * A nested binding rather than a view, built from the title_bar view once that view is confirmed
   * present.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActBindTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout btnLayout,
      @NonNull RecyclerView contentView, @NonNull RecyclerView photoContent,
      @NonNull LinearLayout photoLayout, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.contentView = contentView;
    this.photoContent = photoContent;
    this.photoLayout = photoLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed so the inflater can give the root layout params for it, but attaching is done
   * by addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActBindTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bind_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Reaching the code after this block means a break fired, and id still holds the id of the
    // view that was missing.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      RecyclerView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.photo_content;
      RecyclerView photoContent = rootView.findViewById(id);
      if (photoContent == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      LinearLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Casting after the lookups means a root of another type fails with ClassCastException, not
      // with the missing-view error.
      return new ActBindTagBinding((RelativeLayout) rootView, btnCancel, btnConfirm, btnLayout,
          contentView, photoContent, photoLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
