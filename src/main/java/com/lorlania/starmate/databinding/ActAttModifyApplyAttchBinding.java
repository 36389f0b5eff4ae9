/*
 * Binds the act_att_modify_apply_attch layout, a LinearLayout root with one RecyclerView, to final
 * fields. Both inflate overloads build the view tree and hand its root to bind, which finds
 * content and constructs the binding, or throws if content is absent.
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

public final class ActAttModifyApplyAttchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so
   * getRoot() and layoutRoot return one view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private ActAttModifyApplyAttchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView content, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.content = content;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttModifyApplyAttchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttModifyApplyAttchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return this layout's root rather than the
    // parent, which bind needs, while a non-null parent still supplies layout params; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_att_modify_apply_attch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttModifyApplyAttchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActAttModifyApplyAttchBinding((LinearLayout) rootView, content, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
