/*
 * Gives typed, non-null references to the views of the act_key_detail layout, so callers avoid
 * their own lookups and casts. inflate builds the tree from R.layout.act_key_detail, can add it to
 * a parent, then hands the root to bind. bind finds each required id under that root, wraps the
 * title_bar subtree in a TopTitleBarBinding, and passes every result to the private constructor.
 * bind is the only caller of that constructor and throws on the first missing id, so every field
 * of a returned binding is set. The fields are final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IconButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each instance holds
 * views from exactly one tree given to bind.
 */
public final class ActKeyDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with the RelativeLayout type produced by the cast in bind;
   * private and read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * An IconButton from com.lorlania.starmate.view, unlike the TextView and Button types of the
   * other btn fields. The layout must use that class for this id.
   */
  @NonNull
  public final IconButton btnLend;

  @NonNull
  public final TextView btnLendCall;

  /**
   * Typed as Button, unlike the TextView btn fields, so the view at btn_restore must be a Button
   * or subclass, or the typed lookup in bind throws ClassCastException; dismissBtn below has the
   * same rule.
   */
  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button dismissBtn;

  @NonNull
  public final LinearLayout keyBoxPositionLayout;

  @NonNull
  public final LinearLayout keyCanLentOutNoticeLayout;

  @NonNull
  public final LinearLayout keyCurrentParent;

  /**
   * A RelativeLayout like the root, but looked up by its own id key_detail_parent under the root.
   */
  @NonNull
  public final RelativeLayout keyDetailParent;

  @NonNull
  public final LinearLayout keyDismissLayout;

  @NonNull
  public final LinearLayout keyLostLayout;

  @NonNull
  public final LinearLayout keyPhotoParent;

  @NonNull
  public final RecyclerView keyPhotos;

  @NonNull
  public final LinearLayout keyPositionLayout;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final LinearLayout lendOutOwnerLayout;

  @NonNull
  public final LinearLayout otherOptionLayout;

  @NonNull
  public final LinearLayout restoreControlLayout;

  @NonNull
  public final LinearLayout restoreKeyLayout;

  @NonNull
  public final RecyclerView restoreShopContent;

  @NonNull
  public final LinearLayout restoreShopLayout;

  @NonNull
  public final TextView restoreShopNotice;

  @NonNull
  public final LinearLayout restoreShopParent;

  @NonNull
  public final TextView restoreTimeNotice;

  @NonNull
  public final LinearLayout tagControlLayout;

  /**
   * A LinearLayout, not a Button, so any click listener goes on the container itself;
   * tagReplaceBtn below is the same.
   */
  @NonNull
  public final LinearLayout tagReleaseBtn;

  @NonNull
  public final LinearLayout tagReplaceBtn;

  /**
   * Not a view but a nested binding, built in bind from the view with id title_bar; its own view
   * fields come from TopTitleBarBinding.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtBoxNo;

  @NonNull
  public final TextView txtCurHolder;

  @NonNull
  public final TextView txtCurLendHolder;

  @NonNull
  public final TextView txtDoorCardDesc;

  @NonNull
  public final TextView txtKeyBoxPosition;

  @NonNull
  public final TextView txtKeyCanLentOutNotice;

  @NonNull
  public final TextView txtKeyCount;

  @NonNull
  public final TextView txtKeyHouseSource;

  @NonNull
  public final TextView txtKeyPosition;

  @NonNull
  public final TextView txtKeyStatus;

  @NonNull
  public final TextView txtLendPhoneNum;

  @NonNull
  public final TextView txtPhoneNum;

  /**
   * An ImageView despite the txt prefix, so it takes drawables, not text; txtTag2 below is the
   * same.
   */
  @NonNull
  public final ImageView txtTag1;

  @NonNull
  public final ImageView txtTag2;

  @NonNull
  public final TextView txtTagId;

  private ActKeyDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCall,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull IconButton btnLend,
      @NonNull TextView btnLendCall, @NonNull Button btnRestore, @NonNull Button dismissBtn,
      @NonNull LinearLayout keyBoxPositionLayout, @NonNull LinearLayout keyCanLentOutNoticeLayout,
      @NonNull LinearLayout keyCurrentParent, @NonNull RelativeLayout keyDetailParent,
      @NonNull LinearLayout keyDismissLayout, @NonNull LinearLayout keyLostLayout,
      @NonNull LinearLayout keyPhotoParent, @NonNull RecyclerView keyPhotos,
      @NonNull LinearLayout keyPositionLayout, @NonNull LinearLayout layoutTags,
      @NonNull LinearLayout lendOutOwnerLayout, @NonNull LinearLayout otherOptionLayout,
      @NonNull LinearLayout restoreControlLayout, @NonNull LinearLayout restoreKeyLayout,
      @NonNull RecyclerView restoreShopContent, @NonNull LinearLayout restoreShopLayout,
      @NonNull TextView restoreShopNotice, @NonNull LinearLayout restoreShopParent,
      @NonNull TextView restoreTimeNotice, @NonNull LinearLayout tagControlLayout,
      @NonNull LinearLayout tagReleaseBtn, @NonNull LinearLayout tagReplaceBtn,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtBoxNo,
      @NonNull TextView txtCurHolder, @NonNull TextView txtCurLendHolder,
      @NonNull TextView txtDoorCardDesc, @NonNull TextView txtKeyBoxPosition,
      @NonNull TextView txtKeyCanLentOutNotice, @NonNull TextView txtKeyCount,
      @NonNull TextView txtKeyHouseSource, @NonNull TextView txtKeyPosition,
      @NonNull TextView txtKeyStatus, @NonNull TextView txtLendPhoneNum,
      @NonNull TextView txtPhoneNum, @NonNull ImageView txtTag1, @NonNull ImageView txtTag2,
      @NonNull TextView txtTagId) {
    // Plain assignments only; no view is configured, and no listener is attached here.
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnLend = btnLend;
    this.btnLendCall = btnLendCall;
    this.btnRestore = btnRestore;
    this.dismissBtn = dismissBtn;
    this.keyBoxPositionLayout = keyBoxPositionLayout;
    this.keyCanLentOutNoticeLayout = keyCanLentOutNoticeLayout;
    this.keyCurrentParent = keyCurrentParent;
    this.keyDetailParent = keyDetailParent;
    this.keyDismissLayout = keyDismissLayout;
    this.keyLostLayout = keyLostLayout;
    this.keyPhotoParent = keyPhotoParent;
    this.keyPhotos = keyPhotos;
    this.keyPositionLayout = keyPositionLayout;
    this.layoutTags = layoutTags;
    this.lendOutOwnerLayout = lendOutOwnerLayout;
    this.otherOptionLayout = otherOptionLayout;
    this.restoreControlLayout = restoreControlLayout;
    this.restoreKeyLayout = restoreKeyLayout;
    this.restoreShopContent = restoreShopContent;
    this.restoreShopLayout = restoreShopLayout;
    this.restoreShopNotice = restoreShopNotice;
    this.restoreShopParent = restoreShopParent;
    this.restoreTimeNotice = restoreTimeNotice;
    this.tagControlLayout = tagControlLayout;
    this.tagReleaseBtn = tagReleaseBtn;
    this.tagReplaceBtn = tagReplaceBtn;
    this.titleBar = titleBar;
    this.txtBoxNo = txtBoxNo;
    this.txtCurHolder = txtCurHolder;
    this.txtCurLendHolder = txtCurLendHolder;
    this.txtDoorCardDesc = txtDoorCardDesc;
    this.txtKeyBoxPosition = txtKeyBoxPosition;
    this.txtKeyCanLentOutNotice = txtKeyCanLentOutNotice;
    this.txtKeyCount = txtKeyCount;
    this.txtKeyHouseSource = txtKeyHouseSource;
    this.txtKeyPosition = txtKeyPosition;
    this.txtKeyStatus = txtKeyStatus;
    this.txtLendPhoneNum = txtLendPhoneNum;
    this.txtPhoneNum = txtPhoneNum;
    this.txtTag1 = txtTag1;
    this.txtTag2 = txtTag2;
    this.txtTagId = txtTagId;
  }

  /**
   * Returns the same object that was given to bind, with the narrower RelativeLayout type, so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach. With no parent, the
   * inflater has nothing to build layout params from, so the root's layout_ attributes from the
   * XML are not applied until some container adds it.
   */
  @NonNull
  public static ActKeyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActKeyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // root that fit parent, without adding it yet. Adding in a separate step keeps root as the
    // layout's own top view; with attachToRoot true, inflate would return parent instead, and bind
    // would then look up ids in the wrong view and cast the wrong object.
    View root = inflater.inflate(R.layout.act_key_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the view has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in a fixed order and throws NullPointerException
   * naming the first id not found. rootView must be a RelativeLayout, or the final cast throws
   * ClassCastException; each typed lookup also throws ClassCastException if the view at that id
   * has an incompatible class.
   */
  @NonNull
  public static ActKeyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is reassigned before every lookup, so when a lookup fails and breaks out, id still holds
    // the failing one. For example, if btn_call exists but btn_cancel does not, control leaves the
    // block with id equal to R.id.btn_cancel. This gives all lookups one error exit.
    missingId: {
      // Lookups run in field-name order, so when several ids are missing, only the first in this
      // sequence is reported.
      id = R.id.btn_call;
      TextView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_lend;
      IconButton btnLend = rootView.findViewById(id);
      if (btnLend == null) {
        break missingId;
      }

      id = R.id.btn_lend_call;
      TextView btnLendCall = rootView.findViewById(id);
      if (btnLendCall == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = rootView.findViewById(id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.dismiss_btn;
      Button dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.key_box_position_layout;
      LinearLayout keyBoxPositionLayout = rootView.findViewById(id);
      if (keyBoxPositionLayout == null) {
        break missingId;
      }

      id = R.id.key_can_lent_out_notice_layout;
      LinearLayout keyCanLentOutNoticeLayout = rootView.findViewById(id);
      if (keyCanLentOutNoticeLayout == null) {
        break missingId;
      }

      id = R.id.key_current_parent;
      LinearLayout keyCurrentParent = rootView.findViewById(id);
      if (keyCurrentParent == null) {
        break missingId;
      }

      id = R.id.key_detail_parent;
      RelativeLayout keyDetailParent = rootView.findViewById(id);
      if (keyDetailParent == null) {
        break missingId;
      }

      id = R.id.key_dismiss_layout;
      LinearLayout keyDismissLayout = rootView.findViewById(id);
      if (keyDismissLayout == null) {
        break missingId;
      }

      id = R.id.key_lost_layout;
      LinearLayout keyLostLayout = rootView.findViewById(id);
      if (keyLostLayout == null) {
        break missingId;
      }

      id = R.id.key_photo_parent;
      LinearLayout keyPhotoParent = rootView.findViewById(id);
      if (keyPhotoParent == null) {
        break missingId;
      }

      id = R.id.key_photos;
      RecyclerView keyPhotos = rootView.findViewById(id);
      if (keyPhotos == null) {
        break missingId;
      }

      id = R.id.key_position_layout;
      LinearLayout keyPositionLayout = rootView.findViewById(id);
      if (keyPositionLayout == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.lend_out_owner_layout;
      LinearLayout lendOutOwnerLayout = rootView.findViewById(id);
      if (lendOutOwnerLayout == null) {
        break missingId;
      }

      id = R.id.other_option_layout;
      LinearLayout otherOptionLayout = rootView.findViewById(id);
      if (otherOptionLayout == null) {
        break missingId;
      }

      id = R.id.restore_control_layout;
      LinearLayout restoreControlLayout = rootView.findViewById(id);
      if (restoreControlLayout == null) {
        break missingId;
      }

      id = R.id.restore_key_layout;
      LinearLayout restoreKeyLayout = rootView.findViewById(id);
      if (restoreKeyLayout == null) {
        break missingId;
      }

      id = R.id.restore_shop_content;
      RecyclerView restoreShopContent = rootView.findViewById(id);
      if (restoreShopContent == null) {
        break missingId;
      }

      id = R.id.restore_shop_layout;
      LinearLayout restoreShopLayout = rootView.findViewById(id);
      if (restoreShopLayout == null) {
        break missingId;
      }

      id = R.id.restore_shop_notice;
      TextView restoreShopNotice = rootView.findViewById(id);
      if (restoreShopNotice == null) {
        break missingId;
      }

      id = R.id.restore_shop_parent;
      LinearLayout restoreShopParent = rootView.findViewById(id);
      if (restoreShopParent == null) {
        break missingId;
      }

      id = R.id.restore_time_notice;
      TextView restoreTimeNotice = rootView.findViewById(id);
      if (restoreTimeNotice == null) {
        break missingId;
      }

      id = R.id.tag_control_layout;
      LinearLayout tagControlLayout = rootView.findViewById(id);
      if (tagControlLayout == null) {
        break missingId;
      }

      id = R.id.tag_release_btn;
      LinearLayout tagReleaseBtn = rootView.findViewById(id);
      if (tagReleaseBtn == null) {
        break missingId;
      }

      id = R.id.tag_replace_btn;
      LinearLayout tagReplaceBtn = rootView.findViewById(id);
      if (tagReplaceBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View and not cast, because TopTitleBarBinding.bind takes the title
      // bar's root and resolves its children itself; this null check covers only the title_bar id.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built here between lookups, so whatever the nested bind does happens before any txt_ id
      // below is checked.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_box_no;
      TextView txtBoxNo = rootView.findViewById(id);
      if (txtBoxNo == null) {
        break missingId;
      }

      id = R.id.txt_cur_holder;
      TextView txtCurHolder = rootView.findViewById(id);
      if (txtCurHolder == null) {
        break missingId;
      }

      id = R.id.txt_cur_lend_holder;
      TextView txtCurLendHolder = rootView.findViewById(id);
      if (txtCurLendHolder == null) {
        break missingId;
      }

      id = R.id.txt_door_card_desc;
      TextView txtDoorCardDesc = rootView.findViewById(id);
      if (txtDoorCardDesc == null) {
        break missingId;
      }

      id = R.id.txt_key_box_position;
      TextView txtKeyBoxPosition = rootView.findViewById(id);
      if (txtKeyBoxPosition == null) {
        break missingId;
      }

      id = R.id.txt_key_can_lent_out_notice;
      TextView txtKeyCanLentOutNotice = rootView.findViewById(id);
      if (txtKeyCanLentOutNotice == null) {
        break missingId;
      }

      id = R.id.txt_key_count;
      TextView txtKeyCount = rootView.findViewById(id);
      if (txtKeyCount == null) {
        break missingId;
      }

      id = R.id.txt_key_house_source;
      TextView txtKeyHouseSource = rootView.findViewById(id);
      if (txtKeyHouseSource == null) {
        break missingId;
      }

      id = R.id.txt_key_position;
      TextView txtKeyPosition = rootView.findViewById(id);
      if (txtKeyPosition == null) {
        break missingId;
      }

      id = R.id.txt_key_status;
      TextView txtKeyStatus = rootView.findViewById(id);
      if (txtKeyStatus == null) {
        break missingId;
      }

      id = R.id.txt_lend_phone_num;
      TextView txtLendPhoneNum = rootView.findViewById(id);
      if (txtLendPhoneNum == null) {
        break missingId;
      }

      id = R.id.txt_phone_num;
      TextView txtPhoneNum = rootView.findViewById(id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      id = R.id.txt_tag_1;
      ImageView txtTag1 = rootView.findViewById(id);
      if (txtTag1 == null) {
        break missingId;
      }

      id = R.id.txt_tag_2;
      ImageView txtTag2 = rootView.findViewById(id);
      if (txtTag2 == null) {
        break missingId;
      }

      id = R.id.txt_tag_id;
      TextView txtTagId = rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast gives getRoot its RelativeLayout type, and
      // it fails if the layout's top view is some other class.
      return new ActKeyDetailBinding((RelativeLayout) rootView, btnCall, btnCancel, btnConfirm,
          btnLend, btnLendCall, btnRestore, dismissBtn, keyBoxPositionLayout,
          keyCanLentOutNoticeLayout, keyCurrentParent, keyDetailParent, keyDismissLayout,
          keyLostLayout, keyPhotoParent, keyPhotos, keyPositionLayout, layoutTags,
          lendOutOwnerLayout, otherOptionLayout, restoreControlLayout, restoreKeyLayout,
          restoreShopContent, restoreShopLayout, restoreShopNotice, restoreShopParent,
          restoreTimeNotice, tagControlLayout, tagReleaseBtn, tagReplaceBtn, binding_titleBar,
          txtBoxNo, txtCurHolder, txtCurLendHolder, txtDoorCardDesc, txtKeyBoxPosition,
          txtKeyCanLentOutNotice, txtKeyCount, txtKeyHouseSource, txtKeyPosition, txtKeyStatus,
          txtLendPhoneNum, txtPhoneNum, txtTag1, txtTag2, txtTagId);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, ending for example in id/btn_cancel, so the message names the
    // layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
