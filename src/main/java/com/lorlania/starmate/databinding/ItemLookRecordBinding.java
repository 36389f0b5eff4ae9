/*
 * Binds the item_look_record layout, a ConstraintLayout root with five TextViews, into typed final
 * fields. The inflate overloads create the tree and call bind. bind searches the root for each ID
 * in a fixed order and returns a complete binding, or throws an exception naming the first ID it
 * did not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemLookRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtExtra;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  private ItemLookRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtContent,
      @NonNull TextView txtExtra, @NonNull TextView txtName, @NonNull TextView txtTime,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtExtra = txtExtra;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  /**
   * Gives back the ConstraintLayout root the binding wraps.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLookRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLookRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item, not the parent, comes back. Any attaching is
    // done by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_look_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLookRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go txt_content, txt_extra, txt_name, txt_time, txt_type. Since id is set before each
    // one, a break leaves it at the first ID that returned null.
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_extra;
      TextView txtExtra = rootView.findViewById(id);
      if (txtExtra == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // All five TextViews were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemLookRecordBinding((ConstraintLayout) rootView, txtContent, txtExtra, txtName,
          txtTime, txtType);
    }
    // Turns the failing numeric ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
