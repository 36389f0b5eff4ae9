/*
 * Gives typed access to the views of the activity_customer_detail_add_appointment layout: eighteen
 * child views, including the app's own FSRippleLayout and FSSiriView, plus the root. Each inflate
 * overload creates the tree from that layout and passes it to bind. bind looks up every required
 * id in declaration order and casts the root to LinearLayout. Only when all lookups succeed does
 * it build the object through the private constructor. The first id that cannot be found ends
 * binding with a NullPointerException naming that id, so any object handed out holds a non-null
 * reference in every field. A field can only be set once, at construction.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

/**
 * Has no public constructor; bind is the one place that creates instances, after all eighteen
 * lookups have passed.
 */
public final class ActivityCustomerDetailAddAppointmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows to LinearLayout to match
   * the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCustormerArrow;

  @NonNull
  public final ImageView ivHouseAdd;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LinearLayout llHouseContainer;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final ScrollView svScrollview;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvExtraLabel;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvPencil;

  @NonNull
  public final TextView tvRecordHint;

  /**
   * Only assigns fields, in the same order as the lookups in bind; it does no checks of its own.
   */
  private ActivityCustomerDetailAddAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull EditText etContent,
      @NonNull ImageView ivCustormerArrow, @NonNull ImageView ivHouseAdd,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llExtra,
      @NonNull LinearLayout llHouseContainer, @NonNull LinearLayout llNotify,
      @NonNull FSRippleLayout rippleLayout, @NonNull FSSiriView siriView,
      @NonNull ScrollView svScrollview, @NonNull TextView tvCount, @NonNull TextView tvCustomer,
      @NonNull TextView tvExtra, @NonNull TextView tvExtraLabel, @NonNull TextView tvNotify,
      @NonNull TextView tvPencil, @NonNull TextView tvRecordHint) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.etContent = etContent;
    this.ivCustormerArrow = ivCustormerArrow;
    this.ivHouseAdd = ivHouseAdd;
    this.llCustomer = llCustomer;
    this.llExtra = llExtra;
    this.llHouseContainer = llHouseContainer;
    this.llNotify = llNotify;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.svScrollview = svScrollview;
    this.tvCount = tvCount;
    this.tvCustomer = tvCustomer;
    this.tvExtra = tvExtra;
    this.tvExtraLabel = tvExtraLabel;
    this.tvNotify = tvNotify;
    this.tvPencil = tvPencil;
    this.tvRecordHint = tvRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailAddAppointmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailAddAppointmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches it here, because inflating with attach set to
    // true would return the parent and not the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_customer_detail_add_appointment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailAddAppointmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported, even if several
      // are absent.
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_custormer_arrow;
      ImageView ivCustormerArrow = rootView.findViewById(id);
      if (ivCustormerArrow == null) {
        break missingId;
      }

      id = R.id.iv_house_add;
      ImageView ivHouseAdd = rootView.findViewById(id);
      if (ivHouseAdd == null) {
        break missingId;
      }

      id = R.id.ll_customer;
      LinearLayout llCustomer = rootView.findViewById(id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = rootView.findViewById(id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.ll_house_container;
      LinearLayout llHouseContainer = rootView.findViewById(id);
      if (llHouseContainer == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = rootView.findViewById(id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      // findViewById is generic, so the assignment casts the found view; if the ripple_layout id
      // belongs to a view of another class, this throws ClassCastException instead of the
      // missing-view error.
      FSRippleLayout rippleLayout = rootView.findViewById(id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = R.id.siriView;
      FSSiriView siriView = rootView.findViewById(id);
      if (siriView == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra_label;
      TextView tvExtraLabel = rootView.findViewById(id);
      if (tvExtraLabel == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_pencil;
      TextView tvPencil = rootView.findViewById(id);
      if (tvPencil == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown after all lookups succeed.
      return new ActivityCustomerDetailAddAppointmentBinding((LinearLayout) rootView, centerImage,
          etContent, ivCustormerArrow, ivHouseAdd, llCustomer, llExtra, llHouseContainer, llNotify,
          rippleLayout, siriView, svScrollview, tvCount, tvCustomer, tvExtra, tvExtraLabel, tvNotify,
          tvPencil, tvRecordHint);
    }
    // getResourceName maps the stored int back to a readable name such as one ending in
    // id/tv_record_hint; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
