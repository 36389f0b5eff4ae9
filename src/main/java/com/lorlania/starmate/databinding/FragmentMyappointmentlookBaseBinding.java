/*
 * Gives typed access to the appointment-look base layout: a LinearLayout root holding a list view
 * and an empty-state container with two text views. The inflate overloads build the tree and
 * delegate to bind. bind finds the four views by id and passes them to the private constructor. If
 * any view is absent, bind throws before an instance exists, so every field of a returned binding
 * is non-null.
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
import com.lorlania.starmate.view.XListView;

public final class FragmentMyappointmentlookBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyAdd;

  private FragmentMyappointmentlookBaseBinding(@NonNull LinearLayout rootView,
      @NonNull XListView listView, @NonNull LinearLayout llEmpty, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyAdd) {
    this.rootView = rootView;
    this.listView = listView;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
    this.tvEmptyAdd = tvEmptyAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyappointmentlookBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyappointmentlookBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from it, while attachment is decided by the flag below. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_myappointmentlook_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyappointmentlookBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id at the failing resource.
    // For example, a layout lacking tv_empty exits at the third check with id equal to
    // R.id.tv_empty.
    missingId: {
      id = R.id.list_view;
      XListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_add;
      TextView tvEmptyAdd = rootView.findViewById(id);
      if (tvEmptyAdd == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentMyappointmentlookBaseBinding((LinearLayout) rootView, listView, llEmpty,
          tvEmpty, tvEmptyAdd);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
