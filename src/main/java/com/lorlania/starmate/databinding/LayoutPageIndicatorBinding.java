/*
 * Binds two counter text views, txt_current_pos and txt_total_count, for a layout inflated
 * straight into a caller-supplied parent. The layout's views become children of parent, and the
 * binding's root is parent itself. Both lookups therefore search the whole parent, not just the
 * inflated views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutPageIndicatorBinding implements ViewBinding {
  private final View rootView;

  public final TextView txtCurrentPos;

  public final TextView txtTotalCount;

  private LayoutPageIndicatorBinding(View rootView, TextView txtCurrentPos,
      TextView txtTotalCount) {
    this.rootView = rootView;
    this.txtCurrentPos = txtCurrentPos;
    this.txtTotalCount = txtTotalCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutPageIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is mandatory here because bind is called on it rather than on a separately inflated
    // view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent, so its return value is not needed.
    inflater.inflate(R.layout.layout_page_indicator, parent);
    return bind(parent);
  }

  public static LayoutPageIndicatorBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_current_pos;
      TextView txtCurrentPos = rootView.findViewById(id);
      if (txtCurrentPos == null) {
        break missingId;
      }

      id = R.id.txt_total_count;
      TextView txtTotalCount = rootView.findViewById(id);
      if (txtTotalCount == null) {
        break missingId;
      }

      return new LayoutPageIndicatorBinding(rootView, txtCurrentPos, txtTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
