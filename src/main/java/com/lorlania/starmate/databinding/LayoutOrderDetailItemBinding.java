/*
 * Binds the two text views of a layout with a LinearLayout root and exposes them as final fields.
 * Inflating goes through bind, which looks up txt_content and then txt_tag. It builds the binding
 * only when both are found, and otherwise throws naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutOrderDetailItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtContent;

  public final TextView txtTag;

  private LayoutOrderDetailItemBinding(LinearLayout rootView, TextView txtContent,
      TextView txtTag) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtTag = txtTag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutOrderDetailItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  public static LayoutOrderDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOrderDetailItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_tag;
      TextView txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      return new LayoutOrderDetailItemBinding((LinearLayout) rootView, txtContent, txtTag);
    }
    // Reached only through break. For example, if txt_content is found but txt_tag is not, id
    // still holds R.id.txt_tag and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
