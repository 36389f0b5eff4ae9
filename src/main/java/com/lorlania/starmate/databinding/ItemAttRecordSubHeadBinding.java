/*
 * Wraps a layout whose root is itself a TextView, so the root and the title field refer to the
 * same view and no child lookup by id takes place.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttRecordSubHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtSubHeadTitle;

  private ItemAttRecordSubHeadBinding(@NonNull TextView rootView,
      @NonNull TextView txtSubHeadTitle) {
    this.rootView = rootView;
    this.txtSubHeadTitle = txtSubHeadTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttRecordSubHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordSubHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_record_sub_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRecordSubHeadBinding bind(@NonNull View rootView) {
    // This explicit null check throws a NullPointerException naming rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched; a root of any other type throws ClassCastException.
    TextView txtSubHeadTitle = (TextView) rootView;

    // Both arguments are the same object, so changes made through txtSubHeadTitle also apply to
    // the view getRoot returns.
    return new ItemAttRecordSubHeadBinding((TextView) rootView, txtSubHeadTitle);
  }
}
