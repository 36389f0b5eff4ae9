/*
 * Binds the module_item_time layout, a LinearLayout root holding a LinearLayout llAdopted and a
 * TextView tvTime. inflate creates the view tree and passes it to bind, which looks up both
 * children by id. bind throws if either child is absent, so a returned binding always has non-null
 * fields.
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

public final class ModuleItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdopted;

  @NonNull
  public final TextView tvTime;

  private ModuleItemTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdopted, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llAdopted = llAdopted;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView separately keeps the returned root the
    // layout itself, rather than the parent that inflate with attachToRoot true would return.
    View root = inflater.inflate(R.layout.module_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_adopted;
      LinearLayout llAdopted = rootView.findViewById(id);
      if (llAdopted == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ModuleItemTimeBinding((LinearLayout) rootView, llAdopted, tvTime);
    }
    // id still holds whichever id was assigned last before the break, so only the first missing
    // view in lookup order is named. With both ll_adopted and tv_time absent, the message names
    // ll_adopted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
