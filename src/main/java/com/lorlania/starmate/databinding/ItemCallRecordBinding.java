/*
 * Keeps typed references to the ten views of the item_call_record layout under a LinearLayout
 * root: a ConstraintLayout named content, an ImageView, a LinearLayout named right and seven
 * TextViews. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * each id in declaration order and constructs the holder only if all ten are found. A missing id
 * ends the lookup at once with a NullPointerException that names it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the app's R.id.content, which is a different class from the framework's
   * android.R.id.content.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView imgCall;

  /**
   * Typed as LinearLayout, so the view with id right must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView rightMenu2;

  @NonNull
  public final TextView txtCallState;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtIsPub;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtTime;

  private ItemCallRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView imgCall,
      @NonNull LinearLayout right, @NonNull TextView rightMenu2, @NonNull TextView txtCallState,
      @NonNull TextView txtId, @NonNull TextView txtIsPub, @NonNull TextView txtName,
      @NonNull TextView txtNumber, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.content = content;
    this.imgCall = imgCall;
    this.right = right;
    this.rightMenu2 = rightMenu2;
    this.txtCallState = txtCallState;
    this.txtId = txtId;
    this.txtIsPub = txtIsPub;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated row rather than parent. Attachment, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // The id is right_menu_2 while the field is rightMenu2; the field name drops the underscores
      // and capitalises the character after each one.
      id = R.id.right_menu_2;
      TextView rightMenu2 = rootView.findViewById(id);
      if (rightMenu2 == null) {
        break missingId;
      }

      id = R.id.txt_call_state;
      TextView txtCallState = rootView.findViewById(id);
      if (txtCallState == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_is_pub;
      TextView txtIsPub = rootView.findViewById(id);
      if (txtIsPub == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new ItemCallRecordBinding((LinearLayout) rootView, content, imgCall, right, rightMenu2,
          txtCallState, txtId, txtIsPub, txtName, txtNumber, txtTime);
    }
    // For example, with txt_id absent, the break leaves id at R.id.txt_id, so txt_is_pub through
    // txt_time are never searched and only txt_id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
