/*
 * Wraps the LinearLayout inflated from module_publish_verifier_result, which exposes no child
 * views, so the binding holds just the root returned by getRoot. Both inflate overloads delegate
 * to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModulePublishVerifierResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModulePublishVerifierResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePublishVerifierResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePublishVerifierResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached, and the addView below attaches it only on request,
    // requiring a non-null parent.
    View root = inflater.inflate(R.layout.module_publish_verifier_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePublishVerifierResultBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A root of another type passes it and fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModulePublishVerifierResultBinding((LinearLayout) rootView);
  }
}
