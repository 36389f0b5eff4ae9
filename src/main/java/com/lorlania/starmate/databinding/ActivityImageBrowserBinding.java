/*
 * Binds the LinearLayout root of R.layout.activity_image_browser and three children, ll_delete,
 * ll_save and pager, into non-null fields. inflate reads the layout and calls bind, which checks
 * the ids in that order. bind throws, naming the first missing one, so a returned instance always
 * has every field set.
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
import com.lorlania.starmate.view.HackyViewPager;

public final class ActivityImageBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  /**
   * The view at R.id.pager must be the app's HackyViewPager or a subclass, or bind's cast throws
   * ClassCastException.
   */
  @NonNull
  public final HackyViewPager pager;

  private ActivityImageBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSave,
      @NonNull HackyViewPager pager) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off, then adds to parent by hand if requested, so bind sees the new root.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowserBinding bind(@NonNull View rootView) {
    // Kept in step with each lookup so that, on failure, it names the view that was not found.
    int id;
    // A break from this block goes to the exception; only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.ll_delete;
      LinearLayout llDelete = (LinearLayout) rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = (HackyViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new ActivityImageBrowserBinding((LinearLayout) rootView, llDelete, llSave, pager);
    }
    // Reports the missing view by resource name, e.g. one of the form package:id/ll_save if
    // ll_save is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
