/*
 * Wraps the inflated splash layout so callers hold its root as a typed FrameLayout. Both inflate
 * overloads inflate act_splash without attaching it, add it to the parent only on request, and
 * hand the view to bind, which checks it for null and casts it.
 */
package com.lorlania.fstarbroker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.fstarbroker.R;

/**
 * The root of act_splash, which the splash screen paints.
 */
public final class ActSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActSplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the binding adds the view itself when asked. With
    // attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a FrameLayout throws ClassCastException here.
    return new ActSplashBinding((FrameLayout) rootView);
  }
}
