/*
 * Gives direct references to the views of the activity_probebyroad layout, so callers don't have
 * to look each one up again. A caller either uses one of the two inflate methods, which build the
 * view tree and pass it to bind, or hands an existing tree straight to bind. bind looks up all
 * fifteen required ids under the root. It builds the object through the private constructor only
 * when every one is found. The first id that is absent stops the lookup and throws a
 * NullPointerException naming it, and the root itself must be a LinearLayout because bind casts it
 * to one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityProbebyroadBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; it is the very object that was passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is TextView, so the view at this id must be a TextView or a subclass; a view
   * of another type fails with ClassCastException at the assignment in bind instead of coming back
   * as null.
   */
  @NonNull
  public final TextView etProbeBuildname;

  @NonNull
  public final EditText etProbeName;

  @NonNull
  public final ImageView ivProbeName;

  @NonNull
  public final ImageView ivProbeRoadSource;

  @NonNull
  public final LinearLayout llProbeChosebuild;

  @NonNull
  public final LinearLayout llProbeRoad;

  @NonNull
  public final LinearLayout llProbeRoadName;

  @NonNull
  public final LinearLayout llProbeRoadPhone;

  @NonNull
  public final LinearLayout llProbebyroadCustormerFrom;

  @NonNull
  public final TextView tvProbeRoadNameFlag;

  @NonNull
  public final TextView tvProbeRoadPhone;

  @NonNull
  public final TextView tvProbeRoadPhoneFlag;

  @NonNull
  public final TextView tvProbeRoadProbe;

  @NonNull
  public final TextView tvProbeRoadSourceFlag;

  @NonNull
  public final TextView tvProbebyroadCustormerFrom;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores the references.
   */
  private ActivityProbebyroadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etProbeBuildname, @NonNull EditText etProbeName,
      @NonNull ImageView ivProbeName, @NonNull ImageView ivProbeRoadSource,
      @NonNull LinearLayout llProbeChosebuild, @NonNull LinearLayout llProbeRoad,
      @NonNull LinearLayout llProbeRoadName, @NonNull LinearLayout llProbeRoadPhone,
      @NonNull LinearLayout llProbebyroadCustormerFrom, @NonNull TextView tvProbeRoadNameFlag,
      @NonNull TextView tvProbeRoadPhone, @NonNull TextView tvProbeRoadPhoneFlag,
      @NonNull TextView tvProbeRoadProbe, @NonNull TextView tvProbeRoadSourceFlag,
      @NonNull TextView tvProbebyroadCustormerFrom) {
    this.rootView = rootView;
    this.etProbeBuildname = etProbeBuildname;
    this.etProbeName = etProbeName;
    this.ivProbeName = ivProbeName;
    this.ivProbeRoadSource = ivProbeRoadSource;
    this.llProbeChosebuild = llProbeChosebuild;
    this.llProbeRoad = llProbeRoad;
    this.llProbeRoadName = llProbeRoadName;
    this.llProbeRoadPhone = llProbeRoadPhone;
    this.llProbebyroadCustormerFrom = llProbebyroadCustormerFrom;
    this.tvProbeRoadNameFlag = tvProbeRoadNameFlag;
    this.tvProbeRoadPhone = tvProbeRoadPhone;
    this.tvProbeRoadPhoneFlag = tvProbeRoadPhoneFlag;
    this.tvProbeRoadProbe = tvProbeRoadProbe;
    this.tvProbeRoadSourceFlag = tvProbeRoadSourceFlag;
    this.tvProbebyroadCustormerFrom = tvProbebyroadCustormerFrom;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast applied to the
   * root in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's layout parameters are not built for
   * any container.
   */
  @NonNull
  public static ActivityProbebyroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced directly by
   * addView.
   */
  @NonNull
  public static ActivityProbebyroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent is still passed so the root's layout parameters suit that container, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_probebyroad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProbebyroadBinding bind(@NonNull View rootView) {
    // Keeps the id looked up most recently, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // error code below. The order of lookups is fixed, so when several ids are missing only the
    // first in this order is reported.
    missingId: {
      id = R.id.et_probe_buildname;
      // findViewById searches rootView and its descendants and gives null when nothing in that
      // subtree carries the id.
      TextView etProbeBuildname = rootView.findViewById(id);
      if (etProbeBuildname == null) {
        break missingId;
      }

      id = R.id.et_probe_name;
      EditText etProbeName = rootView.findViewById(id);
      if (etProbeName == null) {
        break missingId;
      }

      id = R.id.iv_probe_name;
      ImageView ivProbeName = rootView.findViewById(id);
      if (ivProbeName == null) {
        break missingId;
      }

      id = R.id.iv_probe_road_source;
      ImageView ivProbeRoadSource = rootView.findViewById(id);
      if (ivProbeRoadSource == null) {
        break missingId;
      }

      id = R.id.ll_probe_chosebuild;
      LinearLayout llProbeChosebuild = rootView.findViewById(id);
      if (llProbeChosebuild == null) {
        break missingId;
      }

      id = R.id.ll_probe_road;
      LinearLayout llProbeRoad = rootView.findViewById(id);
      if (llProbeRoad == null) {
        break missingId;
      }

      id = R.id.ll_probe_road_name;
      LinearLayout llProbeRoadName = rootView.findViewById(id);
      if (llProbeRoadName == null) {
        break missingId;
      }

      id = R.id.ll_probe_road_phone;
      LinearLayout llProbeRoadPhone = rootView.findViewById(id);
      if (llProbeRoadPhone == null) {
        break missingId;
      }

      id = R.id.ll_probebyroad_custormer_from;
      LinearLayout llProbebyroadCustormerFrom = rootView.findViewById(id);
      if (llProbebyroadCustormerFrom == null) {
        break missingId;
      }

      id = R.id.tv_probe_road_name_flag;
      TextView tvProbeRoadNameFlag = rootView.findViewById(id);
      if (tvProbeRoadNameFlag == null) {
        break missingId;
      }

      id = R.id.tv_probe_road_phone;
      TextView tvProbeRoadPhone = rootView.findViewById(id);
      if (tvProbeRoadPhone == null) {
        break missingId;
      }

      id = R.id.tv_probe_road_phone_flag;
      TextView tvProbeRoadPhoneFlag = rootView.findViewById(id);
      if (tvProbeRoadPhoneFlag == null) {
        break missingId;
      }

      id = R.id.tv_probe_road_probe;
      TextView tvProbeRoadProbe = rootView.findViewById(id);
      if (tvProbeRoadProbe == null) {
        break missingId;
      }

      id = R.id.tv_probe_road_source_flag;
      TextView tvProbeRoadSourceFlag = rootView.findViewById(id);
      if (tvProbeRoadSourceFlag == null) {
        break missingId;
      }

      id = R.id.tv_probebyroad_custormer_from;
      TextView tvProbebyroadCustormerFrom = rootView.findViewById(id);
      if (tvProbebyroadCustormerFrom == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityProbebyroadBinding((LinearLayout) rootView, etProbeBuildname, etProbeName,
          ivProbeName, ivProbeRoadSource, llProbeChosebuild, llProbeRoad, llProbeRoadName,
          llProbeRoadPhone, llProbebyroadCustormerFrom, tvProbeRoadNameFlag, tvProbeRoadPhone,
          tvProbeRoadPhoneFlag, tvProbeRoadProbe, tvProbeRoadSourceFlag, tvProbebyroadCustormerFrom);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // et_probe_name was the first one missing, the message ends with its id/et_probe_name entry
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
