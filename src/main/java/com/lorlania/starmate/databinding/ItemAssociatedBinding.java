/*
 * Binds the item_associated layout, a LinearLayout row with a delete TextView and three text
 * fields, and exposes each one as a final field. inflate builds the tree detached, optionally
 * attaches it, and passes it to bind. bind resolves the four children by id and constructs the
 * holder only when all of them are found.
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

public final class ItemAssociatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind casts whatever view sits under R.id.btn_del to TextView.
   */
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtRelation;

  private ItemAssociatedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDel,
      @NonNull TextView txtName, @NonNull TextView txtPhone, @NonNull TextView txtRelation) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtRelation = txtRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the row, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssociatedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_del, txt_name, txt_phone, txt_relation; the first null ends the chain, and id
    // then holds that view's id for the error.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = (TextView) rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = (TextView) rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_relation;
      TextView txtRelation = (TextView) rootView.findViewById(id);
      if (txtRelation == null) {
        break missingId;
      }

      // Reaching this point means all four lookups succeeded; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new ItemAssociatedBinding((LinearLayout) rootView, btnDel, txtName, txtPhone,
          txtRelation);
    }
    // If txt_phone is missing, for example, the message ends with that id's full resource name as
    // getResourceName gives it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
