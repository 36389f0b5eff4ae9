/*
 * Binds fragment_my_cust_call_record, whose ConstraintLayout root holds a FrameLayout content
 * area, an ImageView, a MagicIndicator and a plain View, each found once by id in bind. Both
 * inflate overloads end in bind, which fails with the resource name of the first missing view, so
 * every field of a constructed binding is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class FragmentMyCustCallRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as plain View, so a widget of any class with id title_line satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  private FragmentMyCustCallRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ImageView ivTopCancle,
      @NonNull MagicIndicator magicIndicator, @NonNull View titleLine) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivTopCancle = ivTopCancle;
    this.magicIndicator = magicIndicator;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCustCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCustCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is attached by hand afterwards, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_my_cust_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCustCallRecordBinding bind(@NonNull View rootView) {
    // CHECKSTYLE:OFF
    // Leaving the block early keeps id set to the first view that was not found.
    int id;
    // Lookups run in the order content_view, iv_top_cancle, magic_indicator, title_line; if
    // magic_indicator is absent, id holds R.id.magic_indicator and title_line is never searched.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new FragmentMyCustCallRecordBinding((ConstraintLayout) rootView, contentView,
          ivTopCancle, magicIndicator, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
