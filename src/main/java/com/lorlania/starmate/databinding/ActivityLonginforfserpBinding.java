/*
 * Holds typed references to the root LinearLayout and the seven child views of the
 * activity_longinforfserp layout, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called on a view
 * that is already inflated. bind resolves every required ID once, and the fields never change
 * afterwards.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityLonginforfserpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the given root to this type, so a layout with any other root class
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogfserp;

  @NonNull
  public final TextView tvCancleSc;

  @NonNull
  public final TextView tvLoginFserpAgain;

  @NonNull
  public final TextView tvLoginFserpCancle;

  @NonNull
  public final TextView tvLoginFserpLog;

  @NonNull
  public final TextView tvLoginFserpNoteOne;

  @NonNull
  public final TextView tvLoginFserpNoteTwo;

  private ActivityLonginforfserpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogfserp, @NonNull TextView tvCancleSc,
      @NonNull TextView tvLoginFserpAgain, @NonNull TextView tvLoginFserpCancle,
      @NonNull TextView tvLoginFserpLog, @NonNull TextView tvLoginFserpNoteOne,
      @NonNull TextView tvLoginFserpNoteTwo) {
    this.rootView = rootView;
    this.ivLogfserp = ivLogfserp;
    this.tvCancleSc = tvCancleSc;
    this.tvLoginFserpAgain = tvLoginFserpAgain;
    this.tvLoginFserpCancle = tvLoginFserpCancle;
    this.tvLoginFserpLog = tvLoginFserpLog;
    this.tvLoginFserpNoteOne = tvLoginFserpNoteOne;
    this.tvLoginFserpNoteTwo = tvLoginFserpNoteTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLonginforfserpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLonginforfserpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With a non-null parent the inflater still builds layout
    // parameters from it, but returns the inflated root rather than the parent, and bind needs
    // that root. When attachToParent is true, parent must be non-null, because it is dereferenced
    // to add the view.
    View root = inflater.inflate(R.layout.activity_longinforfserp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLonginforfserpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null result breaks out of this labeled block it
    // still holds the ID that failed. Lookups run in declaration order, and only the first missing
    // view is reported.
    missingId: {
      id = R.id.iv_logfserp;
      ImageView ivLogfserp = (ImageView) rootView.findViewById(id);
      if (ivLogfserp == null) {
        break missingId;
      }

      id = R.id.tv_cancle_sc;
      TextView tvCancleSc = (TextView) rootView.findViewById(id);
      if (tvCancleSc == null) {
        break missingId;
      }

      id = R.id.tv_login_fserp_again;
      TextView tvLoginFserpAgain = (TextView) rootView.findViewById(id);
      if (tvLoginFserpAgain == null) {
        break missingId;
      }

      id = R.id.tv_login_fserp_cancle;
      TextView tvLoginFserpCancle = (TextView) rootView.findViewById(id);
      if (tvLoginFserpCancle == null) {
        break missingId;
      }

      id = R.id.tv_login_fserp_log;
      TextView tvLoginFserpLog = (TextView) rootView.findViewById(id);
      if (tvLoginFserpLog == null) {
        break missingId;
      }

      id = R.id.tv_login_fserp_note_one;
      TextView tvLoginFserpNoteOne = (TextView) rootView.findViewById(id);
      if (tvLoginFserpNoteOne == null) {
        break missingId;
      }

      id = R.id.tv_login_fserp_note_two;
      TextView tvLoginFserpNoteTwo = (TextView) rootView.findViewById(id);
      if (tvLoginFserpNoteTwo == null) {
        break missingId;
      }

      return new ActivityLonginforfserpBinding((LinearLayout) rootView, ivLogfserp, tvCancleSc,
          tvLoginFserpAgain, tvLoginFserpCancle, tvLoginFserpLog, tvLoginFserpNoteOne,
          tvLoginFserpNoteTwo);
    }
    // Example: if tv_cancle_sc is absent, the block exits with id equal to R.id.tv_cancle_sc.
    // getResourceName then gives a name ending in id/tv_cancle_sc, and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
