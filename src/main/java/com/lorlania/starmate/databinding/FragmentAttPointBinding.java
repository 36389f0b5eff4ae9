/*
 * Wraps the fragment_att_point layout: a FrameLayout root holding a TextView, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the view tree and passes it to bind, which looks up the
 * three children by ID in field order. The binding is built only when all three are found;
 * otherwise bind throws a NullPointerException naming the missing child's resource.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentAttPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empTxt;

  @NonNull
  public final RecyclerView pointContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentAttPointBinding(@NonNull FrameLayout rootView, @NonNull TextView empTxt,
      @NonNull RecyclerView pointContent, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.empTxt = empTxt;
    this.pointContent = pointContent;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_att_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttPointBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // The checks run emp_txt, point_content, then swipeLayout. With only swipeLayout absent, id
    // ends as R.id.swipeLayout and that name goes into the exception.
    missingId: {
      id = R.id.emp_txt;
      TextView empTxt = rootView.findViewById(id);
      if (empTxt == null) {
        break missingId;
      }

      id = R.id.point_content;
      RecyclerView pointContent = rootView.findViewById(id);
      if (pointContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentAttPointBinding((FrameLayout) rootView, empTxt, pointContent, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
