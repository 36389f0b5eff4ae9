/*
 * Binds the activity_choosebrokerforcancleautovisit layout to one object that holds its ListView
 * and TextView as final fields. inflate builds the layout and calls bind on the root. bind finds
 * both ids under that root, throws naming the first one missing, and otherwise constructs the
 * binding, so both fields are non-null. getRoot returns the LinearLayout root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityChoosebrokerforcancleautovisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvChoosebrokerCancleChoose;

  @NonNull
  public final TextView tvChoosebrokerSubmit;

  private ActivityChoosebrokerforcancleautovisitBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvChoosebrokerCancleChoose, @NonNull TextView tvChoosebrokerSubmit) {
    this.rootView = rootView;
    this.lvChoosebrokerCancleChoose = lvChoosebrokerCancleChoose;
    this.tvChoosebrokerSubmit = tvChoosebrokerSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosebrokerforcancleautovisitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosebrokerforcancleautovisitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the new view, so the layout root, not the parent, is returned.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choosebrokerforcancleautovisit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosebrokerforcancleautovisitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A layout missing both ids reports lv_choosebroker_cancle_choose, because id is set before
      // each search and the first failure breaks out.
      id = R.id.lv_choosebroker_cancle_choose;
      ListView lvChoosebrokerCancleChoose = rootView.findViewById(id);
      if (lvChoosebrokerCancleChoose == null) {
        break missingId;
      }

      id = R.id.tv_choosebroker_submit;
      TextView tvChoosebrokerSubmit = rootView.findViewById(id);
      if (tvChoosebrokerSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityChoosebrokerforcancleautovisitBinding((LinearLayout) rootView,
          lvChoosebrokerCancleChoose, tvChoosebrokerSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
