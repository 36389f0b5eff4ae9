/*
 * Binds the feedback list item: five TextViews found under a LinearLayout root. inflate builds the
 * view tree from item_feedback and hands it to bind. bind looks the five ids up in a fixed order
 * and either returns a binding that holds all of them or throws for the first one missing. A
 * binding's fields are final, so it cannot be changed once built.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView txtContent,
      @NonNull TextView txtName, @NonNull TextView txtResult, @NonNull TextView txtTime,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtResult = txtResult;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent; this form suits
    // views that are added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout params come from parent while attaching is left
    // to the check below; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that lookup, so
    // the constructor call is skipped.
    missingId: {
      id = R.id.txt_content;
      // The cast applies to whatever view sits at txt_content, so a view of another type there
      // throws ClassCastException rather than the missing-view error.
      TextView txtContent = (TextView) rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = (TextView) rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = (TextView) rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      return new ItemFeedbackBinding((LinearLayout) rootView, txtContent, txtName, txtResult,
          txtTime, txtType);
    }
    // For example, if only txt_time is absent, the first three lookups pass, id equals
    // R.id.txt_time here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
