/*
 * Binds the v_verif_detail_comment layout, whose FrameLayout root is exposed twice, as the private
 * root and as the public flCommRoot, alongside four descendant views. The inflate overloads
 * produce the tree and pass it to bind; bind casts the root, then resolves iv_img, ll_hint,
 * tv_content and tv_hint in order, throwing on the first one absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class VVerifDetailCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCommRoot;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  /**
   * flCommRoot and rootView receive the same object from bind, so changes made through either
   * affect one view.
   */
  private VVerifDetailCommentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCommRoot, @NonNull ImageView ivImg, @NonNull LinearLayout llHint,
      @NonNull TextView tvContent, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.flCommRoot = flCommRoot;
    this.ivImg = ivImg;
    this.llHint = llHint;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVerifDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VVerifDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.v_verif_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVerifDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as flCommRoot and is not looked up by id; because this cast runs
      // before any lookup, a non-FrameLayout root throws ClassCastException even when ids are also
      // missing.
      FrameLayout flCommRoot = (FrameLayout) rootView;

      // From here each lookup stores its id first, so a break leaves id naming the missing view.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both arguments are the same FrameLayout
      // instance.
      return new VVerifDetailCommentBinding((FrameLayout) rootView, flCommRoot, ivImg, llHint,
          tvContent, tvHint);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
