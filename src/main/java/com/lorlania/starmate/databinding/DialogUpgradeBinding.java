/*
 * Binds the dialog_upgrade layout, whose root is a ConstraintLayout, to twelve child views held in
 * final fields: eight TextViews, two LinearLayouts, a NestedScrollView and a SmoothProgressBar
 * from the castorflex library. The inflate methods inflate the layout and pass its root to bind.
 * bind looks up the twelve ids one after another. It returns the binding once all are found, and
 * otherwise stops at the first miss and throws a NullPointerException that names that id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Every field is public and final and set once in the private constructor, so callers read the
 * views directly and cannot swap them.
 */
public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOption;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout optLayout;

  /**
   * The layout must declare a SmoothProgressBar, or a subclass of it, under progress_upgrade; a
   * different view type there makes the generic findViewById assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final SmoothProgressBar progressUpgrade;

  @NonNull
  public final TextView tipTxt;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Parameters arrive in the same order as the lookups in bind; adding a view means changing the
   * field, this signature and the call in bind together.
   */
  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOption,
      @NonNull TextView btnUpgrade, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView contentScroll, @NonNull LinearLayout optLayout,
      @NonNull SmoothProgressBar progressUpgrade, @NonNull TextView tipTxt,
      @NonNull TextView txtContent, @NonNull TextView txtSize, @NonNull TextView txtState,
      @NonNull TextView txtTitle, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.btnUpgrade = btnUpgrade;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.optLayout = optLayout;
    this.progressUpgrade = progressUpgrade;
    this.tipTxt = tipTxt;
    this.txtContent = txtContent;
    this.txtSize = txtSize;
    this.txtState = txtState;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView step attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The twelve lookups run in the order written, and each one leaves id set to the id just
    // tried, so the exception always reflects the earliest gap.
    missingId: {
      id = R.id.btn_option;
      TextView btnOption = rootView.findViewById(id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.opt_layout;
      LinearLayout optLayout = rootView.findViewById(id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.progress_upgrade;
      SmoothProgressBar progressUpgrade = rootView.findViewById(id);
      if (progressUpgrade == null) {
        break missingId;
      }

      // The constant is spelled tipTxt, as the layout declares it; renaming the id on only one
      // side breaks either compilation or this lookup.
      id = R.id.tipTxt;
      TextView tipTxt = rootView.findViewById(id);
      if (tipTxt == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_state;
      TextView txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed; the root must also be a
      // ConstraintLayout, or the cast throws.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, btnOption, btnUpgrade,
          contentLayout, contentScroll, optLayout, progressUpgrade, tipTxt, txtContent, txtSize,
          txtState, txtTitle, txtVersion);
    }
    // Example: if btn_option, btn_upgrade and content_layout are found but content_scroll is not,
    // id holds R.id.content_scroll and the message names it; opt_layout and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
