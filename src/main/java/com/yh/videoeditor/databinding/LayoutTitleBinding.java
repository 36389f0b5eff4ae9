/*
 * Gives typed access to the layout_title views: a back image button, a next button and a title
 * text. Both picker bindings call bind on their nested title view, and the inflate methods create
 * a standalone copy. bind throws if any of the three views is absent.
 */
package com.yh.videoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.yh.videoeditor.R;

public final class LayoutTitleBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, since bind casts to it; this holds when the title is nested
   * in another layout too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView txtTitle;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnBack,
      @NonNull Button btnNext, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added by hand only when attachToParent is true, which needs a non-null parent;
   * otherwise parent just supplies layout params.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break carries out the first missing id in the order
    // shown.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here.
      return new LayoutTitleBinding((RelativeLayout) rootView, btnBack, btnNext, txtTitle);
    }
    // Only a break reaches here; getResourceName gives a readable name for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
