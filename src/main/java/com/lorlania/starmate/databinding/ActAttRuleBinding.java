/*
 * Binds the act_att_rule layout, a LinearLayout root that holds a single rule text view and an
 * included title bar. The title bar is wrapped in its own TopTitleBarBinding instead of being
 * exposed as a plain view. inflate always ends in bind, which checks both children and builds the
 * nested binding before it creates this object.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActAttRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the title bar's own children are reached through titleBar and not through
   * fields on this class.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtRule;

  private ActAttRuleBinding(@NonNull LinearLayout rootView, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtRule) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.txtRule = txtRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_att_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The included layout's root is found by the include's ID, so the include tag must keep
      // title_bar as its id.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before txt_rule is checked, so the title bar's own lookups run even if bind later
      // throws for a missing txtRule.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_rule;
      TextView txtRule = rootView.findViewById(id);
      if (txtRule == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActAttRuleBinding((LinearLayout) rootView, binding_titleBar, txtRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
