/*
 * Gives typed access to the views of the item_att_check layout, whose root is a CardView. Callers
 * either use inflate, which builds the layout from the resource, optionally adds it to a parent
 * and then calls bind, or call bind directly on a root they already inflated. bind looks up
 * fourteen child ids in a fixed order and stops at the first absent one, so a binding object
 * exists only when every view was found. All fields are final and set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * 员工考勤打卡记录
 */
public final class ItemAttCheckBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view that was passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnOption;

  @NonNull
  public final ConstraintLayout itemLayoutContent;

  @NonNull
  public final LinearLayout layoutAmCheck;

  @NonNull
  public final LinearLayout layoutPmCheck;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout parentCheck;

  /**
   * findViewById returns whatever view carries the id, so if the layout puts another class under
   * R.id.space, the typed assignment in bind throws ClassCastException; the same holds for every
   * typed field here.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView txtAmCheckDate;

  @NonNull
  public final TextView txtAmCheckDesc;

  @NonNull
  public final TextView txtAmCheckState;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPmCheckDate;

  @NonNull
  public final TextView txtPmCheckDesc;

  @NonNull
  public final TextView txtPmCheckState;

  /**
   * Private, so instances come only from bind, after all fourteen lookups returned non-null views.
   */
  private ItemAttCheckBinding(@NonNull CardView rootView, @NonNull TextView btnOption,
      @NonNull ConstraintLayout itemLayoutContent, @NonNull LinearLayout layoutAmCheck,
      @NonNull LinearLayout layoutPmCheck, @NonNull View line, @NonNull LinearLayout parentCheck,
      @NonNull Space space, @NonNull TextView txtAmCheckDate, @NonNull TextView txtAmCheckDesc,
      @NonNull TextView txtAmCheckState, @NonNull TextView txtDate,
      @NonNull TextView txtPmCheckDate, @NonNull TextView txtPmCheckDesc,
      @NonNull TextView txtPmCheckState) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.itemLayoutContent = itemLayoutContent;
    this.layoutAmCheck = layoutAmCheck;
    this.layoutPmCheck = layoutPmCheck;
    this.line = line;
    this.parentCheck = parentCheck;
    this.space = space;
    this.txtAmCheckDate = txtAmCheckDate;
    this.txtAmCheckDesc = txtAmCheckDesc;
    this.txtAmCheckState = txtAmCheckState;
    this.txtDate = txtDate;
    this.txtPmCheckDate = txtPmCheckDate;
    this.txtPmCheckDesc = txtPmCheckDesc;
    this.txtPmCheckState = txtPmCheckState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so LayoutInflater returns the layout's own root rather
   * than parent, which is what bind must receive; parent is still passed so the root gets layout
   * params of the parent's type. When attachToParent is true the view is added afterwards, which
   * needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemAttCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with txt_date and txt_pm_check_desc both absent, the search stops at txt_date, so
   * only that id is reported and the later ids are never looked up. findViewById matches rootView
   * itself as well as its descendants.
   */
  @NonNull
  public static ItemAttCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_option;
      TextView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.item_layout_content;
      ConstraintLayout itemLayoutContent = rootView.findViewById(id);
      if (itemLayoutContent == null) {
        break missingId;
      }

      id = R.id.layout_am_check;
      LinearLayout layoutAmCheck = rootView.findViewById(id);
      if (layoutAmCheck == null) {
        break missingId;
      }

      id = R.id.layout_pm_check;
      LinearLayout layoutPmCheck = rootView.findViewById(id);
      if (layoutPmCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parent_check;
      LinearLayout parentCheck = rootView.findViewById(id);
      if (parentCheck == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.txt_am_check_date;
      TextView txtAmCheckDate = rootView.findViewById(id);
      if (txtAmCheckDate == null) {
        break missingId;
      }

      id = R.id.txt_am_check_desc;
      TextView txtAmCheckDesc = rootView.findViewById(id);
      if (txtAmCheckDesc == null) {
        break missingId;
      }

      id = R.id.txt_am_check_state;
      TextView txtAmCheckState = rootView.findViewById(id);
      if (txtAmCheckState == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_pm_check_date;
      TextView txtPmCheckDate = rootView.findViewById(id);
      if (txtPmCheckDate == null) {
        break missingId;
      }

      id = R.id.txt_pm_check_desc;
      TextView txtPmCheckDesc = rootView.findViewById(id);
      if (txtPmCheckDesc == null) {
        break missingId;
      }

      id = R.id.txt_pm_check_state;
      TextView txtPmCheckState = rootView.findViewById(id);
      if (txtPmCheckState == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so their order must follow the constructor's
      // parameters exactly; a swap would still compile and bind the wrong views. The cast throws
      // ClassCastException if the root is not a CardView.
      return new ItemAttCheckBinding((CardView) rootView, btnOption, itemLayoutContent,
          layoutAmCheck, layoutPmCheck, line, parentCheck, space, txtAmCheckDate, txtAmCheckDesc,
          txtAmCheckState, txtDate, txtPmCheckDate, txtPmCheckDesc, txtPmCheckState);
    }
    // getResourceName turns the id left in id into its full package:type/entry name, so the
    // example above yields a message ending in id/txt_date; it throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
