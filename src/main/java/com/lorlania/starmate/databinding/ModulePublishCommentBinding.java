/*
 * Binds the module_publish_comment layout, exposing an ImageView, two LinearLayouts and four
 * TextViews under a LinearLayout root. Callers inflate through either overload or pass an existing
 * view to bind. bind resolves all seven children by id, in field order, and throws on the first
 * absent one, so every returned binding has all fields set. Each call creates a separate binding
 * around its own views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModulePublishCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  /**
   * llHasRemark and llNoRemark are separate views with separate ids, and bind requires both to
   * exist in the layout at once.
   */
  @NonNull
  public final LinearLayout llHasRemark;

  @NonNull
  public final LinearLayout llNoRemark;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ModulePublishCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccept,
      @NonNull LinearLayout llHasRemark, @NonNull LinearLayout llNoRemark,
      @NonNull TextView tvRemark, @NonNull TextView tvRemarkEdit, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.llHasRemark = llHasRemark;
    this.llNoRemark = llNoRemark;
    this.tvRemark = tvRemark;
    this.tvRemarkEdit = tvRemarkEdit;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePublishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePublishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the method return the
    // comment root in both cases. Attaching follows the caller's flag, and with the flag true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.module_publish_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePublishCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_accept;
      ImageView ivAccept = rootView.findViewById(id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ll_has_remark;
      LinearLayout llHasRemark = rootView.findViewById(id);
      if (llHasRemark == null) {
        break missingId;
      }

      id = R.id.ll_no_remark;
      LinearLayout llNoRemark = rootView.findViewById(id);
      if (llNoRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_edit;
      TextView tvRemarkEdit = rootView.findViewById(id);
      if (tvRemarkEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-LinearLayout root throws ClassCastException only
      // after all seven lookups succeed.
      return new ModulePublishCommentBinding((LinearLayout) rootView, ivAccept, llHasRemark,
          llNoRemark, tvRemark, tvRemarkEdit, tvTitle, tvType);
    }
    // For a layout lacking tv_title, the chain exits with id equal to R.id.tv_title and tv_type is
    // not searched, so the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
