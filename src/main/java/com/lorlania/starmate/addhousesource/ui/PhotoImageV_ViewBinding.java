/*
 * Wires a PhotoImageV to its layout: it finds the photo and delete image views by id, stores them
 * in the target's fields, and gives each a debouncing click listener that forwards to the target's
 * onClick. It keeps both views so unbind can detach the listeners and null out every reference,
 * and unbind may run only once.
 */
package com.lorlania.starmate.addhousesource.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class PhotoImageV_ViewBinding implements Unbinder {
  private PhotoImageV target;

  private View ivPhotoView;
  private View ivDeleteView;

  public PhotoImageV_ViewBinding(PhotoImageV target) {
    // Uses the target itself as the search root, since the frame already holds its inflated
    // children.
    this(target, target);
  }

  public PhotoImageV_ViewBinding(final PhotoImageV target, View source) {
    this.target = target;

    View view;
    // Fails with an error built from the description string if the id is missing from source, so a
    // layout without this view breaks at bind time rather than at first click.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoImageV target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views whose references
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
