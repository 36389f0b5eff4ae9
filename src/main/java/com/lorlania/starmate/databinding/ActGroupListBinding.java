/*
 * Gives typed access to the act_group_list layout. Its LinearLayout root holds the group_content
 * list, an add-group row and four title widgets: a cancel image, a divider, an option button and
 * the title text. These title widgets are looked up directly, not through an included title bar
 * binding. bind checks the six ids in a fixed order and builds the instance only when all are
 * present; otherwise it throws a NullPointerException naming the first missing one. inflate
 * creates the tree and passes it to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupContent;

  /**
   * Declared as a LinearLayout, so the layout must use that type for layout_add_group, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutAddGroup;

  @NonNull
  public final ImageView titleBtnCancel;

  @NonNull
  public final TextView titleDiv;

  @NonNull
  public final TextView titleOptionBtn;

  @NonNull
  public final TextView titleTxt;

  private ActGroupListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView groupContent,
      @NonNull LinearLayout layoutAddGroup, @NonNull ImageView titleBtnCancel,
      @NonNull TextView titleDiv, @NonNull TextView titleOptionBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.layoutAddGroup = layoutAddGroup;
    this.titleBtnCancel = titleBtnCancel;
    this.titleDiv = titleDiv;
    this.titleOptionBtn = titleOptionBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so the XML layout_ sizes on
    // it do not apply until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_group_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_content;
      RecyclerView groupContent = (RecyclerView) rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.layout_add_group;
      LinearLayout layoutAddGroup = (LinearLayout) rootView.findViewById(id);
      if (layoutAddGroup == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel;
      ImageView titleBtnCancel = (ImageView) rootView.findViewById(id);
      if (titleBtnCancel == null) {
        break missingId;
      }

      id = R.id.title_div;
      TextView titleDiv = (TextView) rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.title_option_btn;
      TextView titleOptionBtn = (TextView) rootView.findViewById(id);
      if (titleOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = (TextView) rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast is not checked and throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ActGroupListBinding((LinearLayout) rootView, groupContent, layoutAddGroup,
          titleBtnCancel, titleDiv, titleOptionBtn, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
