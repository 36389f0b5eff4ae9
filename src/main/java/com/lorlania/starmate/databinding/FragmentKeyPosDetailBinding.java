/*
 * Binds the views of the fragment_key_pos_detail layout to typed, final fields, so calling code
 * can reach each child without doing its own lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the new root to bind, or by calling bind directly
 * on a view tree they already hold. bind looks up every required child by resource id in a fixed
 * order, and it calls the private constructor only after all of them are found. A built object
 * therefore never holds a null field, and it keeps no state beyond these view references.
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
import com.lorlania.starmate.view.IconButton;

/**
 * Holds the root LinearLayout and thirty of its descendants. Instances come only from bind,
 * because the constructor is private.
 */
public final class FragmentKeyPosDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it to LinearLayout, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as the app's IconButton, so bind casts the found view to that class instead of a
   * framework widget.
   */
  @NonNull
  public final IconButton btnLend;

  @NonNull
  public final TextView btnLendCall;

  @NonNull
  public final LinearLayout changePosLayout;

  @NonNull
  public final LinearLayout keyCurrentParent;

  @NonNull
  public final LinearLayout keyDetailLayout;

  @NonNull
  public final LinearLayout keyLostLayout;

  @NonNull
  public final LinearLayout keyOptLayout;

  @NonNull
  public final LinearLayout keyPhotoParent;

  /**
   * Nothing in this class sets an adapter or layout manager on this list, so whoever uses the
   * binding has to supply them before it can show items.
   */
  @NonNull
  public final RecyclerView keyPhotos;

  @NonNull
  public final LinearLayout lendOutOwnerLayout;

  @NonNull
  public final LinearLayout otherControlLayout;

  @NonNull
  public final LinearLayout otherOptionLayout;

  @NonNull
  public final LinearLayout posOptLayout;

  @NonNull
  public final TextView txtCurHolder;

  @NonNull
  public final TextView txtCurLendHolder;

  @NonNull
  public final TextView txtDic;

  @NonNull
  public final TextView txtDoorCardDesc;

  @NonNull
  public final TextView txtKeyCanLentOutNotice;

  @NonNull
  public final TextView txtKeyCount;

  @NonNull
  public final TextView txtKeyId;

  @NonNull
  public final TextView txtKeyNotice;

  @NonNull
  public final TextView txtKeyPos;

  @NonNull
  public final TextView txtKeyStatus;

  @NonNull
  public final TextView txtLendPhoneNum;

  @NonNull
  public final TextView txtPhoneNum;

  @NonNull
  public final TextView txtPosNotice;

  @NonNull
  public final TextView txtPosStatus;

  @NonNull
  public final TextView txtShop;

  /**
   * Only stores its arguments; the NonNull contract holds because bind null-checks every view
   * before calling here. Most parameters share the TextView or LinearLayout type, so a reordering
   * here or in the call from bind would still compile but would bind fields to the wrong views.
   */
  private FragmentKeyPosDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCall,
      @NonNull ImageView btnClose, @NonNull IconButton btnLend, @NonNull TextView btnLendCall,
      @NonNull LinearLayout changePosLayout, @NonNull LinearLayout keyCurrentParent,
      @NonNull LinearLayout keyDetailLayout, @NonNull LinearLayout keyLostLayout,
      @NonNull LinearLayout keyOptLayout, @NonNull LinearLayout keyPhotoParent,
      @NonNull RecyclerView keyPhotos, @NonNull LinearLayout lendOutOwnerLayout,
      @NonNull LinearLayout otherControlLayout, @NonNull LinearLayout otherOptionLayout,
      @NonNull LinearLayout posOptLayout, @NonNull TextView txtCurHolder,
      @NonNull TextView txtCurLendHolder, @NonNull TextView txtDic, @NonNull TextView txtDoorCardDesc,
      @NonNull TextView txtKeyCanLentOutNotice, @NonNull TextView txtKeyCount,
      @NonNull TextView txtKeyId, @NonNull TextView txtKeyNotice, @NonNull TextView txtKeyPos,
      @NonNull TextView txtKeyStatus, @NonNull TextView txtLendPhoneNum,
      @NonNull TextView txtPhoneNum, @NonNull TextView txtPosNotice, @NonNull TextView txtPosStatus,
      @NonNull TextView txtShop) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnClose = btnClose;
    this.btnLend = btnLend;
    this.btnLendCall = btnLendCall;
    this.changePosLayout = changePosLayout;
    this.keyCurrentParent = keyCurrentParent;
    this.keyDetailLayout = keyDetailLayout;
    this.keyLostLayout = keyLostLayout;
    this.keyOptLayout = keyOptLayout;
    this.keyPhotoParent = keyPhotoParent;
    this.keyPhotos = keyPhotos;
    this.lendOutOwnerLayout = lendOutOwnerLayout;
    this.otherControlLayout = otherControlLayout;
    this.otherOptionLayout = otherOptionLayout;
    this.posOptLayout = posOptLayout;
    this.txtCurHolder = txtCurHolder;
    this.txtCurLendHolder = txtCurLendHolder;
    this.txtDic = txtDic;
    this.txtDoorCardDesc = txtDoorCardDesc;
    this.txtKeyCanLentOutNotice = txtKeyCanLentOutNotice;
    this.txtKeyCount = txtKeyCount;
    this.txtKeyId = txtKeyId;
    this.txtKeyNotice = txtKeyNotice;
    this.txtKeyPos = txtKeyPos;
    this.txtKeyStatus = txtKeyStatus;
    this.txtLendPhoneNum = txtLendPhoneNum;
    this.txtPhoneNum = txtPhoneNum;
    this.txtPosNotice = txtPosNotice;
    this.txtPosStatus = txtPosStatus;
    this.txtShop = txtShop;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build LayoutParams for the root's
   * layout_ attributes, and the view is returned unattached.
   */
  @NonNull
  public static FragmentKeyPosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyPosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater.inflate return the layout's own root rather than the
    // parent, which is the view bind needs. The parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_key_pos_detail, parent, false);
    // Attachment is done here instead of by the inflater, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing the exception is
    // thrown with the root already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, whether freshly inflated or not. Each lookup uses
   * findViewById, which searches the root and its descendants and returns a single match, so an id
   * repeated in the tree binds only one of those views.
   */
  @NonNull
  public static FragmentKeyPosDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Before each lookup, id is set to the id about to be searched, so at a break it names the
    // view just found missing. Reaching the return leaves the method and skips the error path. For
    // example, if btn_call and btn_close are found but btn_lend is absent, the block exits with id
    // equal to R.id.btn_lend, and the remaining twenty-seven ids are never searched.
    missingId: {
      id = R.id.btn_call;
      // If a view with this id exists but is of another class, the cast throws ClassCastException,
      // not the NullPointerException used for missing views; the same holds for every cast below.
      TextView btnCall = (TextView) rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_lend;
      IconButton btnLend = (IconButton) rootView.findViewById(id);
      if (btnLend == null) {
        break missingId;
      }

      id = R.id.btn_lend_call;
      TextView btnLendCall = (TextView) rootView.findViewById(id);
      if (btnLendCall == null) {
        break missingId;
      }

      id = R.id.change_pos_layout;
      LinearLayout changePosLayout = (LinearLayout) rootView.findViewById(id);
      if (changePosLayout == null) {
        break missingId;
      }

      id = R.id.key_current_parent;
      LinearLayout keyCurrentParent = (LinearLayout) rootView.findViewById(id);
      if (keyCurrentParent == null) {
        break missingId;
      }

      id = R.id.key_detail_layout;
      LinearLayout keyDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (keyDetailLayout == null) {
        break missingId;
      }

      id = R.id.key_lost_layout;
      LinearLayout keyLostLayout = (LinearLayout) rootView.findViewById(id);
      if (keyLostLayout == null) {
        break missingId;
      }

      id = R.id.key_opt_layout;
      LinearLayout keyOptLayout = (LinearLayout) rootView.findViewById(id);
      if (keyOptLayout == null) {
        break missingId;
      }

      id = R.id.key_photo_parent;
      LinearLayout keyPhotoParent = (LinearLayout) rootView.findViewById(id);
      if (keyPhotoParent == null) {
        break missingId;
      }

      id = R.id.key_photos;
      RecyclerView keyPhotos = (RecyclerView) rootView.findViewById(id);
      if (keyPhotos == null) {
        break missingId;
      }

      id = R.id.lend_out_owner_layout;
      LinearLayout lendOutOwnerLayout = (LinearLayout) rootView.findViewById(id);
      if (lendOutOwnerLayout == null) {
        break missingId;
      }

      id = R.id.other_control_layout;
      LinearLayout otherControlLayout = (LinearLayout) rootView.findViewById(id);
      if (otherControlLayout == null) {
        break missingId;
      }

      id = R.id.other_option_layout;
      LinearLayout otherOptionLayout = (LinearLayout) rootView.findViewById(id);
      if (otherOptionLayout == null) {
        break missingId;
      }

      id = R.id.pos_opt_layout;
      LinearLayout posOptLayout = (LinearLayout) rootView.findViewById(id);
      if (posOptLayout == null) {
        break missingId;
      }

      id = R.id.txt_cur_holder;
      TextView txtCurHolder = (TextView) rootView.findViewById(id);
      if (txtCurHolder == null) {
        break missingId;
      }

      id = R.id.txt_cur_lend_holder;
      TextView txtCurLendHolder = (TextView) rootView.findViewById(id);
      if (txtCurLendHolder == null) {
        break missingId;
      }

      id = R.id.txt_dic;
      TextView txtDic = (TextView) rootView.findViewById(id);
      if (txtDic == null) {
        break missingId;
      }

      id = R.id.txt_door_card_desc;
      TextView txtDoorCardDesc = (TextView) rootView.findViewById(id);
      if (txtDoorCardDesc == null) {
        break missingId;
      }

      id = R.id.txt_key_can_lent_out_notice;
      TextView txtKeyCanLentOutNotice = (TextView) rootView.findViewById(id);
      if (txtKeyCanLentOutNotice == null) {
        break missingId;
      }

      id = R.id.txt_key_count;
      TextView txtKeyCount = (TextView) rootView.findViewById(id);
      if (txtKeyCount == null) {
        break missingId;
      }

      id = R.id.txt_key_id;
      TextView txtKeyId = (TextView) rootView.findViewById(id);
      if (txtKeyId == null) {
        break missingId;
      }

      id = R.id.txt_key_notice;
      TextView txtKeyNotice = (TextView) rootView.findViewById(id);
      if (txtKeyNotice == null) {
        break missingId;
      }

      id = R.id.txt_key_pos;
      TextView txtKeyPos = (TextView) rootView.findViewById(id);
      if (txtKeyPos == null) {
        break missingId;
      }

      id = R.id.txt_key_status;
      TextView txtKeyStatus = (TextView) rootView.findViewById(id);
      if (txtKeyStatus == null) {
        break missingId;
      }

      id = R.id.txt_lend_phone_num;
      TextView txtLendPhoneNum = (TextView) rootView.findViewById(id);
      if (txtLendPhoneNum == null) {
        break missingId;
      }

      id = R.id.txt_phone_num;
      TextView txtPhoneNum = (TextView) rootView.findViewById(id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      id = R.id.txt_pos_notice;
      TextView txtPosNotice = (TextView) rootView.findViewById(id);
      if (txtPosNotice == null) {
        break missingId;
      }

      id = R.id.txt_pos_status;
      TextView txtPosStatus = (TextView) rootView.findViewById(id);
      if (txtPosStatus == null) {
        break missingId;
      }

      id = R.id.txt_shop;
      TextView txtShop = (TextView) rootView.findViewById(id);
      if (txtShop == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentKeyPosDetailBinding((LinearLayout) rootView, btnCall, btnClose, btnLend,
          btnLendCall, changePosLayout, keyCurrentParent, keyDetailLayout, keyLostLayout,
          keyOptLayout, keyPhotoParent, keyPhotos, lendOutOwnerLayout, otherControlLayout,
          otherOptionLayout, posOptLayout, txtCurHolder, txtCurLendHolder, txtDic, txtDoorCardDesc,
          txtKeyCanLentOutNotice, txtKeyCount, txtKeyId, txtKeyNotice, txtKeyPos, txtKeyStatus,
          txtLendPhoneNum, txtPhoneNum, txtPosNotice, txtPosStatus, txtShop);
    }
    // getResourceName turns the numeric id into its full "package:id/entry" name, so the message
    // shows a readable identifier instead of a bare integer. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // For the btn_lend example above, the message ends in the full resource name of btn_lend,
    // which points straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
