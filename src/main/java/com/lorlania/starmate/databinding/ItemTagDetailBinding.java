/*
 * Binds the item_tag_detail layout, a LinearLayout root with one TextView, so callers can set its
 * text without looking it up. inflate builds the tree and passes it to bind. bind resolves the
 * single child or throws.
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

public final class ItemTagDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTagId;

  private ItemTagDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTagId) {
    this.rootView = rootView;
    this.txtTagId = txtTagId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagDetailBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure reports txt_tag_id.
    missingId: {
      id = R.id.txt_tag_id;
      TextView txtTagId = rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ItemTagDetailBinding((LinearLayout) rootView, txtTagId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
