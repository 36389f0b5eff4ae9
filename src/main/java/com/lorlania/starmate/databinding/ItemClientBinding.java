/*
 * Wraps the item_client layout so callers reach its two text views through typed fields instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up each required child by id.
 * It either builds the holder or throws, naming the first id it could not find. getRoot returns
 * the outer LinearLayout that was inflated or passed in.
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

public final class ItemClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtClientNumber;

  private ItemClientBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClientName,
      @NonNull TextView txtClientNumber) {
    this.rootView = rootView;
    this.txtClientName = txtClientName;
    this.txtClientNumber = txtClientNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a non-null parent only supplies layout params; attaching
    // is done by addView below, and attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child that
    // was not found.
    missingId: {
      id = R.id.txt_client_name;
      TextView txtClientName = rootView.findViewById(id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txt_client_number;
      TextView txtClientNumber = rootView.findViewById(id);
      if (txtClientNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemClientBinding((LinearLayout) rootView, txtClientName, txtClientNumber);
    }
    // Reached only by a break. For example, if txt_client_name is found but txt_client_number is
    // not, the message carries the resource name of txt_client_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
