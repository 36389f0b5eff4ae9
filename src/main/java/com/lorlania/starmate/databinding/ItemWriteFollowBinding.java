/*
 * Binds the item_write_follow layout by resolving five text views under a ConstraintLayout root
 * and holding them as final fields. inflate creates the view tree, attaches it only when asked,
 * and hands it to bind, which checks each view and fails fast with the resource name of the first
 * one it cannot find.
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

public final class ItemWriteFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVoice;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  /**
   * The constructor is private, and bind calls it only after all five lookups have returned
   * non-null views, which is what the NonNull annotations on the fields rely on.
   */
  private ItemWriteFollowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnVoice,
      @NonNull TextView txtContent, @NonNull TextView txtName, @NonNull TextView txtTime,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnVoice = btnVoice;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent's layout params apply without adding the
    // view; addView then runs only when asked, so a null parent is allowed only together with
    // false.
    View root = inflater.inflate(R.layout.item_write_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteFollowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared; the first null stops the chain, and id
    // then holds that view's id, so if both btn_voice and txt_type are absent, only btn_voice is
    // reported.
    missingId: {
      id = R.id.btn_voice;
      TextView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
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

      // The root is cast to ConstraintLayout here, after all the lookups, so a root of the wrong
      // type surfaces as ClassCastException and not as the missing-view message.
      return new ItemWriteFollowBinding((ConstraintLayout) rootView, btnVoice, txtContent, txtName,
          txtTime, txtType);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
