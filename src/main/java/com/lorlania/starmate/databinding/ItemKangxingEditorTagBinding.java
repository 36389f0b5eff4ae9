/*
 * Binds the item_kangxing_editor_tag layout, whose LinearLayout root contains a nested
 * LinearLayout with id ll_kangxing. Both inflate overloads end in bind, which performs one lookup
 * and either returns the binding or throws naming the id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemKangxingEditorTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a second LinearLayout, distinct from the root. getRoot returns the outer one, and this
   * field holds the inner container found by id.
   */
  @NonNull
  public final LinearLayout llKangxing;

  private ItemKangxingEditorTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llKangxing) {
    this.rootView = rootView;
    this.llKangxing = llKangxing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKangxingEditorTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKangxingEditorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kangxing_editor_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKangxingEditorTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_kangxing;
      // findViewById also checks the root itself, so this would resolve to the root if the root
      // carried ll_kangxing as its own id.
      LinearLayout llKangxing = rootView.findViewById(id);
      if (llKangxing == null) {
        break missingId;
      }

      return new ItemKangxingEditorTagBinding((LinearLayout) rootView, llKangxing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
