/*
 * Wraps dialog_house_structure_picker and exposes its three NumberPicker views for bath, hall and
 * room, plus the LinearLayout root. inflate creates the tree from the layout and delegates to
 * bind. bind resolves the pickers in the order bath, hall, room, and either returns a holder with
 * all three or throws naming the first one that is absent. The fields are final and set once in
 * the private constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogHouseStructurePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npBath;

  @NonNull
  public final NumberPicker npHall;

  @NonNull
  public final NumberPicker npRoom;

  private DialogHouseStructurePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npBath, @NonNull NumberPicker npHall, @NonNull NumberPicker npRoom) {
    this.rootView = rootView;
    this.npBath = npBath;
    this.npHall = npHall;
    this.npRoom = npRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHouseStructurePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHouseStructurePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches here; the optional addView
    // below does that.
    View root = inflater.inflate(R.layout.dialog_house_structure_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHouseStructurePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps past the return to the throw at the end, so reaching the return
    // means every picker was found.
    missingId: {
      id = R.id.np_bath;
      NumberPicker npBath = (NumberPicker) rootView.findViewById(id);
      if (npBath == null) {
        break missingId;
      }

      id = R.id.np_hall;
      NumberPicker npHall = (NumberPicker) rootView.findViewById(id);
      if (npHall == null) {
        break missingId;
      }

      id = R.id.np_room;
      NumberPicker npRoom = (NumberPicker) rootView.findViewById(id);
      if (npRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when all
      // three pickers exist.
      return new DialogHouseStructurePickerBinding((LinearLayout) rootView, npBath, npHall, npRoom);
    }
    // Turns the numeric id into its resource name so the exception says which picker is missing,
    // for example np_hall when only np_bath was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
