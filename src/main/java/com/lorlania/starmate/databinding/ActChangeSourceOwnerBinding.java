/*
 * Binds R.layout.act_change_source_owner, a ConstraintLayout screen with a save button, a title
 * bar, three LinearLayouts and three TextViews. inflate passes the built tree to bind, which looks
 * up the eight ids in a fixed order, wraps the title bar in a TopTitleBarBinding partway through,
 * and stores them all through the private constructor. The first missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActChangeSourceOwnerBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout; getRoot hands it back typed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout entryOwnerLayout;

  @NonNull
  public final LinearLayout maintainOwnerLayout;

  @NonNull
  public final LinearLayout secondOwnerLayout;

  /**
   * A nested binding rather than a view; the title bar's widgets come from TopTitleBarBinding's
   * fields.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtEntryOwner;

  @NonNull
  public final TextView txtMaintainOwner;

  @NonNull
  public final TextView txtSecondOwner;

  private ActChangeSourceOwnerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout entryOwnerLayout, @NonNull LinearLayout maintainOwnerLayout,
      @NonNull LinearLayout secondOwnerLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtEntryOwner, @NonNull TextView txtMaintainOwner,
      @NonNull TextView txtSecondOwner) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.entryOwnerLayout = entryOwnerLayout;
    this.maintainOwnerLayout = maintainOwnerLayout;
    this.secondOwnerLayout = secondOwnerLayout;
    this.titleBar = titleBar;
    this.txtEntryOwner = txtEntryOwner;
    this.txtMaintainOwner = txtMaintainOwner;
    this.txtSecondOwner = txtSecondOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeSourceOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent either way so the root's layout params fit that container; with
   * attachToParent false the caller adds the root itself, and with true parent must be non-null
   * since addView is called on it.
   */
  @NonNull
  public static ActChangeSourceOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_change_source_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeSourceOwnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Control leaves this block either by the return at its end or by a break, so the lines after
    // it run only when a lookup came back null, with id still set to that lookup's id.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.entry_owner_layout;
      LinearLayout entryOwnerLayout = rootView.findViewById(id);
      if (entryOwnerLayout == null) {
        break missingId;
      }

      id = R.id.maintain_owner_layout;
      LinearLayout maintainOwnerLayout = rootView.findViewById(id);
      if (maintainOwnerLayout == null) {
        break missingId;
      }

      id = R.id.second_owner_layout;
      LinearLayout secondOwnerLayout = rootView.findViewById(id);
      if (secondOwnerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before the later text views are checked; if
      // one of those is then missing, this nested binding is dropped along with the exception.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_entry_owner;
      TextView txtEntryOwner = rootView.findViewById(id);
      if (txtEntryOwner == null) {
        break missingId;
      }

      id = R.id.txt_maintain_owner;
      TextView txtMaintainOwner = rootView.findViewById(id);
      if (txtMaintainOwner == null) {
        break missingId;
      }

      id = R.id.txt_second_owner;
      TextView txtSecondOwner = rootView.findViewById(id);
      if (txtSecondOwner == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root that is not a ConstraintLayout fails with
      // ClassCastException only once every id was found.
      return new ActChangeSourceOwnerBinding((ConstraintLayout) rootView, btnSave,
          entryOwnerLayout, maintainOwnerLayout, secondOwnerLayout, binding_titleBar,
          txtEntryOwner, txtMaintainOwner, txtSecondOwner);
    }
    // Converts the numeric id to its resource name so the message identifies the missing layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
