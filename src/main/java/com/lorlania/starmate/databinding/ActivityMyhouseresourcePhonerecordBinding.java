/*
 * Binds the activity_myhouseresource_phonerecord layout, a LinearLayout root with a FrameLayout,
 * an empty-state LinearLayout and an XListView. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds the three IDs in order and either returns an immutable instance or
 * throws a NullPointerException naming the first missing ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityMyhouseresourcePhonerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlayerTag;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Typed as the app's XListView, so bind requires the view under lv_myhouse_phonerecord to be
   * that class or a subclass.
   */
  @NonNull
  public final XListView lvMyhousePhonerecord;

  private ActivityMyhouseresourcePhonerecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlayerTag, @NonNull LinearLayout llEmpty,
      @NonNull XListView lvMyhousePhonerecord) {
    this.rootView = rootView;
    this.flPlayerTag = flPlayerTag;
    this.llEmpty = llEmpty;
    this.lvMyhousePhonerecord = lvMyhousePhonerecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyhouseresourcePhonerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyhouseresourcePhonerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the root itself is returned. Attaching happens through
    // addView and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_myhouseresource_phonerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyhouseresourcePhonerecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_player_tag;
      FrameLayout flPlayerTag = (FrameLayout) rootView.findViewById(id);
      if (flPlayerTag == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lv_myhouse_phonerecord;
      XListView lvMyhousePhonerecord = (XListView) rootView.findViewById(id);
      if (lvMyhousePhonerecord == null) {
        break missingId;
      }

      return new ActivityMyhouseresourcePhonerecordBinding((LinearLayout) rootView, flPlayerTag,
          llEmpty, lvMyhousePhonerecord);
    }
    // Example: if only ll_empty is missing, the fl_player_tag check passes and the message ends
    // with id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
