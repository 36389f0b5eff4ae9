/*
 * Binds the act_house_feedback_list layout: a Button, a RecyclerView and an included title bar
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the three
 * children in order and either returns a binding with every reference set or throws, naming the
 * first ID it did not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActHouseFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFeedback;

  @NonNull
  public final RecyclerView feedbackContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActHouseFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddFeedback, @NonNull RecyclerView feedbackContent,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnAddFeedback = btnAddFeedback;
    this.feedbackContent = feedbackContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach and addView is then called on parent directly, so
   * attachToParent may be true only with a non-null parent.
   */
  @NonNull
  public static ActHouseFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseFeedbackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_add_feedback;
      Button btnAddFeedback = rootView.findViewById(id);
      if (btnAddFeedback == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      RecyclerView feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      // Only the title bar is wrapped in a nested binding; the other two children are stored as
      // the views themselves.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActHouseFeedbackListBinding((ConstraintLayout) rootView, btnAddFeedback,
          feedbackContent, binding_titleBar);
    }
    // Reached only after a break, so id holds the first ID whose lookup returned null. For
    // example, a layout lacking feedback_content yields a message ending in id/feedback_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
