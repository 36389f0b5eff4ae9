/*
 * View binding for the act_about layout. inflate creates the view tree, attaches it only on
 * request and passes it to bind. bind looks up each required child by id and builds the binding.
 * At the first missing id, bind throws a NullPointerException naming that resource, so a layout
 * change that drops or renames one of these views fails at binding time.
 */
package com.lorlania.fstarbroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.fstarbroker.R;

/**
 * Typed references to the views in act_about.
 */
public final class ActAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLeftGroup;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView btnWeblink;

  @NonNull
  public final TextView btnServicePhone;

  private ActAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLeftGroup, @NonNull TextView txtVersion, @NonNull TextView btnWeblink, @NonNull TextView btnServicePhone) {
    this.rootView = rootView;
    this.titleLeftGroup = titleLeftGroup;
    this.txtVersion = txtVersion;
    this.btnWeblink = btnWeblink;
    this.btnServicePhone = btnServicePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that addView below does the attaching, while a non-null
    // parent still supplies the root's layout params. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. The code after the block turns that id into its resource name.
    missingId: {
      id = R.id.title_left_group;
      LinearLayout titleLeftGroup = rootView.findViewById(id);
      if (titleLeftGroup == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.btn_weblink;
      TextView btnWeblink = rootView.findViewById(id);
      if (btnWeblink == null) {
        break missingId;
      }

      id = R.id.btn_service_phone;
      TextView btnServicePhone = rootView.findViewById(id);
      if (btnServicePhone == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ActAboutBinding((LinearLayout) rootView, titleLeftGroup, txtVersion, btnWeblink, btnServicePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
