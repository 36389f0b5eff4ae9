/*
 * Binds the share-option item, an AppCompatCheckBox and a TextView under a LinearLayout root,
 * built from item_fxw_share_option. Both inflate overloads end in bind. bind looks up check_box
 * and then txt_option, returning the binding when both exist and throwing with the first missing
 * id's name otherwise.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemFxwShareOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the view at check_box must be that class or a subclass for the
   * cast in bind to pass.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView txtOption;

  private ItemFxwShareOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView txtOption) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFxwShareOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFxwShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below runs only for a true flag and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_fxw_share_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFxwShareOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_box;
      // A plain CheckBox at this id would fail the cast with ClassCastException before the null
      // check runs.
      AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.txt_option;
      TextView txtOption = (TextView) rootView.findViewById(id);
      if (txtOption == null) {
        break missingId;
      }

      // Built only once both views are found; the root cast to LinearLayout comes last.
      return new ItemFxwShareOptionBinding((LinearLayout) rootView, checkBox, txtOption);
    }
    // If check_box is missing, txt_option is never looked up, and the message names check_box
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
