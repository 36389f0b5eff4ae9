/*
 * Wraps a layout with a LinearLayout root and eight required children, among them a Button, two
 * EditTexts, a ListView and a plain View, held as public fields. inflate creates the tree and may
 * attach it to a parent, then hands the root to bind. bind fetches each ID in a fixed order; the
 * first null result jumps past the constructor call to a NullPointerException that names that ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Instances come only from bind, so callers can use each field without a null check.
 */
public final class ModuleHouseListSeachOptionAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final EditText etLarge;

  @NonNull
  public final EditText etSmall;

  @NonNull
  public final FrameLayout flOutside;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final View vLine;

  /**
   * Private, so no caller can build an instance with views that bind has not looked up.
   */
  private ModuleHouseListSeachOptionAreaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDone, @NonNull EditText etLarge, @NonNull EditText etSmall,
      @NonNull FrameLayout flOutside, @NonNull LinearLayout llContent, @NonNull ListView lvList,
      @NonNull RelativeLayout rlPrice, @NonNull View vLine) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.etLarge = etLarge;
    this.etSmall = etSmall;
    this.flOutside = flOutside;
    this.llContent = llContent;
    this.lvList = lvList;
    this.rlPrice = rlPrice;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseListSeachOptionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout params from the XML
    // are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseListSeachOptionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would make inflate return the parent rather than this root, which is why
    // attaching is done separately.
    View root = inflater.inflate(R.layout.module_house_list_seach_option_area, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseListSeachOptionAreaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Breaking out of this block skips the constructor call, and id then holds the ID whose lookup
    // gave null.
    missingId: {
      id = R.id.bt_done;
      Button btDone = rootView.findViewById(id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.et_large;
      // findViewById takes its return type from this variable, so a view with this ID that is not
      // an EditText throws ClassCastException here instead of being reported as missing.
      EditText etLarge = rootView.findViewById(id);
      if (etLarge == null) {
        break missingId;
      }

      id = R.id.et_small;
      EditText etSmall = rootView.findViewById(id);
      if (etSmall == null) {
        break missingId;
      }

      id = R.id.fl_outside;
      FrameLayout flOutside = rootView.findViewById(id);
      if (flOutside == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = rootView.findViewById(id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Held as a plain View, so a view of any class with this ID is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ModuleHouseListSeachOptionAreaBinding((LinearLayout) rootView, btDone, etLarge,
          etSmall, flOutside, llContent, lvList, rlPrice, vLine);
    }
    // If bt_done is missing, the thrown message ends with the resource name in package:id/bt_done
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
