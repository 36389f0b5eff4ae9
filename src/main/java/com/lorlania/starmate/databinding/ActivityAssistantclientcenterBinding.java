/*
 * Binds activity_assistantclientcenter, exposing an EditText, a LinearLayout and a TextView under
 * a LinearLayout root. inflate creates the tree and passes its root to bind. bind checks the three
 * IDs in field order and builds the holder only if all three are found.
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

public final class ActivityAssistantclientcenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etClientcenterSeatch;

  @NonNull
  public final LinearLayout llClientcenterImg;

  @NonNull
  public final TextView tvClientcenterSearch;

  private ActivityAssistantclientcenterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etClientcenterSeatch, @NonNull LinearLayout llClientcenterImg,
      @NonNull TextView tvClientcenterSearch) {
    this.rootView = rootView;
    this.etClientcenterSeatch = etClientcenterSeatch;
    this.llClientcenterImg = llClientcenterImg;
    this.tvClientcenterSearch = tvClientcenterSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantclientcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_* attributes and returns the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantclientcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout root for bind. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_assistantclientcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantclientcenterBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks here with id still naming the view being checked, so only the first
    // missing ID in order is reported.
    missingId: {
      // The resource name et_clientcenter_seatch must match the layout exactly; any other spelling
      // makes findViewById return null and the error path names this ID.
      id = R.id.et_clientcenter_seatch;
      EditText etClientcenterSeatch = rootView.findViewById(id);
      if (etClientcenterSeatch == null) {
        break missingId;
      }

      id = R.id.ll_clientcenter_img;
      LinearLayout llClientcenterImg = rootView.findViewById(id);
      if (llClientcenterImg == null) {
        break missingId;
      }

      id = R.id.tv_clientcenter_search;
      TextView tvClientcenterSearch = rootView.findViewById(id);
      if (tvClientcenterSearch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Arguments follow the field order.
      return new ActivityAssistantclientcenterBinding((LinearLayout) rootView, etClientcenterSeatch,
          llClientcenterImg, tvClientcenterSearch);
    }
    // If only tv_clientcenter_search is absent, the first two checks pass and the message ends in
    // ":id/tv_clientcenter_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
