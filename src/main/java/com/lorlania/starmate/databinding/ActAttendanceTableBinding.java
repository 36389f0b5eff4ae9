/*
 * Binds the attendance table layout to typed view references so callers reach its widgets without
 * repeated lookups. Either inflate overload builds the tree from R.layout.act_attendance_table and
 * hands it to bind, which finds thirty views by id in a fixed order, wraps the title bar in its
 * own TopTitleBarBinding, and passes them all to the private constructor. Callers that already
 * hold an inflated tree can call bind directly. The first id that bind cannot find stops the
 * lookups and is reported by resource name in a NullPointerException, so the constructor only ever
 * receives a complete set of views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.table.AttMonthViewFull;

public final class ActAttendanceTableBinding implements ViewBinding {
  /**
   * The outer LinearLayout that bind received and getRoot returns; not to be confused with the
   * public rootView field, which is a NestedScrollView found inside it by the id root_view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * The month grid is the app's own AttMonthViewFull type; if the layout declared another view
   * type at calendarLayout, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final AttMonthViewFull calendarLayout;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final ImageView imgAskForLeave;

  @NonNull
  public final ImageView imgAtt;

  @NonNull
  public final ImageView imgEarlyLeave;

  @NonNull
  public final ImageView imgHoliday;

  @NonNull
  public final ImageView imgLate;

  @NonNull
  public final ImageView imgNoAttend;

  @NonNull
  public final ImageView imgRest;

  @NonNull
  public final RelativeLayout rlTool;

  /**
   * A NestedScrollView found by the id root_view inside the outer layout; it is a child view, not
   * what getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Holds a nested binding rather than a raw view, so the title bar's own widgets are reached
   * through titleBar's fields.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView txtAskForLeave;

  @NonNull
  public final TextView txtAtt;

  @NonNull
  public final TextView txtEarlyLeave;

  @NonNull
  public final TextView txtHoliday;

  @NonNull
  public final TextView txtLate;

  @NonNull
  public final TextView txtMoneyAskForLeave;

  @NonNull
  public final TextView txtMoneyEarlyLeave;

  @NonNull
  public final TextView txtMoneyLate;

  @NonNull
  public final TextView txtMoneyNoAttend;

  @NonNull
  public final TextView txtMoneyRest;

  @NonNull
  public final TextView txtNoAttend;

  @NonNull
  public final TextView txtNotice;

  @NonNull
  public final TextView txtRest;

  @NonNull
  public final TextView txtYearMonth;

  /**
   * Only stores references; bind is the sole caller and has already null-checked every argument.
   */
  private ActAttendanceTableBinding(@NonNull LinearLayout rootView_, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull AttMonthViewFull calendarLayout,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull ImageView imgAskForLeave, @NonNull ImageView imgAtt,
      @NonNull ImageView imgEarlyLeave, @NonNull ImageView imgHoliday, @NonNull ImageView imgLate,
      @NonNull ImageView imgNoAttend, @NonNull ImageView imgRest, @NonNull RelativeLayout rlTool,
      @NonNull NestedScrollView rootView, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView tvCurrentDay, @NonNull TextView txtAskForLeave, @NonNull TextView txtAtt,
      @NonNull TextView txtEarlyLeave, @NonNull TextView txtHoliday, @NonNull TextView txtLate,
      @NonNull TextView txtMoneyAskForLeave, @NonNull TextView txtMoneyEarlyLeave,
      @NonNull TextView txtMoneyLate, @NonNull TextView txtMoneyNoAttend,
      @NonNull TextView txtMoneyRest, @NonNull TextView txtNoAttend, @NonNull TextView txtNotice,
      @NonNull TextView txtRest, @NonNull TextView txtYearMonth) {
    this.rootView_ = rootView_;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.calendarLayout = calendarLayout;
    this.flCurrent = flCurrent;
    this.ibCalendar = ibCalendar;
    this.imgAskForLeave = imgAskForLeave;
    this.imgAtt = imgAtt;
    this.imgEarlyLeave = imgEarlyLeave;
    this.imgHoliday = imgHoliday;
    this.imgLate = imgLate;
    this.imgNoAttend = imgNoAttend;
    this.imgRest = imgRest;
    this.rlTool = rlTool;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCurrentDay = tvCurrentDay;
    this.txtAskForLeave = txtAskForLeave;
    this.txtAtt = txtAtt;
    this.txtEarlyLeave = txtEarlyLeave;
    this.txtHoliday = txtHoliday;
    this.txtLate = txtLate;
    this.txtMoneyAskForLeave = txtMoneyAskForLeave;
    this.txtMoneyEarlyLeave = txtMoneyEarlyLeave;
    this.txtMoneyLate = txtMoneyLate;
    this.txtMoneyNoAttend = txtMoneyNoAttend;
    this.txtMoneyRest = txtMoneyRest;
    this.txtNoAttend = txtNoAttend;
    this.txtNotice = txtNotice;
    this.txtRest = txtRest;
    this.txtYearMonth = txtYearMonth;
  }

  /**
   * Returns the outer LinearLayout, the view to place on screen; the narrower return type
   * overrides ViewBinding.getRoot's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; see the
   * three-argument overload.
   */
  @NonNull
  public static ActAttendanceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from that container, while
   * the false flag keeps the inflater from attaching it; attaching is done below by addView
   * instead. If attachToParent is true, parent must be non-null or the call on it throws
   * NullPointerException.
   */
  @NonNull
  public static ActAttendanceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_attendance_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up views under the given root; findViewById also matches the root itself. Example: if
   * img_late were absent, the lookups from btn_left through img_holiday succeed, the break at
   * img_late skips the rest, and the exception names img_late's resource.
   */
  @NonNull
  public static ActAttendanceTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The block ends in a return, so control reaches the lines after it only through a break; id
    // then holds the id of the first view not found, because each id is assigned just before its
    // lookup.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      AttMonthViewFull calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = rootView.findViewById(id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = rootView.findViewById(id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.img_ask_for_leave;
      ImageView imgAskForLeave = rootView.findViewById(id);
      if (imgAskForLeave == null) {
        break missingId;
      }

      id = R.id.img_att;
      ImageView imgAtt = rootView.findViewById(id);
      if (imgAtt == null) {
        break missingId;
      }

      id = R.id.img_early_leave;
      ImageView imgEarlyLeave = rootView.findViewById(id);
      if (imgEarlyLeave == null) {
        break missingId;
      }

      id = R.id.img_holiday;
      ImageView imgHoliday = rootView.findViewById(id);
      if (imgHoliday == null) {
        break missingId;
      }

      id = R.id.img_late;
      ImageView imgLate = rootView.findViewById(id);
      if (imgLate == null) {
        break missingId;
      }

      id = R.id.img_no_attend;
      ImageView imgNoAttend = rootView.findViewById(id);
      if (imgNoAttend == null) {
        break missingId;
      }

      id = R.id.img_rest;
      ImageView imgRest = rootView.findViewById(id);
      if (imgRest == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter already uses rootView; this is the inner scroll
      // view, not the bind root.
      NestedScrollView rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar view is null-checked before it is wrapped, so TopTitleBarBinding.bind always
      // receives a real view.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.tv_current_day;
      TextView tvCurrentDay = rootView.findViewById(id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.txt_ask_for_leave;
      TextView txtAskForLeave = rootView.findViewById(id);
      if (txtAskForLeave == null) {
        break missingId;
      }

      id = R.id.txt_att;
      TextView txtAtt = rootView.findViewById(id);
      if (txtAtt == null) {
        break missingId;
      }

      id = R.id.txt_early_leave;
      TextView txtEarlyLeave = rootView.findViewById(id);
      if (txtEarlyLeave == null) {
        break missingId;
      }

      id = R.id.txt_holiday;
      TextView txtHoliday = rootView.findViewById(id);
      if (txtHoliday == null) {
        break missingId;
      }

      id = R.id.txt_late;
      TextView txtLate = rootView.findViewById(id);
      if (txtLate == null) {
        break missingId;
      }

      id = R.id.txt_money_ask_for_leave;
      TextView txtMoneyAskForLeave = rootView.findViewById(id);
      if (txtMoneyAskForLeave == null) {
        break missingId;
      }

      id = R.id.txt_money_early_leave;
      TextView txtMoneyEarlyLeave = rootView.findViewById(id);
      if (txtMoneyEarlyLeave == null) {
        break missingId;
      }

      id = R.id.txt_money_late;
      TextView txtMoneyLate = rootView.findViewById(id);
      if (txtMoneyLate == null) {
        break missingId;
      }

      id = R.id.txt_money_no_attend;
      TextView txtMoneyNoAttend = rootView.findViewById(id);
      if (txtMoneyNoAttend == null) {
        break missingId;
      }

      id = R.id.txt_money_rest;
      TextView txtMoneyRest = rootView.findViewById(id);
      if (txtMoneyRest == null) {
        break missingId;
      }

      id = R.id.txt_no_attend;
      TextView txtNoAttend = rootView.findViewById(id);
      if (txtNoAttend == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      TextView txtNotice = rootView.findViewById(id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.txt_rest;
      TextView txtRest = rootView.findViewById(id);
      if (txtRest == null) {
        break missingId;
      }

      id = R.id.txt_year_month;
      TextView txtYearMonth = rootView.findViewById(id);
      if (txtYearMonth == null) {
        break missingId;
      }

      // The root cast happens only after all thirty lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view error.
      return new ActAttendanceTableBinding((LinearLayout) rootView, btnLeft, btnRight,
          calendarLayout, flCurrent, ibCalendar, imgAskForLeave, imgAtt, imgEarlyLeave, imgHoliday,
          imgLate, imgNoAttend, imgRest, rlTool, rootView2, binding_titleBar, tvCurrentDay,
          txtAskForLeave, txtAtt, txtEarlyLeave, txtHoliday, txtLate, txtMoneyAskForLeave,
          txtMoneyEarlyLeave, txtMoneyLate, txtMoneyNoAttend, txtMoneyRest, txtNoAttend, txtNotice,
          txtRest, txtYearMonth);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout id is absent rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
