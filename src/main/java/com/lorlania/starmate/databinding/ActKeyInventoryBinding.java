/*
 * Holds direct references to the views the act_key_inventory layout needs, so screen code can
 * reach them without repeated lookups. The inflate methods build the view tree from that layout
 * and hand its root to bind. bind finds each required view by ID, wraps the included title bar in
 * its own binding, and passes everything to the private constructor. Because bind is the only
 * caller of that constructor and stops at the first absent view, a returned binding never holds a
 * null field, and a layout lacking any listed ID fails with a NullPointerException that names that
 * ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;
import com.lorlania.starmate.keybox.box.view.ScrollablePanel;

/**
 * Instances cannot change once built: every field is final and set exactly once in the
 * constructor, so a binding stays tied to the one view tree it was bound to.
 */
public final class ActKeyInventoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator boxIndicator;

  @NonNull
  public final Button btnTransferBox;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout posTotalLayout;

  @NonNull
  public final LinearLayout tagDetailLayout;

  @NonNull
  public final FrameLayout tagFrame;

  /**
   * Custom panel type from this app's keybox package; bind casts the found view to it, so the
   * layout must declare that class or a subclass under tag_panel_content.
   */
  @NonNull
  public final ScrollablePanel tagPanelContent;

  @NonNull
  public final LinearLayout tagPanelLayout;

  /**
   * Not a raw view but a nested binding built from the view found under title_bar, giving access
   * to the title bar's own children.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtCountAtShop;

  @NonNull
  public final TextView txtCountForbid;

  @NonNull
  public final TextView txtCountLend;

  @NonNull
  public final TextView txtCountLendOut;

  @NonNull
  public final TextView txtCountLost;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTotal;

  private ActKeyInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator boxIndicator, @NonNull Button btnTransferBox, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout posTotalLayout,
      @NonNull LinearLayout tagDetailLayout, @NonNull FrameLayout tagFrame,
      @NonNull ScrollablePanel tagPanelContent, @NonNull LinearLayout tagPanelLayout,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtCountAtShop,
      @NonNull TextView txtCountForbid, @NonNull TextView txtCountLend,
      @NonNull TextView txtCountLendOut, @NonNull TextView txtCountLost,
      @NonNull TextView txtShopName, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.boxIndicator = boxIndicator;
    this.btnTransferBox = btnTransferBox;
    this.line1 = line1;
    this.line2 = line2;
    this.posTotalLayout = posTotalLayout;
    this.tagDetailLayout = tagDetailLayout;
    this.tagFrame = tagFrame;
    this.tagPanelContent = tagPanelContent;
    this.tagPanelLayout = tagPanelLayout;
    this.titleBar = titleBar;
    this.txtCountAtShop = txtCountAtShop;
    this.txtCountForbid = txtCountForbid;
    this.txtCountLend = txtCountLend;
    this.txtCountLendOut = txtCountLendOut;
    this.txtCountLost = txtCountLost;
    this.txtShopName = txtShopName;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActKeyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActKeyInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards. This way bind receives the layout root
    // rather than the parent, and the inflater can still use the parent to build layout params. A
    // true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.act_key_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActKeyInventoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the offending ID, skipping
    // the constructor and falling through to the error path. Lookups run in alphabetical ID order,
    // so if line_1 and txt_total are both absent, only line_1 is reported.
    missingId: {
      id = R.id.box_indicator;
      MagicIndicator boxIndicator = (MagicIndicator) rootView.findViewById(id);
      if (boxIndicator == null) {
        break missingId;
      }

      id = R.id.btn_transfer_box;
      Button btnTransferBox = (Button) rootView.findViewById(id);
      if (btnTransferBox == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pos_total_layout;
      LinearLayout posTotalLayout = (LinearLayout) rootView.findViewById(id);
      if (posTotalLayout == null) {
        break missingId;
      }

      id = R.id.tag_detail_layout;
      LinearLayout tagDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (tagDetailLayout == null) {
        break missingId;
      }

      id = R.id.tag_frame;
      FrameLayout tagFrame = (FrameLayout) rootView.findViewById(id);
      if (tagFrame == null) {
        break missingId;
      }

      id = R.id.tag_panel_content;
      ScrollablePanel tagPanelContent = (ScrollablePanel) rootView.findViewById(id);
      if (tagPanelContent == null) {
        break missingId;
      }

      id = R.id.tag_panel_layout;
      LinearLayout tagPanelLayout = (LinearLayout) rootView.findViewById(id);
      if (tagPanelLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested title bar binding is built inside the block, before the remaining text views
      // are checked; anything thrown by TopTitleBarBinding.bind escapes as is rather than as the
      // missing-ID message.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_count_at_shop;
      TextView txtCountAtShop = (TextView) rootView.findViewById(id);
      if (txtCountAtShop == null) {
        break missingId;
      }

      id = R.id.txt_count_forbid;
      TextView txtCountForbid = (TextView) rootView.findViewById(id);
      if (txtCountForbid == null) {
        break missingId;
      }

      id = R.id.txt_count_lend;
      TextView txtCountLend = (TextView) rootView.findViewById(id);
      if (txtCountLend == null) {
        break missingId;
      }

      id = R.id.txt_count_lend_out;
      TextView txtCountLendOut = (TextView) rootView.findViewById(id);
      if (txtCountLendOut == null) {
        break missingId;
      }

      id = R.id.txt_count_lost;
      TextView txtCountLost = (TextView) rootView.findViewById(id);
      if (txtCountLost == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = (TextView) rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = (TextView) rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new ActKeyInventoryBinding((LinearLayout) rootView, boxIndicator, btnTransferBox,
          line1, line2, posTotalLayout, tagDetailLayout, tagFrame, tagPanelContent, tagPanelLayout,
          binding_titleBar, txtCountAtShop, txtCountForbid, txtCountLend, txtCountLendOut,
          txtCountLost, txtShopName, txtTotal);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message; this
    // runs only after a break, so id is set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
