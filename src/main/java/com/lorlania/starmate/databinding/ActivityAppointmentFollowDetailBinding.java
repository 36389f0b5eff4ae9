/*
 * Binds activity_appointment_follow_detail, giving typed access to an ImageView and the app's
 * XListView under a LinearLayout root. bind looks both up by ID, the ImageView first, and only
 * then builds the holder. inflate inflates the layout, optionally attaches it, and then calls
 * bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityAppointmentFollowDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScrollHead;

  @NonNull
  public final XListView lvList;

  private ActivityAppointmentFollowDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScrollHead, @NonNull XListView lvList) {
    this.rootView = rootView;
    this.ivScrollHead = ivScrollHead;
    this.lvList = lvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentFollowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentFollowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while a non-null parent still
    // supplies layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_appointment_follow_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentFollowDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // If iv_scroll_head is absent, the break happens before lv_list is checked, so the message
    // names iv_scroll_head even if both are absent.
    missingId: {
      id = R.id.iv_scroll_head;
      ImageView ivScrollHead = rootView.findViewById(id);
      if (ivScrollHead == null) {
        break missingId;
      }

      id = R.id.lv_list;
      // The view at lv_list must be an XListView or a subclass, or the implicit cast throws
      // ClassCastException.
      XListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      return new ActivityAppointmentFollowDetailBinding((LinearLayout) rootView, ivScrollHead,
          lvList);
    }
    // With both views present except lv_list, the message ends in ":id/lv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
