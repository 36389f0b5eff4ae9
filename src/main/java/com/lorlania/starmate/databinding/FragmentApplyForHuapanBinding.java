/*
 * Wraps the fragment_apply_for_huapan layout, a LinearLayout root containing an EditText, an
 * ImageView and four TextViews, and exposes each of them as a final field. Both inflate overloads
 * create the view tree and delegate to bind. bind finds the six children by ID in a fixed order
 * and constructs the binding only after all six lookups succeed. A missing child ends the search
 * and throws a NullPointerException whose message names that child's resource, so later code may
 * treat every field as non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentApplyForHuapanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView ivSelectBroker;

  @NonNull
  public final TextView tvOwnerTitle;

  @NonNull
  public final TextView tvSelectBroker;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTransactor;

  private FragmentApplyForHuapanBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescription, @NonNull ImageView ivSelectBroker,
      @NonNull TextView tvOwnerTitle, @NonNull TextView tvSelectBroker, @NonNull TextView tvSubmit,
      @NonNull TextView tvTransactor) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.ivSelectBroker = ivSelectBroker;
    this.tvOwnerTitle = tvOwnerTitle;
    this.tvSelectBroker = tvSelectBroker;
    this.tvSubmit = tvSubmit;
    this.tvTransactor = tvTransactor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyForHuapanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyForHuapanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_apply_for_huapan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyForHuapanBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Each check breaks to the throw below on a null result. Only if all six lookups pass does
    // control reach the return, so no partial binding is ever built. With et_description present
    // but iv_select_broker absent, the search stops at the second lookup.
    missingId: {
      id = R.id.et_description;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.iv_select_broker;
      ImageView ivSelectBroker = rootView.findViewById(id);
      if (ivSelectBroker == null) {
        break missingId;
      }

      id = R.id.tv_owner_title;
      TextView tvOwnerTitle = rootView.findViewById(id);
      if (tvOwnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_broker;
      TextView tvSelectBroker = rootView.findViewById(id);
      if (tvSelectBroker == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_transactor;
      TextView tvTransactor = rootView.findViewById(id);
      if (tvTransactor == null) {
        break missingId;
      }

      return new FragmentApplyForHuapanBinding((LinearLayout) rootView, etDescription,
          ivSelectBroker, tvOwnerTitle, tvSelectBroker, tvSubmit, tvTransactor);
    }
    // Here id is the last ID assigned before the break, turned into a readable name by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
