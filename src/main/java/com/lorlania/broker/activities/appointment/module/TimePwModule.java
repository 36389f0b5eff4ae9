/*
 * Shows a drop-down popup where the user either picks a preset TimeInfo from a grid or builds a
 * custom range with two date pickers, and reports the choice through OnTimeSelectedListener.
 * Custom bounds live in time_min and time_max as epoch seconds, with -1 meaning unset. set()
 * writes them and their TextViews, and moves the other bound so the range stays ordered and spans
 * at most seven days. Picking a preset resets both bounds and clears the texts, while the done
 * button checks the custom range again before reporting it. Callers construct the module, register
 * listeners and then call showAsDropDown; every dismissal reaches OnDismissListener.
 */
package com.lorlania.broker.activities.appointment.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.broker.tools.DatePickerController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.view.Support7PopupWindow;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePwModule {
    /**
     * 86400 seconds, so a seven-day window is 604800 seconds.
     */
    private static final int SECONDS_OF_ONE_DAY = 60 * 60 * 24;
    private final List<TimeInfo> mTimeList;
    private final Activity mActivity;
    private final Support7PopupWindow timePw;
    private final TextView tv_start_time;
    private final TextView tv_end_time;
    private final TimeAdapter timeAdapter;
    private OnTimeSelectedListener onTimeSelectedListener;
    private OnDismissListener onDismissListener;
    /**
     * Holds the date dialog that is currently open; set() finds the picker through it, so it must
     * still be non-null when set() runs.
     */
    private Dialog mDatePickerDialog;
    /**
     * Set to 23:59:59 local time of the chosen end day, so the end day is included in the range.
     */
    private long time_max = -1l;
    /**
     * Set to local midnight of the chosen start day.
     */
    private long time_min = -1l;

    public TimePwModule(Activity activity, List<TimeInfo> mTimeList) {
        mActivity = activity;
        this.mTimeList = mTimeList;
        View view = View.inflate(activity, R.layout.pw_appointmentlook_time, null);
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        TextView tv_done = (TextView) view.findViewById(R.id.tv_done);

        // timePw and timeAdapter are assigned further down; these listeners read them through the
        // outer instance only when clicked, after the constructor has finished.
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(true);
            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false);
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String start_time = tv_start_time.getText().toString();
                String end_time = tv_end_time.getText().toString();

                // The texts are filled only by set(), so two non-empty texts mean both bounds hold
                // real values rather than -1.
                if (TextUtils.isEmpty(start_time)) {
                    Toast.makeText(mActivity, "请选择起始时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(end_time)) {
                    Toast.makeText(mActivity, "请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (time_min > time_max) {
                    Toast.makeText(mActivity, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A full seven calendar days, from 00:00 on day D to 23:59:59 on D+6, spans 604799
                // seconds and passes; ending on D+7 gives 691199 and is rejected.
                if (time_max - time_min > SECONDS_OF_ONE_DAY * 7) {
                    Toast.makeText(mActivity, "只能查询一周内的数据！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Position -1 matches no grid cell, which clears the preset highlight, while
                // selecting both texts marks the custom range as active.
                timeAdapter.setSelectPos(-1);
                tv_start_time.setSelected(true);
                tv_end_time.setSelected(true);
                timePw.dismiss();
				if (onTimeSelectedListener != null) {
					onTimeSelectedListener
							.onTimeSelect(true, "自定义", time_min, time_max);
				}
			}
		});

		GridView gv = (GridView) view.findViewById(R.id.gv_gridview);

		timeAdapter = new TimeAdapter(activity, mTimeList,
				R.layout.pw_appointmentlook_time_item);

		gv.setAdapter(timeAdapter);

		// Choosing a preset discards the custom bounds, so the date pickers later open without
		// prefilled values and a done tap is rejected until both dates are picked again.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				timeAdapter.setSelectPos(position);
				timePw.dismiss();
                TimeInfo timeInfo = mTimeList.get(position);
                tv_start_time.setSelected(false);
                tv_end_time.setSelected(false);
                time_max = -1;
                time_min = -1;
                tv_start_time.setText("");
                tv_end_time.setText("");
                if (onTimeSelectedListener != null) {
                    onTimeSelectedListener.onTimeSelect(false, timeInfo.name, timeInfo.start_time, timeInfo.end_time);
                }
            }
        });

        // The popup is created non-focusable and then made focusable; the background drawable is
        // set because older platform versions dismiss on outside touches only when one is present.
        timePw = new Support7PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        timePw.setOutsideTouchable(true);
        timePw.setFocusable(true);
        timePw.setOutsideTouchable(true);
        timePw.setBackgroundDrawable(new BitmapDrawable());
        // Fires for every dismissal, including the ones that follow a preset tap or a done tap.
        timePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    public boolean isShowing() {
        return timePw.isShowing();
    }

    public void dismiss() {
        timePw.dismiss();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        timePw.showAsDropDown(anchor, xoff, yoff);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Returns -1 after a custom range is confirmed.
     */
    public int getSelectPos() {
        return (timeAdapter != null ? timeAdapter.getSelectPos() : 0);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelect(boolean isCustom, String timeName, long startSecond, long endSecond);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    class TimeAdapter extends CommonAdapter<TimeInfo> {

        /**
         * Starts at 0, so the first preset appears highlighted before the user chooses anything.
         */
        private int selectPos;

        public TimeAdapter(Context context, List<TimeInfo> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, TimeInfo item) {
            TextView tv_item = (TextView) helper.getView(R.id.tv_item);
            tv_item.setSelected(helper.getPosition() == selectPos);
            tv_item.setText(item.name);
        }

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
            // Rebinds all visible cells so that convert moves the highlight to the new position.
            notifyDataSetChanged();
        }
    }

    private void showDatePicker(final boolean setStartTime) {
        String title = "";
        if (setStartTime) {
            title = "起始时间";
        } else {
            title = "结束时间";
        }

        mDatePickerDialog = Utils.createDialog(mActivity, title, null);
        LinearLayout container = (LinearLayout) mDatePickerDialog.findViewById(R.id.content);
        View picker = mActivity.getLayoutInflater().inflate(R.layout.dialog_short_date_picker, container, false);
        container.addView(picker);
        // The id and the tag let set() recover the controller later through mDatePickerDialog
        // alone.
        picker.setId(R.id.picker);
        NumberPicker npYear = (NumberPicker) picker.findViewById(R.id.np_year);
        NumberPicker npMonth = (NumberPicker) picker.findViewById(R.id.np_month);
        NumberPicker npDay = (NumberPicker) picker.findViewById(R.id.np_day);
        DatePickerController ctrl = new DatePickerController(npYear, npMonth, npDay);

        // The start picker defaults to the current start, otherwise to six days before the current
        // end; the end picker defaults to the current end, otherwise to six days after the current
        // start.
        long maxSecond = time_max, minSecond = time_min;

        if (setStartTime) {
            if (minSecond > 0) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTimeInMillis(minSecond * 1000);
                npYear.setValue(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, while the month picker shows 1 to 12.
                npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
                npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            } else if (maxSecond > 0) {
                GregorianCalendar calendar = new GregorianCalendar();
                // With time_max at 23:59:59 on day D, subtracting 6 days lands on D-6, which set()
                // turns into 00:00 on D-6, giving a full seven-day range.
                calendar.setTimeInMillis((maxSecond - 6 * SECONDS_OF_ONE_DAY) * 1000);
                npYear.setValue(calendar.get(Calendar.YEAR));
                npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
                npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            if (maxSecond > 0) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTimeInMillis(maxSecond * 1000);
                npYear.setValue(calendar.get(Calendar.YEAR));
                npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
                npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            } else if (minSecond > 0) {
                GregorianCalendar calendar = new GregorianCalendar();
                // With time_min at 00:00 on day D, the picker shows D+6, which set() turns into
                // 23:59:59 on D+6.
                calendar.setTimeInMillis((minSecond + 6 * SECONDS_OF_ONE_DAY) * 1000);
                npYear.setValue(calendar.get(Calendar.YEAR));
                npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
                npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));

            }
        }
        ctrl.notifyValueChange();
        picker.setTag(ctrl);
        // set() runs before the dialog reference is cleared, because set() reads the picker
        // through mDatePickerDialog.
        mDatePickerDialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set(setStartTime);
                mDatePickerDialog.dismiss();
                mDatePickerDialog = null;
            }
        });
        mDatePickerDialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePickerDialog.dismiss();
                mDatePickerDialog = null;
            }
        });
        mDatePickerDialog.show();
    }

    private void set(boolean setStartTime) {
        DatePickerController ctrl = (DatePickerController) mDatePickerDialog.findViewById(R.id.picker).getTag();
        // Holds year, 1-based month and day, as shown by the conversion on the next lines.
        int[] time = ctrl.getTime();
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time-of-day fields, so the result is local midnight of the chosen
        // date rather than the current time.
        calendar.clear();
        calendar.set(time[0], time[1] - 1, time[2]);
        if (setStartTime) {

            long start_second = calendar.getTimeInMillis() / 1000;
            // A start later than the end moves the end to seven days minus one second after the
            // start; for a start at 00:00 on day 12, the end becomes 23:59:59 on day 18.
            if (time_max > 0 && start_second > time_max) {
                Toast.makeText(mActivity, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                time_max = start_second + (7 * SECONDS_OF_ONE_DAY) - 1;
                tv_end_time.setText(DateUtils.dateFormat(time_max * 1000, "yyyy-MM-dd"));
            }
            // After that move the gap is 604799 and does not trigger again. Otherwise, for a start
            // on day 1 and an end at 23:59:59 on day 10, the gap of 863999 exceeds 604800 and the
            // end becomes 23:59:59 on day 7.
            if (time_max > 0 && time_max - start_second > 7 * SECONDS_OF_ONE_DAY) {
                Toast.makeText(mActivity, "只能查询一周内的数据！", Toast.LENGTH_SHORT).show();
                time_max = start_second + (7 * SECONDS_OF_ONE_DAY) - 1;
                tv_end_time.setText(DateUtils.dateFormat(time_max * 1000, "yyyy-MM-dd"));
            }
            time_min = start_second;
            tv_start_time.setText(DateUtils.dateFormat(time_min * 1000, "yyyy-MM-dd"));
        } else {
            // Adding 86399 to midnight gives 23:59:59 on the chosen day.
            long end_second = calendar.getTimeInMillis() / 1000 + SECONDS_OF_ONE_DAY - 1;
            // An end before the start moves the start to end - 604800 + 1; for an end at 23:59:59
            // on day D, that is 00:00 on day D-6.
            if (time_min > 0 && end_second < time_min) {
                Toast.makeText(mActivity, "起始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
                time_min = end_second - (7 * SECONDS_OF_ONE_DAY) + 1;
                tv_start_time.setText(DateUtils.dateFormat(time_min * 1000, "yyyy-MM-dd"));

            } else if (time_min > 0 && end_second > time_min + 7 * SECONDS_OF_ONE_DAY - 1) {
                Toast.makeText(mActivity, "只能查询一周内的数据！", Toast.LENGTH_SHORT).show();
                time_min = end_second - (7 * SECONDS_OF_ONE_DAY) + 1;
                tv_start_time.setText(DateUtils.dateFormat(time_min * 1000, "yyyy-MM-dd"));
            }
            time_max = end_second;
            tv_end_time.setText(DateUtils.dateFormat(time_max * 1000, "yyyy-MM-dd"));
        }
    }
}
