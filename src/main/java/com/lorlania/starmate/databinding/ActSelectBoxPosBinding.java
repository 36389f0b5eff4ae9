package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Binds the act_select_box_pos layout, a LinearLayout holding a selection list and the title bar,
 * to typed fields. inflate inflates the layout and calls bind on the root. bind finds the list,
 * then wraps the included title bar in TopTitleBarBinding, and throws naming the first id that is
 * missing.
 */
public final class ActSelectBoxPosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSelectBoxPosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectContent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.selectContent = selectContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectBoxPosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectBoxPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflater returns the root itself; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.act_select_box_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectBoxPosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.select_content;
      RecyclerView selectContent = rootView.findViewById(id);
      if (selectContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only after both lookups succeed.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActSelectBoxPosBinding((LinearLayout) rootView, selectContent, binding_titleBar);
    }
    // Only one missing id is reported: select_content if it is absent, otherwise title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
