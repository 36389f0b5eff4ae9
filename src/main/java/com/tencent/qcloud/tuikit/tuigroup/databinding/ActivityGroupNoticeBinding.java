/*
 * Binds the activity_group_notice layout, whose LinearLayout root holds an EditText and a title
 * bar. Inflation always goes through bind, which finds the EditText first, then the title bar, and
 * throws naming the first id that is absent. A successful bind yields a holder whose three
 * references are final and non-null.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActivityGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupNoticeText;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  /**
   * Reachable only from bind, after both children have been found.
   */
  private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupNoticeText, @NonNull TitleBarLayout groupNoticeTitleBar) {
    this.rootView = rootView;
    this.groupNoticeText = groupNoticeText;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the parent only supplies layout params, and attaching happens
    // in the branch below.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's checks, so a layout edit that drops either id fails here at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If the text field is missing, the title bar is never looked up and the error names
    // group_notice_text.
    missingId: {
      id = R.id.group_notice_text;
      EditText groupNoticeText = rootView.findViewById(id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_notice_title_bar;
      TitleBarLayout groupNoticeTitleBar = rootView.findViewById(id);
      if (groupNoticeTitleBar == null) {
        break missingId;
      }

      // Assumes the root view is a LinearLayout; any other root type fails this cast.
      return new ActivityGroupNoticeBinding((LinearLayout) rootView, groupNoticeText,
          groupNoticeTitleBar);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
