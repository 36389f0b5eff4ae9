/*
 * Binds a layout whose LinearLayout root holds three required LinearLayout containers and exposes
 * them as fields. inflate builds the view tree, attaches it to a parent if asked, and passes the
 * root to bind, which looks up the three IDs in order and either returns a filled instance or
 * throws, naming the first absent ID.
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

/**
 * Every field is final and is set once by the private constructor from views bind has already
 * checked for null.
 */
public final class ModuleHouseDetailinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseContent;

  @NonNull
  public final LinearLayout followContent;

  @NonNull
  public final LinearLayout recommendContent;

  private ModuleHouseDetailinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseContent, @NonNull LinearLayout followContent,
      @NonNull LinearLayout recommendContent) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.followContent = followContent;
    this.recommendContent = recommendContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseDetailinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseDetailinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is this layout's root and not the parent; attaching
    // happens through addView just below.
    View root = inflater.inflate(R.layout.module_house_detailinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseDetailinfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups stop at the first failure, so if base_content and recommend_content are both absent,
    // only base_content is reported.
    missingId: {
      id = R.id.base_content;
      LinearLayout baseContent = rootView.findViewById(id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.follow_content;
      LinearLayout followContent = rootView.findViewById(id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.recommend_content;
      LinearLayout recommendContent = rootView.findViewById(id);
      if (recommendContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new ModuleHouseDetailinfoBinding((LinearLayout) rootView, baseContent, followContent,
          recommendContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
