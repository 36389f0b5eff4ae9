/*
 * Wraps the activity_contactlist layout in one object whose final fields are its EditText,
 * IndexNaviBar and PinnedSectionListView. inflate builds the tree and calls bind on the root. bind
 * looks up the three ids in order, throws naming the first one missing, and otherwise constructs
 * the instance with all fields non-null. getRoot returns the LinearLayout root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

public final class ActivityContactlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBox;

  @NonNull
  public final IndexNaviBar indexNaviBar;

  @NonNull
  public final PinnedSectionListView lvContactlistContacts;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private ActivityContactlistBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchBox, @NonNull IndexNaviBar indexNaviBar,
      @NonNull PinnedSectionListView lvContactlistContacts) {
    this.rootView = rootView;
    this.etSearchBox = etSearchBox;
    this.indexNaviBar = indexNaviBar;
    this.lvContactlistContacts = lvContactlistContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. A non-null parent is still needed
    // for addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contactlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_search_box;
      EditText etSearchBox = rootView.findViewById(id);
      if (etSearchBox == null) {
        break missingId;
      }

      // The id is searched only within this root and its descendants, so a matching id elsewhere
      // in the window does not satisfy it. If it is absent, id already holds it when the break
      // fires.
      id = R.id.index_navi_bar;
      IndexNaviBar indexNaviBar = rootView.findViewById(id);
      if (indexNaviBar == null) {
        break missingId;
      }

      id = R.id.lv_contactlist_contacts;
      PinnedSectionListView lvContactlistContacts = rootView.findViewById(id);
      if (lvContactlistContacts == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityContactlistBinding((LinearLayout) rootView, etSearchBox, indexNaviBar,
          lvContactlistContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
