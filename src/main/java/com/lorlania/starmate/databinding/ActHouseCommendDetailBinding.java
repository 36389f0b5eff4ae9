/*
 * Gives typed access to the act_house_commend_detail layout. It holds buttons for showing all
 * commends and for a down action, a state image, a type row, a media RecyclerView, an included
 * title bar and four text views. inflate builds the tree and passes its root to bind. bind
 * resolves the ten ids in field order and passes every found view to the private constructor. The
 * first id that resolves to nothing stops the lookups and is reported by resource name in a
 * NullPointerException, so no instance ever holds a null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActHouseCommendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllCommend;

  /**
   * Named as a button but typed TextView. The cast in bind accepts a TextView or any subclass, and
   * Button is one of those subclasses.
   */
  @NonNull
  public final TextView btnDown;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LinearLayout layoutCommendType;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * Holds the nested binding of the included title bar, not the include's view.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtCommendContent;

  @NonNull
  public final TextView txtCommendTitle;

  @NonNull
  public final TextView txtCommendTitleLeft;

  @NonNull
  public final TextView txtCommendType;

  private ActHouseCommendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllCommend, @NonNull TextView btnDown, @NonNull ImageView imgState,
      @NonNull LinearLayout layoutCommendType, @NonNull RecyclerView rvMedia,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtCommendContent,
      @NonNull TextView txtCommendTitle, @NonNull TextView txtCommendTitleLeft,
      @NonNull TextView txtCommendType) {
    this.rootView = rootView;
    this.btnAllCommend = btnAllCommend;
    this.btnDown = btnDown;
    this.imgState = imgState;
    this.layoutCommendType = layoutCommendType;
    this.rvMedia = rvMedia;
    this.titleBar = titleBar;
    this.txtCommendContent = txtCommendContent;
    this.txtCommendTitle = txtCommendTitle;
    this.txtCommendTitleLeft = txtCommendTitleLeft;
    this.txtCommendType = txtCommendType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseCommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root itself, and
    // it carries no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHouseCommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. With true it would return
    // parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.act_house_commend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseCommendDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_all_commend;
      Button btnAllCommend = (Button) rootView.findViewById(id);
      if (btnAllCommend == null) {
        break missingId;
      }

      id = R.id.btn_down;
      TextView btnDown = (TextView) rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = (ImageView) rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.layout_commend_type;
      LinearLayout layoutCommendType = (LinearLayout) rootView.findViewById(id);
      if (layoutCommendType == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = (RecyclerView) rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Passes the found title bar view on, so TopTitleBarBinding binds the title bar's own
      // children from it.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_commend_content;
      TextView txtCommendContent = (TextView) rootView.findViewById(id);
      if (txtCommendContent == null) {
        break missingId;
      }

      id = R.id.txt_commend_title;
      TextView txtCommendTitle = (TextView) rootView.findViewById(id);
      if (txtCommendTitle == null) {
        break missingId;
      }

      // This id is separate from txt_commend_title above, and both must be present for binding to
      // succeed.
      id = R.id.txt_commend_title_left;
      TextView txtCommendTitleLeft = (TextView) rootView.findViewById(id);
      if (txtCommendTitleLeft == null) {
        break missingId;
      }

      id = R.id.txt_commend_type;
      TextView txtCommendType = (TextView) rootView.findViewById(id);
      if (txtCommendType == null) {
        break missingId;
      }

      return new ActHouseCommendDetailBinding((LinearLayout) rootView, btnAllCommend, btnDown,
          imgState, layoutCommendType, rvMedia, binding_titleBar, txtCommendContent,
          txtCommendTitle, txtCommendTitleLeft, txtCommendType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
