/*
 * Binds a ConstraintLayout row with one image and three text views, so callers get them as final
 * fields. inflate builds the layout, adds it to the given parent only when asked, and passes the
 * root to bind. bind finds the four children by id and returns a binding, or throws naming the
 * first child that is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttOwnerPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPointOwner;

  @NonNull
  public final TextView txtPosition;

  /**
   * Private: bind is the only way to obtain an instance.
   */
  private ItemAttOwnerPointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCall,
      @NonNull TextView txtPhone, @NonNull TextView txtPointOwner, @NonNull TextView txtPosition) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.txtPhone = txtPhone;
    this.txtPointOwner = txtPointOwner;
    this.txtPosition = txtPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttOwnerPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttOwnerPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.item_att_owner_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttOwnerPointBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A missing child ends the block early, and id then still names that child; for example, if
    // txtPhone is absent, id equals R.id.txt_phone when the throw is reached.
    missingId: {
      id = R.id.img_call;
      ImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_point_owner;
      TextView txtPointOwner = rootView.findViewById(id);
      if (txtPointOwner == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = rootView.findViewById(id);
      if (txtPosition == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root element to be a
      // ConstraintLayout.
      return new ItemAttOwnerPointBinding((ConstraintLayout) rootView, imgCall, txtPhone,
          txtPointOwner, txtPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
