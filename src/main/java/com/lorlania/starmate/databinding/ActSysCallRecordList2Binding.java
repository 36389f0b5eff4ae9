/*
 * Binds act_sys_call_record_list2: a LinearLayout root holding an ExtendedFloatingActionButton, a
 * LinearLayout and a RecyclerView. bind finds the three ids in order and either returns the
 * binding or throws naming the first missing id. The inflate overloads only create the tree and
 * delegate to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActSysCallRecordList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material components class, so the layout must use that class for btn_try_upload or the typed
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnTryUpload;

  @NonNull
  public final LinearLayout pageIndicator;

  @NonNull
  public final RecyclerView recordContent;

  private ActSysCallRecordList2Binding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton btnTryUpload, @NonNull LinearLayout pageIndicator,
      @NonNull RecyclerView recordContent) {
    this.rootView = rootView;
    this.btnTryUpload = btnTryUpload;
    this.pageIndicator = pageIndicator;
    this.recordContent = recordContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSysCallRecordList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSysCallRecordList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because the attach flag here is false.
    View root = inflater.inflate(R.layout.act_sys_call_record_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSysCallRecordList2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_try_upload;
      ExtendedFloatingActionButton btnTryUpload = rootView.findViewById(id);
      if (btnTryUpload == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      LinearLayout pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.record_content;
      RecyclerView recordContent = rootView.findViewById(id);
      if (recordContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups have passed.
      return new ActSysCallRecordList2Binding((LinearLayout) rootView, btnTryUpload, pageIndicator,
          recordContent);
    }
    // For example, if page_indicator is absent, btn_try_upload has already been found, id holds
    // R.id.page_indicator, record_content is never looked up, and the message names
    // page_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
