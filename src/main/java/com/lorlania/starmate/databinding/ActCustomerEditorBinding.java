/*
 * Resolves and holds typed references to the views of the act_customer_editor layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and then pass it to bind, and
 * callers that already hold an inflated tree can call bind directly. bind looks up five child ids
 * in a fixed order and creates the immutable holder only when every lookup succeeds. The first id
 * that is absent stops construction with a NullPointerException that names that resource.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class ActCustomerEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final MagicIndicator editorIndicator;

  @NonNull
  public final ViewPager editorVp;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final View line;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and it passes only
   * views it has already null-checked.
   */
  private ActCustomerEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull MagicIndicator editorIndicator, @NonNull ViewPager editorVp,
      @NonNull ImageView ivTopCancle, @NonNull View line) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editorIndicator = editorIndicator;
    this.editorVp = editorVp;
    this.ivTopCancle = ivTopCancle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCustomerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCustomerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is a separate step; when attachToParent is
    // true, parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.act_customer_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCustomerEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editor_indicator;
      MagicIndicator editorIndicator = rootView.findViewById(id);
      if (editorIndicator == null) {
        break missingId;
      }

      id = R.id.editor_vp;
      ViewPager editorVp = rootView.findViewById(id);
      if (editorVp == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // for example a child view of the layout.
      return new ActCustomerEditorBinding((ConstraintLayout) rootView, btnSubmit, editorIndicator,
          editorVp, ivTopCancle, line);
    }
    // This line is reached only through a break, so id still holds the lookup that failed;
    // getResourceName throws Resources.NotFoundException when the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
