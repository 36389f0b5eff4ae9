/*
 * Keeps direct references to the child views of the item_source_content_image layout, so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. Code that already holds an inflated root can call bind directly. bind finds
 * each required child by resource ID and builds the instance through the private constructor.
 * Every view field is final and set once, so an instance stays tied to the single tree it was
 * built from.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.SquareFrameLayout;

public final class ItemSourceContentImageBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutUploadMark;

  @NonNull
  public final TextView txtUploadStatus;

  private ItemSourceContentImageBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageButton btnDel, @NonNull ImageButton btnSelect, @NonNull ImageView imgAdd,
      @NonNull ImageView imgThumb, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutUploadMark, @NonNull TextView txtUploadStatus) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnSelect = btnSelect;
    this.imgAdd = imgAdd;
    this.imgThumb = imgThumb;
    this.layoutContent = layoutContent;
    this.layoutUploadMark = layoutUploadMark;
    this.txtUploadStatus = txtUploadStatus;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no container layout parameters to the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to resolve layout
    // parameters, and bind gets the layout's own root. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_source_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceContentImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block and skips the constructor. id holds the last ID
    // tried, so the error names the first missing view in this order. For example, if btn_del is
    // found and btn_select is not, the message names btn_select.
    missingId: {
      id = R.id.btn_del;
      ImageButton btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_select;
      ImageButton btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_upload_mark;
      FrameLayout layoutUploadMark = rootView.findViewById(id);
      if (layoutUploadMark == null) {
        break missingId;
      }

      id = R.id.txt_upload_status;
      TextView txtUploadStatus = rootView.findViewById(id);
      if (txtUploadStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a SquareFrameLayout.
      return new ItemSourceContentImageBinding((SquareFrameLayout) rootView, btnDel, btnSelect,
          imgAdd, imgThumb, layoutContent, layoutUploadMark, txtUploadStatus);
    }
    // This point is reached only after a null lookup. getResourceName turns the int ID back into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
