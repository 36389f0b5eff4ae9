/*
 * Gives typed access to the six LinearLayout children of the activity_avatar layout, whose ids
 * combine young, middle or old with male or female. inflate loads the layout and delegates to
 * bind, and bind looks up the six views in a fixed order and throws on the first missing one.
 * Callers therefore receive either a complete binding or an exception, never a partly filled one.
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

public final class ActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields share the LinearLayout type, so changing any of these ids to another element
   * class in the layout makes its assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llMiddleFemale;

  @NonNull
  public final LinearLayout llMiddleMale;

  @NonNull
  public final LinearLayout llOldFemale;

  @NonNull
  public final LinearLayout llOldMale;

  @NonNull
  public final LinearLayout llYoungFemale;

  @NonNull
  public final LinearLayout llYoungMale;

  private ActivityAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMiddleFemale, @NonNull LinearLayout llMiddleMale,
      @NonNull LinearLayout llOldFemale, @NonNull LinearLayout llOldMale,
      @NonNull LinearLayout llYoungFemale, @NonNull LinearLayout llYoungMale) {
    this.rootView = rootView;
    this.llMiddleFemale = llMiddleFemale;
    this.llMiddleMale = llMiddleMale;
    this.llOldFemale = llOldFemale;
    this.llOldMale = llOldMale;
    this.llYoungFemale = llYoungFemale;
    this.llYoungMale = llYoungMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached, so the caller
   * must place it.
   */
  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the lookup that
    // failed, and the later lookups never run. For example, if ll_old_female is absent,
    // ll_middle_female and ll_middle_male resolve first and the exception names ll_old_female.
    missingId: {
      id = R.id.ll_middle_female;
      LinearLayout llMiddleFemale = rootView.findViewById(id);
      if (llMiddleFemale == null) {
        break missingId;
      }

      id = R.id.ll_middle_male;
      LinearLayout llMiddleMale = rootView.findViewById(id);
      if (llMiddleMale == null) {
        break missingId;
      }

      id = R.id.ll_old_female;
      LinearLayout llOldFemale = rootView.findViewById(id);
      if (llOldFemale == null) {
        break missingId;
      }

      id = R.id.ll_old_male;
      LinearLayout llOldMale = rootView.findViewById(id);
      if (llOldMale == null) {
        break missingId;
      }

      id = R.id.ll_young_female;
      LinearLayout llYoungFemale = rootView.findViewById(id);
      if (llYoungFemale == null) {
        break missingId;
      }

      id = R.id.ll_young_male;
      LinearLayout llYoungMale = rootView.findViewById(id);
      if (llYoungMale == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityAvatarBinding((LinearLayout) rootView, llMiddleFemale, llMiddleMale,
          llOldFemale, llOldMale, llYoungFemale, llYoungMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
