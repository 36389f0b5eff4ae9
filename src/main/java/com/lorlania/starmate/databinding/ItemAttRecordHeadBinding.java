/*
 * Binds a LinearLayout root and its single title TextView. inflate builds the layout and passes
 * its root to bind. bind finds the title by id and returns the binding, or throws with the id's
 * resource name when the title is absent.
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

public final class ItemAttRecordHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHeadTitle;

  private ItemAttRecordHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtHeadTitle) {
    this.rootView = rootView;
    this.txtHeadTitle = txtHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_record_head, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRecordHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // There is a single lookup, so a break here always means txt_head_title is missing.
    missingId: {
      id = R.id.txt_head_title;
      TextView txtHeadTitle = rootView.findViewById(id);
      if (txtHeadTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemAttRecordHeadBinding((LinearLayout) rootView, txtHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
