/*
 * Gives typed access to the four child views of the item_money_edit layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind looks up each child
 * by id and either returns a binding that holds them all or throws a NullPointerException naming
 * the first id it could not find.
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
import com.lorlania.starmate.view.edit.FXMoneyEditText;

public final class ItemMoneyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FXMoneyEditText edValue;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtUnit;

  private ItemMoneyEditBinding(@NonNull LinearLayout rootView, @NonNull FXMoneyEditText edValue,
      @NonNull TextView txtKey, @NonNull TextView txtPrefix, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.edValue = edValue;
    this.txtKey = txtKey;
    this.txtPrefix = txtPrefix;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent without
    // attaching. The attach is then done by addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_money_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.ed_value;
      // findViewById searches rootView and its descendants. The checks run in a fixed order, so if
      // ed_value and txt_unit are both missing, only ed_value is reported.
      FXMoneyEditText edValue = rootView.findViewById(id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = rootView.findViewById(id);
      if (txtUnit == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout ends in a
      // ClassCastException.
      return new ItemMoneyEditBinding((LinearLayout) rootView, edValue, txtKey, txtPrefix,
          txtUnit);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
