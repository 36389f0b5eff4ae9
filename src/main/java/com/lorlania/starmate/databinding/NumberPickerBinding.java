/*
 * Binds the number_picker layout, whose views are placed directly into a parent supplied by the
 * caller, and that parent then serves as the binding's root. inflate adds the layout's contents to
 * parent and calls bind on parent. bind finds the decrement and increment buttons and the picker's
 * text input, and returns a binding only when all three exist.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.android.picker.NumberPicker;
import com.lorlania.starmate.R;

public final class NumberPickerBinding implements ViewBinding {
  /**
   * This is typed as View and not as a specific layout class because the root is whatever parent
   * was supplied, and bind casts nothing.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton decrement;

  @NonNull
  public final ImageButton increment;

  @NonNull
  public final NumberPicker.CustomEditText numberpickerInput;

  private NumberPickerBinding(@NonNull View rootView, @NonNull ImageButton decrement,
      @NonNull ImageButton increment, @NonNull NumberPicker.CustomEditText numberpickerInput) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.increment = increment;
    this.numberpickerInput = numberpickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check fails clearly before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The inflated views
    // become children of parent, and the return value is ignored.
    inflater.inflate(R.layout.number_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.decrement;
      ImageButton decrement = rootView.findViewById(id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageButton increment = rootView.findViewById(id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.numberpicker_input;
      NumberPicker.CustomEditText numberpickerInput = rootView.findViewById(id);
      if (numberpickerInput == null) {
        break missingId;
      }

      return new NumberPickerBinding(rootView, decrement, increment, numberpickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
