/*
 * Binds the act_house_feedback layout: eight child views under a ConstraintLayout root, one of
 * which, title_bar, is wrapped in its own TopTitleBarBinding rather than held as a raw view.
 * inflate inflates the layout and forwards the root to bind. bind resolves the children in a fixed
 * order and either returns a binding with every reference set or throws, naming the first ID it
 * could not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActHouseFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubFeedback;

  @NonNull
  public final CheckBox checkboxAnonymous;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final RelativeLayout remarkParent;

  /**
   * Typed as the title bar's own binding class, so the title bar's children are reached through
   * this object instead of through further lookups in this class.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final LinearLayout typeLayout;

  private ActHouseFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubFeedback, @NonNull CheckBox checkboxAnonymous,
      @NonNull EditText editRemark, @NonNull RelativeLayout remarkParent,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtRemark, @NonNull TextView txtType,
      @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.btnSubFeedback = btnSubFeedback;
    this.checkboxAnonymous = checkboxAnonymous;
    this.editRemark = editRemark;
    this.remarkParent = remarkParent;
    this.titleBar = titleBar;
    this.txtRemark = txtRemark;
    this.txtType = txtType;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is forced to false for the inflater, so parent only supplies layout parameters,
   * and the root is attached by hand afterwards. A true flag requires a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActHouseFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missed lookup breaks out of this block with id still naming the missing view; the code
    // after the block turns that ID into the exception message.
    missingId: {
      id = R.id.btn_sub_feedback;
      Button btnSubFeedback = rootView.findViewById(id);
      if (btnSubFeedback == null) {
        break missingId;
      }

      id = R.id.checkbox_anonymous;
      CheckBox checkboxAnonymous = rootView.findViewById(id);
      if (checkboxAnonymous == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.remark_parent;
      RelativeLayout remarkParent = rootView.findViewById(id);
      if (remarkParent == null) {
        break missingId;
      }

      // The title bar is found as a plain View and handed to TopTitleBarBinding.bind at once. The
      // nested binding is therefore built before txt_remark, txt_type and type_layout are checked,
      // and it is discarded if any of them is absent.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActHouseFeedbackBinding((ConstraintLayout) rootView, btnSubFeedback,
          checkboxAnonymous, editRemark, remarkParent, binding_titleBar, txtRemark, txtType,
          typeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
