/*
 * Binds act_sitesurvey_edit, whose LinearLayout root holds one required RecyclerView with the id
 * content; bind looks that id up and either throws naming it or builds the binding.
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

public final class ActSitesurveyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final LinearLayout layoutRoot;

  private ActSitesurveyEditBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content,
      @NonNull LinearLayout layoutRoot) {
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
  public static ActSitesurveyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSitesurveyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false and attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_sitesurvey_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSitesurveyEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup is made for layoutRoot because it is the root view itself, so layoutRoot and
      // rootView always refer to the same LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActSitesurveyEditBinding((LinearLayout) rootView, content, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
