/*
 * Typed view binding for the all-menu layout: a LinearLayout root holding a RecyclerView of menu
 * content and an included title bar. Each inflate overload builds the tree and passes it to bind.
 * bind resolves both children or throws, naming the first id it could not find.
 */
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

public final class ActAllMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allMenuContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAllMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView allMenuContent,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.allMenuContent = allMenuContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAllMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAllMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. The explicit addView below does that instead and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_all_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAllMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so a layout that lacks both children reports all_menu_content,
    // not title_bar.
    missingId: {
      id = R.id.all_menu_content;
      RecyclerView allMenuContent = rootView.findViewById(id);
      if (allMenuContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the include's root is checked here; TopTitleBarBinding.bind checks the bar's inner
      // views.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActAllMenuBinding((LinearLayout) rootView, allMenuContent, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
