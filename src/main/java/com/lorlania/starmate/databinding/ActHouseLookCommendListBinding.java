/*
 * Binds the act_house_look_commend_list layout, whose LinearLayout root holds a RecyclerView and
 * an included title bar. bind looks up house_content and then title_bar, wrapping title_bar in
 * TopTitleBarBinding. It returns only when both are present; otherwise it throws, naming whichever
 * was missing first.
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

public final class ActHouseLookCommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView houseContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActHouseLookCommendListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView houseContent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.houseContent = houseContent;
    this.titleBar = titleBar;
  }

  /**
   * Narrowed to LinearLayout, so callers can use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseLookCommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHouseLookCommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_look_commend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseLookCommendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.house_content;
      RecyclerView houseContent = rootView.findViewById(id);
      if (houseContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActHouseLookCommendListBinding((LinearLayout) rootView, houseContent,
          binding_titleBar);
    }
    // If house_content is absent, id still holds R.id.house_content here and title_bar is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
