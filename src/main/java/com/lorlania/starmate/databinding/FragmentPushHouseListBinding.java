/*
 * Gives typed access to the push-house list layout: a FrameLayout root containing a ListView and
 * two text views. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * the three views by id in field order and either builds the binding or throws, naming the first
 * missing view. The private constructor is reached only through bind, so every field of a returned
 * binding is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentPushHouseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTop;

  private FragmentPushHouseListBinding(@NonNull FrameLayout rootView, @NonNull ListView lvList,
      @NonNull TextView tvSort, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.tvSort = tvSort;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies the root's layout parameters; the
    // optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_push_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushHouseListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, a missing
    // tv_sort stops at the second check, and tv_top is never searched.
    missingId: {
      id = R.id.lv_list;
      ListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new FragmentPushHouseListBinding((FrameLayout) rootView, lvList, tvSort, tvTop);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
