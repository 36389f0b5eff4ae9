/*
 * Gives typed access to the views of the activity_contacts layout, so no caller has to look them
 * up by id again. Both inflate overloads build the view tree and end in bind. bind looks up the
 * ten required child views in a fixed order, casts the root to LinearLayout and hands everything
 * to the private constructor. A missing id stops binding with a NullPointerException, so a
 * returned object always has every field filled.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

/**
 * The constructor is private, so instances come only from bind and never hold a partial set of
 * views.
 */
public final class ActivityContactsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is LinearLayout because bind casts the root view to that class
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBox;

  @NonNull
  public final IndexNaviBar indexNaviBar;

  @NonNull
  public final PinnedSectionListView indexedListView;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvItemContactsAddres;

  @NonNull
  public final TextView tvItemContactsName;

  @NonNull
  public final TextView tvItemContactsPhone;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each argument as given; bind reaches this call only after every lookup returned
   * non-null.
   */
  private ActivityContactsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchBox,
      @NonNull IndexNaviBar indexNaviBar, @NonNull PinnedSectionListView indexedListView,
      @NonNull LinearLayout llChoice, @NonNull LinearLayout llSearch, @NonNull TextView tvCancel,
      @NonNull TextView tvItemContactsAddres, @NonNull TextView tvItemContactsName,
      @NonNull TextView tvItemContactsPhone, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etSearchBox = etSearchBox;
    this.indexNaviBar = indexNaviBar;
    this.indexedListView = indexedListView;
    this.llChoice = llChoice;
    this.llSearch = llSearch;
    this.tvCancel = tvCancel;
    this.tvItemContactsAddres = tvItemContactsAddres;
    this.tvItemContactsName = tvItemContactsName;
    this.tvItemContactsPhone = tvItemContactsPhone;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // stays false because with true the inflater would return the parent instead of the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so a caller asking to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.et_search_box;
      // findViewById searches the whole tree under rootView, the root included, and returns the
      // first match, so a duplicated id binds whichever view is found first.
      EditText etSearchBox = rootView.findViewById(id);
      if (etSearchBox == null) {
        break missingId;
      }

      id = R.id.index_navi_bar;
      IndexNaviBar indexNaviBar = rootView.findViewById(id);
      if (indexNaviBar == null) {
        break missingId;
      }

      id = R.id.indexed_list_view;
      PinnedSectionListView indexedListView = rootView.findViewById(id);
      if (indexedListView == null) {
        break missingId;
      }

      id = R.id.ll_choice;
      LinearLayout llChoice = rootView.findViewById(id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_item_contacts_addres;
      TextView tvItemContactsAddres = rootView.findViewById(id);
      if (tvItemContactsAddres == null) {
        break missingId;
      }

      id = R.id.tv_item_contacts_name;
      TextView tvItemContactsName = rootView.findViewById(id);
      if (tvItemContactsName == null) {
        break missingId;
      }

      id = R.id.tv_item_contacts_phone;
      TextView tvItemContactsPhone = rootView.findViewById(id);
      if (tvItemContactsPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even when all ten
      // children were found.
      return new ActivityContactsBinding((LinearLayout) rootView, etSearchBox, indexNaviBar,
          indexedListView, llChoice, llSearch, tvCancel, tvItemContactsAddres, tvItemContactsName,
          tvItemContactsPhone, tvTip);
    }
    // Turns the numeric id into its resource name; for example, a missing tv_tip gives a message
    // ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
