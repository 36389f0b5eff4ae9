/*
 * Gives typed access to the dial pad layout. inflate loads R.layout.layout_dialer and passes the
 * root to bind, which finds each key view by id and hands them to the private constructor, so
 * instances are created only through bind. The binding holds the root ConstraintLayout and 21
 * TextViews: digit keys 0 to 9, letter labels for 0 and 2 to 9 (there is none for 1), and the
 * asterisk and hashtag keys. All references are final, so a binding stays tied to the one view
 * tree it was built from, and inflating again needs a new binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutDialerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialpad0;

  @NonNull
  public final TextView dialpad0Letters;

  /**
   * Key 1 has no letters field, unlike keys 0 and 2 to 9, so code looping over the digit keys
   * cannot assume a label exists for every digit.
   */
  @NonNull
  public final TextView dialpad1;

  @NonNull
  public final TextView dialpad2;

  @NonNull
  public final TextView dialpad2Letters;

  @NonNull
  public final TextView dialpad3;

  @NonNull
  public final TextView dialpad3Letters;

  @NonNull
  public final TextView dialpad4;

  @NonNull
  public final TextView dialpad4Letters;

  @NonNull
  public final TextView dialpad5;

  @NonNull
  public final TextView dialpad5Letters;

  @NonNull
  public final TextView dialpad6;

  @NonNull
  public final TextView dialpad6Letters;

  @NonNull
  public final TextView dialpad7;

  @NonNull
  public final TextView dialpad7Letters;

  @NonNull
  public final TextView dialpad8;

  @NonNull
  public final TextView dialpad8Letters;

  @NonNull
  public final TextView dialpad9;

  @NonNull
  public final TextView dialpad9Letters;

  @NonNull
  public final TextView dialpadAsterisk;

  @NonNull
  public final TextView dialpadHashtag;

  /**
   * Takes views that bind has already resolved and does no null checks of its own, so the NonNull
   * annotations depend on bind having rejected every missing id first.
   */
  private LayoutDialerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialpad0,
      @NonNull TextView dialpad0Letters, @NonNull TextView dialpad1, @NonNull TextView dialpad2,
      @NonNull TextView dialpad2Letters, @NonNull TextView dialpad3,
      @NonNull TextView dialpad3Letters, @NonNull TextView dialpad4,
      @NonNull TextView dialpad4Letters, @NonNull TextView dialpad5,
      @NonNull TextView dialpad5Letters, @NonNull TextView dialpad6,
      @NonNull TextView dialpad6Letters, @NonNull TextView dialpad7,
      @NonNull TextView dialpad7Letters, @NonNull TextView dialpad8,
      @NonNull TextView dialpad8Letters, @NonNull TextView dialpad9,
      @NonNull TextView dialpad9Letters, @NonNull TextView dialpadAsterisk,
      @NonNull TextView dialpadHashtag) {
    this.rootView = rootView;
    this.dialpad0 = dialpad0;
    this.dialpad0Letters = dialpad0Letters;
    this.dialpad1 = dialpad1;
    this.dialpad2 = dialpad2;
    this.dialpad2Letters = dialpad2Letters;
    this.dialpad3 = dialpad3;
    this.dialpad3Letters = dialpad3Letters;
    this.dialpad4 = dialpad4;
    this.dialpad4Letters = dialpad4Letters;
    this.dialpad5 = dialpad5;
    this.dialpad5Letters = dialpad5Letters;
    this.dialpad6 = dialpad6;
    this.dialpad6Letters = dialpad6Letters;
    this.dialpad7 = dialpad7;
    this.dialpad7Letters = dialpad7Letters;
    this.dialpad8 = dialpad8;
    this.dialpad8Letters = dialpad8Letters;
    this.dialpad9 = dialpad9;
    this.dialpad9Letters = dialpad9Letters;
    this.dialpadAsterisk = dialpadAsterisk;
    this.dialpadHashtag = dialpadHashtag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container; the caller must
   * add getRoot to a view group itself.
   */
  @NonNull
  public static LayoutDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * The inflater is called with attachToRoot false so that it returns the layout root itself, with
   * LayoutParams built from parent when one is given, and the add is done afterwards.
   */
  @NonNull
  public static LayoutDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in field order. findViewById searches rootView and its descendants, and assigning
   * the result to TextView throws ClassCastException if the view with that id has another type.
   * For a layout lacking dialpad_3_letters, the first six lookups succeed, id is left as
   * R.id.dialpad_3_letters, and the break skips the return, so the message carries that resource
   * name.
   */
  @NonNull
  public static LayoutDialerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves this labeled block with id still holding the lookup that failed; this is the
    // only way to reach the throw below.
    missingId: {
      id = R.id.dialpad_0;
      TextView dialpad0 = rootView.findViewById(id);
      if (dialpad0 == null) {
        break missingId;
      }

      id = R.id.dialpad_0_letters;
      TextView dialpad0Letters = rootView.findViewById(id);
      if (dialpad0Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_1;
      TextView dialpad1 = rootView.findViewById(id);
      if (dialpad1 == null) {
        break missingId;
      }

      id = R.id.dialpad_2;
      TextView dialpad2 = rootView.findViewById(id);
      if (dialpad2 == null) {
        break missingId;
      }

      id = R.id.dialpad_2_letters;
      TextView dialpad2Letters = rootView.findViewById(id);
      if (dialpad2Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_3;
      TextView dialpad3 = rootView.findViewById(id);
      if (dialpad3 == null) {
        break missingId;
      }

      id = R.id.dialpad_3_letters;
      TextView dialpad3Letters = rootView.findViewById(id);
      if (dialpad3Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_4;
      TextView dialpad4 = rootView.findViewById(id);
      if (dialpad4 == null) {
        break missingId;
      }

      id = R.id.dialpad_4_letters;
      TextView dialpad4Letters = rootView.findViewById(id);
      if (dialpad4Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_5;
      TextView dialpad5 = rootView.findViewById(id);
      if (dialpad5 == null) {
        break missingId;
      }

      id = R.id.dialpad_5_letters;
      TextView dialpad5Letters = rootView.findViewById(id);
      if (dialpad5Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_6;
      TextView dialpad6 = rootView.findViewById(id);
      if (dialpad6 == null) {
        break missingId;
      }

      id = R.id.dialpad_6_letters;
      TextView dialpad6Letters = rootView.findViewById(id);
      if (dialpad6Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_7;
      TextView dialpad7 = rootView.findViewById(id);
      if (dialpad7 == null) {
        break missingId;
      }

      id = R.id.dialpad_7_letters;
      TextView dialpad7Letters = rootView.findViewById(id);
      if (dialpad7Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_8;
      TextView dialpad8 = rootView.findViewById(id);
      if (dialpad8 == null) {
        break missingId;
      }

      id = R.id.dialpad_8_letters;
      TextView dialpad8Letters = rootView.findViewById(id);
      if (dialpad8Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_9;
      TextView dialpad9 = rootView.findViewById(id);
      if (dialpad9 == null) {
        break missingId;
      }

      id = R.id.dialpad_9_letters;
      TextView dialpad9Letters = rootView.findViewById(id);
      if (dialpad9Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_asterisk;
      TextView dialpadAsterisk = rootView.findViewById(id);
      if (dialpadAsterisk == null) {
        break missingId;
      }

      id = R.id.dialpad_hashtag;
      TextView dialpadHashtag = rootView.findViewById(id);
      if (dialpadHashtag == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views, and the ConstraintLayout cast of rootView
      // happens only here, after the lookups.
      return new LayoutDialerBinding((ConstraintLayout) rootView, dialpad0, dialpad0Letters,
          dialpad1, dialpad2, dialpad2Letters, dialpad3, dialpad3Letters, dialpad4, dialpad4Letters,
          dialpad5, dialpad5Letters, dialpad6, dialpad6Letters, dialpad7, dialpad7Letters, dialpad8,
          dialpad8Letters, dialpad9, dialpad9Letters, dialpadAsterisk, dialpadHashtag);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message. The exception type is NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
