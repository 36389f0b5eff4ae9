/*
 * Wraps the activity_share_type layout: a RelativeLayout root and two Buttons. inflate loads the
 * layout and hands its root to bind, which looks up both buttons by id and throws a
 * NullPointerException naming the first that is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityShareTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final Button btShareDetail;

  @NonNull
  public final Button btSharePic;

  private ActivityShareTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull Button btShareDetail,
      @NonNull Button btSharePic) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btShareDetail = btShareDetail;
    this.btSharePic = btSharePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind. Attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root was handed in non-null, so this step has no check and cannot break out; id is
      // first set on the line below.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.bt_share_detail;
      Button btShareDetail = (Button) rootView.findViewById(id);
      if (btShareDetail == null) {
        break missingId;
      }

      id = R.id.bt_share_pic;
      Button btSharePic = (Button) rootView.findViewById(id);
      if (btSharePic == null) {
        break missingId;
      }

      return new ActivityShareTypeBinding((RelativeLayout) rootView, activityMain, btShareDetail,
          btSharePic);
    }
    // If bt_share_detail is absent, the message ends with something like id/bt_share_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
