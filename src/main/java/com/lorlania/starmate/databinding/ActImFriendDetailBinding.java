/*
 * Binds the act_im_friend_detail layout, holding typed references to fifteen children of its
 * LinearLayout root. These are three Buttons, three LinearLayouts, an ImageView, six TextViews, a
 * CircleImageView and a plain View. There is no nested binding here: the title widgets are looked
 * up directly like the rest. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves all fifteen IDs in a fixed order and builds the binding only when every one
 * is found; otherwise it throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActImFriendDetailBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final ImageView titleBtnCancel;

  @NonNull
  public final TextView titleDiv;

  @NonNull
  public final TextView titleOptionBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRemark;

  /**
   * CircleImageView is an ImageView subclass, so the layout's user_circle element must be declared
   * with that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final CircleImageView userCircle;

  /**
   * Typed as plain View, so any element type in the layout satisfies it, and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View userStatus;

  /**
   * bind is the only caller and passes arguments by position. The three Buttons and the six
   * TextViews sit in consecutive parameters of the same type, so reordering either the parameters
   * or the arguments would silently swap references without a compile error.
   */
  private ActImFriendDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnDel, @NonNull Button btnSend, @NonNull LinearLayout layoutGroup,
      @NonNull LinearLayout layoutOption, @NonNull LinearLayout layoutRemark,
      @NonNull ImageView titleBtnCancel, @NonNull TextView titleDiv,
      @NonNull TextView titleOptionBtn, @NonNull TextView titleTxt, @NonNull TextView txtGroup,
      @NonNull TextView txtName, @NonNull TextView txtRemark, @NonNull CircleImageView userCircle,
      @NonNull View userStatus) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDel = btnDel;
    this.btnSend = btnSend;
    this.layoutGroup = layoutGroup;
    this.layoutOption = layoutOption;
    this.layoutRemark = layoutRemark;
    this.titleBtnCancel = titleBtnCancel;
    this.titleDiv = titleDiv;
    this.titleOptionBtn = titleOptionBtn;
    this.titleTxt = titleTxt;
    this.txtGroup = txtGroup;
    this.txtName = txtName;
    this.txtRemark = txtRemark;
    this.userCircle = userCircle;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters. When
   * attachToParent is true, the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActImFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_im_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImFriendDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id naming the view being sought; finishing the block
    // means all fifteen were found.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layout_group;
      LinearLayout layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = rootView.findViewById(id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel;
      ImageView titleBtnCancel = rootView.findViewById(id);
      if (titleBtnCancel == null) {
        break missingId;
      }

      id = R.id.title_div;
      TextView titleDiv = rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_option_btn;
      TextView titleOptionBtn = rootView.findViewById(id);
      if (titleOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txt_group;
      TextView txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.user_circle;
      CircleImageView userCircle = rootView.findViewById(id);
      if (userCircle == null) {
        break missingId;
      }

      id = R.id.user_status;
      View userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      return new ActImFriendDetailBinding((LinearLayout) rootView, btnAdd, btnDel, btnSend,
          layoutGroup, layoutOption, layoutRemark, titleBtnCancel, titleDiv, titleOptionBtn,
          titleTxt, txtGroup, txtName, txtRemark, userCircle, userStatus);
    }
    // Example: if only user_status is missing, fourteen lookups succeed and id is R.id.user_status
    // at the break. getResourceName then turns it into a name ending in id/user_status for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
