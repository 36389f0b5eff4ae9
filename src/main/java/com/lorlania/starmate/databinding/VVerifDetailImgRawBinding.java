/*
 * Gives typed access to the v_verif_detail_img_raw layout: a LinearLayout root holding four
 * parallel slots, each with a FrameLayout, a RatioImageView, a mark ImageView and a TextView,
 * numbered 1 to 4. The inflate overloads create the tree and pass it to bind, which resolves all
 * sixteen ids before constructing anything. Callers reach slot n through the fields with suffix n,
 * such as fl2, iv2, ivMark2 and tv2 for the second slot; no array or list ties them together.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.addhousesource.ui.RatioImageView;

public final class VVerifDetailImgRawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fl1 to fl4 are the per-slot containers; the fields below follow the same 1 to 4 numbering, so
   * an index chosen at runtime has to be mapped to the matching named field.
   */
  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  /**
   * Typed as RatioImageView, so the view found under iv_1 to iv_4 must be that class or a
   * subclass.
   */
  @NonNull
  public final RatioImageView iv1;

  @NonNull
  public final RatioImageView iv2;

  @NonNull
  public final RatioImageView iv3;

  @NonNull
  public final RatioImageView iv4;

  @NonNull
  public final ImageView ivMark1;

  @NonNull
  public final ImageView ivMark2;

  @NonNull
  public final ImageView ivMark3;

  @NonNull
  public final ImageView ivMark4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Arguments arrive grouped by kind, not by slot, so fl1..fl4 come before iv1..iv4, and bind must
   * pass them in exactly this order; swapping two of the same type would compile but bind the
   * wrong views.
   */
  private VVerifDetailImgRawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl1,
      @NonNull FrameLayout fl2, @NonNull FrameLayout fl3, @NonNull FrameLayout fl4,
      @NonNull RatioImageView iv1, @NonNull RatioImageView iv2, @NonNull RatioImageView iv3,
      @NonNull RatioImageView iv4, @NonNull ImageView ivMark1, @NonNull ImageView ivMark2,
      @NonNull ImageView ivMark3, @NonNull ImageView ivMark4, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivMark1 = ivMark1;
    this.ivMark2 = ivMark2;
    this.ivMark3 = ivMark3;
    this.ivMark4 = ivMark4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVerifDetailImgRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VVerifDetailImgRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the root is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.v_verif_detail_img_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVerifDetailImgRawBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go by kind, fl_1 to fl_4, then iv_1 to iv_4, iv_mark1 to iv_mark4 and tv_1 to tv_4;
    // id always holds the current lookup's id, so if iv_2 and tv_3 are both missing the exception
    // names iv_2, and later ids are never checked.
    missingId: {
      id = R.id.fl_1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = rootView.findViewById(id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl_3;
      FrameLayout fl3 = rootView.findViewById(id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.fl_4;
      FrameLayout fl4 = rootView.findViewById(id);
      if (fl4 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      // findViewById searches the whole subtree, so if iv_1 appears more than once, whichever
      // match it reaches first is bound.
      RatioImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      RatioImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      RatioImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      RatioImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_mark1;
      ImageView ivMark1 = rootView.findViewById(id);
      if (ivMark1 == null) {
        break missingId;
      }

      id = R.id.iv_mark2;
      ImageView ivMark2 = rootView.findViewById(id);
      if (ivMark2 == null) {
        break missingId;
      }

      id = R.id.iv_mark3;
      ImageView ivMark3 = rootView.findViewById(id);
      if (ivMark3 == null) {
        break missingId;
      }

      id = R.id.iv_mark4;
      ImageView ivMark4 = rootView.findViewById(id);
      if (ivMark4 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // All sixteen views were found; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new VVerifDetailImgRawBinding((LinearLayout) rootView, fl1, fl2, fl3, fl4, iv1, iv2,
          iv3, iv4, ivMark1, ivMark2, ivMark3, ivMark4, tv1, tv2, tv3, tv4);
    }
    // Converts the id left in id after the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
