/*
 * Wraps the fragment_appointmentlook_base layout: a LinearLayout root with an ImageView, an
 * empty-state LinearLayout with its TextView, and an XListView. inflate builds the tree and hands
 * it to bind. bind finds the four children by ID and constructs the binding only if all of them
 * exist; otherwise it throws, naming the first missing one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class FragmentAppointmentlookBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScrollHead;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final XListView lvList;

  @NonNull
  public final TextView tvEmptyMsg;

  private FragmentAppointmentlookBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScrollHead, @NonNull LinearLayout llEmpty, @NonNull XListView lvList,
      @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.ivScrollHead = ivScrollHead;
    this.llEmpty = llEmpty;
    this.lvList = lvList;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentlookBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentlookBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent set layout params; addView then attaches the
    // root and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appointmentlook_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentlookBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // The lookup order is iv_scroll_head, ll_empty, lv_list, tv_empty_msg. The first null result
    // breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.iv_scroll_head;
      ImageView ivScrollHead = rootView.findViewById(id);
      if (ivScrollHead == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lv_list;
      // findViewById returns the view typed as the variable, so a view with this ID that is not an
      // XListView fails here with ClassCastException rather than reaching the null check.
      XListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = rootView.findViewById(id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      return new FragmentAppointmentlookBaseBinding((LinearLayout) rootView, ivScrollHead, llEmpty,
          lvList, tvEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
