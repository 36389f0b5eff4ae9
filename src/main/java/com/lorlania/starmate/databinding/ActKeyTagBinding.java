/*
 * Binds the act_key_tag layout, which holds two lists, detail and manager containers, three text
 * views and the title bar. inflate creates the tree and delegates to bind. bind checks each ID in
 * turn, wraps the title bar in its own binding, and builds the instance through the private
 * constructor. If any ID is absent, bind throws a NullPointerException carrying that ID's resource
 * name, so it never returns a partly filled binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActKeyTagBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a layout with another top-level type
   * fails with ClassCastException at the final step.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout otherMgrLayout;

  @NonNull
  public final RecyclerView otherTagContent;

  @NonNull
  public final RecyclerView tagContent;

  /**
   * The ID name tag_detail_layout also appears in the inventory binding; each bind searches only
   * inside its own root view, so the two do not clash.
   */
  @NonNull
  public final LinearLayout tagDetailLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMgr;

  @NonNull
  public final TextView txtOverage;

  private ActKeyTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout otherMgrLayout, @NonNull RecyclerView otherTagContent,
      @NonNull RecyclerView tagContent, @NonNull LinearLayout tagDetailLayout,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtDescription,
      @NonNull TextView txtMgr, @NonNull TextView txtOverage) {
    this.rootView = rootView;
    this.otherMgrLayout = otherMgrLayout;
    this.otherTagContent = otherTagContent;
    this.tagContent = tagContent;
    this.tagDetailLayout = tagDetailLayout;
    this.titleBar = titleBar;
    this.txtDescription = txtDescription;
    this.txtMgr = txtMgr;
    this.txtOverage = txtOverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActKeyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActKeyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root instead of the
    // parent, which bind needs. When requested, the root is added to the parent afterwards, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.act_key_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActKeyTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Block label for the early exit: each failed lookup breaks here with id still set, skipping
    // the return and landing on the error code. Order is alphabetical by ID, so if txt_mgr and
    // txt_overage are both absent, txt_mgr is reported.
    missingId: {
      id = R.id.other_mgr_layout;
      LinearLayout otherMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (otherMgrLayout == null) {
        break missingId;
      }

      id = R.id.other_tag_content;
      RecyclerView otherTagContent = (RecyclerView) rootView.findViewById(id);
      if (otherTagContent == null) {
        break missingId;
      }

      id = R.id.tag_content;
      RecyclerView tagContent = (RecyclerView) rootView.findViewById(id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tag_detail_layout;
      LinearLayout tagDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (tagDetailLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The lookup above only checks that the title bar view exists; building its nested binding
      // is left to TopTitleBarBinding.bind.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_description;
      TextView txtDescription = (TextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_mgr;
      TextView txtMgr = (TextView) rootView.findViewById(id);
      if (txtMgr == null) {
        break missingId;
      }

      id = R.id.txt_overage;
      TextView txtOverage = (TextView) rootView.findViewById(id);
      if (txtOverage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActKeyTagBinding((LinearLayout) rootView, otherMgrLayout, otherTagContent,
          tagContent, tagDetailLayout, binding_titleBar, txtDescription, txtMgr, txtOverage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
