/*
 * View binding for act_feedback, giving typed access to its title group, feedback input and submit
 * button. Both inflate overloads build the tree and hand it to bind. bind checks the three
 * required ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorlania.fstarbroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.fstarbroker.R;

/**
 * Typed references to the views in act_feedback.
 */
public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLeftGroup;

  @NonNull
  public final EditText editFeedback;

  @NonNull
  public final Button btnSubmit;

  private ActFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLeftGroup, @NonNull EditText editFeedback, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.titleLeftGroup = titleLeftGroup;
    this.editFeedback = editFeedback;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached separately below, and only when
    // asked.
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.title_left_group;
      LinearLayout titleLeftGroup = rootView.findViewById(id);
      if (titleLeftGroup == null) {
        break missingId;
      }

      id = R.id.edit_feedback;
      EditText editFeedback = rootView.findViewById(id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root is cast to LinearLayout and fails with
      // ClassCastException otherwise.
      return new ActFeedbackBinding((LinearLayout) rootView, titleLeftGroup, editFeedback, btnSubmit);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
