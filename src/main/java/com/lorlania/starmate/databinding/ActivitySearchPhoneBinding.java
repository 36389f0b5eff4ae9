/*
 * Holds typed references to the views of the activity_search_phone layout: the search box, the
 * close and error images, the empty, search and add-friends panels, the result tag frame and the
 * error and search text views. Callers get an instance from inflate or bind and use getRoot as the
 * content view. bind resolves ten children one after another and stops at the first absent id, so
 * nothing is returned half-filled.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivitySearchPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPhone;

  @NonNull
  public final FrameLayout flSearchResultTag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llAddfriendsSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so the only caller is bind, once all ten lookups have returned non-null views.
   */
  private ActivitySearchPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchPhone, @NonNull FrameLayout flSearchResultTag,
      @NonNull ImageView ivClose, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llAddfriendsSearch, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSearch, @NonNull TextView tvErrorSubTitle,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearchPhone = etSearchPhone;
    this.flSearchResultTag = flSearchResultTag;
    this.ivClose = ivClose;
    this.ivErrorImg = ivErrorImg;
    this.llAddfriendsSearch = llAddfriendsSearch;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. The returned view is
    // then the layout root rather than the parent, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_search_phone, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup, and id keeps the last id
    // tried, so the exception names the first missing view. For example, if et_search_phone and
    // fl_search_result_tag resolve but iv_close does not, the message carries iv_close.
    missingId: {
      id = R.id.et_search_phone;
      EditText etSearchPhone = rootView.findViewById(id);
      if (etSearchPhone == null) {
        break missingId;
      }

      id = R.id.fl_search_result_tag;
      FrameLayout flSearchResultTag = rootView.findViewById(id);
      if (flSearchResultTag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.ll_addfriends_search;
      LinearLayout llAddfriendsSearch = rootView.findViewById(id);
      if (llAddfriendsSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_error_sub_title;
      TextView tvErrorSubTitle = rootView.findViewById(id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a LinearLayout; otherwise this
      // throws ClassCastException instead of the missing-view error.
      return new ActivitySearchPhoneBinding((LinearLayout) rootView, etSearchPhone,
          flSearchResultTag, ivClose, ivErrorImg, llAddfriendsSearch, llEmpty, llSearch,
          tvErrorSubTitle, tvErrorTitle, tvSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
