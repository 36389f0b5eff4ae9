/*
 * Wraps dialog_jubao, giving typed access to an edit field, a grid view, a close image, two
 * layouts and four text views under a LinearLayout root. The inflate overloads inflate the layout
 * and pass the result to bind. bind finds nine children by id in a fixed order and stops at the
 * first absent one, throwing with its resource name. Otherwise it builds a holder whose final
 * fields all point into the same view tree, so callers reach these views without repeating
 * lookups.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogJubaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found through the ll_root id rather than taken from the root, so it is whichever view in the
   * tree carries that id, which may be the root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTitle;

  private DialogJubaoBinding(@NonNull LinearLayout rootView, @NonNull EditText etOther,
      @NonNull GridView gridview, @NonNull ImageView ivClose, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlOther, @NonNull TextView tvCommit,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvTextCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etOther = etOther;
    this.gridview = gridview;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.rlOther = rlOther;
    this.tvCommit = tvCommit;
    this.tvOtherTitle = tvOtherTitle;
    this.tvTextCount = tvTextCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJubaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJubaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_jubao, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJubaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported: if both gridview and tv_title are missing,
    // only gridview is named, because it is checked second and the block is left at once.
    missingId: {
      id = R.id.et_other;
      EditText etOther = (EditText) rootView.findViewById(id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = (GridView) rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_other;
      RelativeLayout rlOther = (RelativeLayout) rootView.findViewById(id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = (TextView) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = (TextView) rootView.findViewById(id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = (TextView) rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even though every child lookup
      // succeeded.
      return new DialogJubaoBinding((LinearLayout) rootView, etOther, gridview, ivClose, llRoot,
          rlOther, tvCommit, tvOtherTitle, tvTextCount, tvTitle);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
