/*
 * Binds fragment_my_cust_dial: a ConstraintLayout root with a Guideline, three floating action
 * buttons, a TextView and two views that are wrapped in their own binding types. Plain views are
 * found by id and stored directly. The other two are found by id and passed to
 * LayoutDialerBinding.bind and TopTitleBarBinding.bind, and the returned bindings are stored
 * instead of the raw views. Any missing view stops bind with an exception naming it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMyCustDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view, so it is found by id like any other child.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final FloatingActionButton btnCall;

  @NonNull
  public final ExtendedFloatingActionButton btnDel;

  @NonNull
  public final ExtendedFloatingActionButton btnPaste;

  /**
   * Holds the result of LayoutDialerBinding.bind on the view with id layout_dialer rather than
   * that view itself.
   */
  @NonNull
  public final LayoutDialerBinding layoutDialer;

  @NonNull
  public final TopTitleBarBinding topTitleBar;

  @NonNull
  public final TextView txtNumber;

  private FragmentMyCustDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull FloatingActionButton btnCall,
      @NonNull ExtendedFloatingActionButton btnDel,
      @NonNull ExtendedFloatingActionButton btnPaste,
      @NonNull LayoutDialerBinding layoutDialer, @NonNull TopTitleBarBinding topTitleBar,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.btnCall = btnCall;
    this.btnDel = btnDel;
    this.btnPaste = btnPaste;
    this.layoutDialer = layoutDialer;
    this.topTitleBar = topTitleBar;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCustDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCustDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_cust_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCustDialBinding bind(@NonNull View rootView) {
    // CHECKSTYLE:OFF
    // Leaving the block early keeps id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_call;
      FloatingActionButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_del;
      ExtendedFloatingActionButton btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      ExtendedFloatingActionButton btnPaste = rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.layout_dialer;
      // Looked up as a plain View, since only its presence is checked here before it is handed to
      // the nested bind.
      View layoutDialer = rootView.findViewById(id);
      if (layoutDialer == null) {
        break missingId;
      }
      // Runs before the next lookup, so if the nested bind throws, that exception leaves bind
      // directly instead of reaching the throw below, even though id still holds
      // R.id.layout_dialer.
      LayoutDialerBinding binding_layoutDialer = LayoutDialerBinding.bind(layoutDialer);

      id = R.id.top_title_bar;
      View topTitleBar = rootView.findViewById(id);
      if (topTitleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_topTitleBar = TopTitleBarBinding.bind(topTitleBar);

      id = R.id.txt_number;
      TextView txtNumber = rootView.findViewById(id);
      if (txtNumber == null) {
        break missingId;
      }

      // Reached only after all seven lookups and both nested binds succeed; the cast requires the
      // root to be a ConstraintLayout.
      return new FragmentMyCustDialBinding((ConstraintLayout) rootView, bottomGuideline, btnCall,
          btnDel, btnPaste, binding_layoutDialer, binding_topTitleBar, txtNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
