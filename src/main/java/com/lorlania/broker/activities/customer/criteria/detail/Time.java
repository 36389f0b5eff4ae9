/*
 * Edits a follow-up time window held as two epoch-second values, shown as yyyy-MM-dd dates in the
 * min and max text views of the given row. Tapping either view records which bound is being edited
 * in settingMin and opens a dialog with year, month and day pickers; the allowed range is derived
 * from the other bound. The confirm button reads the picked date in set(), checks its order
 * against the other bound and stores it through setParams. The clear icon empties both bounds, and
 * every accepted change ends with updateCriteria. There is no separate edit panel, so getEditPanel
 * returns null and setupView does nothing.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.broker.tools.DatePickerController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class Time extends DetailItem<Long> implements View.OnClickListener {
	private static final String KEY_MIN = "min_follow_time";
	private static final String KEY_MAX = "max_follow_time";
	/** 一天的秒数 */
	private static final int SECONDS_OF_ONE_DAY = 24 * 3600;

	private TextView mMin;
	private TextView mMax;
	private Dialog mDialog;
	/**
	 * True while the dialog edits the lower bound; set() reads it to pick the key to write, so it
	 * must not change while the dialog is open.
	 */
	private boolean settingMin;
	/**
	 * When true, the picker limits the window to 90 days measured from the other bound.
	 */
	private boolean mLimitDuration;

	public Time(DetailCriteria criteria, View parent) {
		super(criteria, parent);

		mParams = new HashMap<>(2);
		mParams.put(KEY_MIN, null);
		mParams.put(KEY_MAX, null);
		mMin = (TextView) parent.findViewById(R.id.tv_min);
		mMax = (TextView) parent.findViewById(R.id.tv_max);

		mMin.setOnClickListener(this);
		mMax.setOnClickListener(this);
		parent.findViewById(R.id.iv_clear).setOnClickListener(this);
	}

	public void setLimitDuration(boolean limitDuration) {
		mLimitDuration = limitDuration;
	}

	@Override
	public View getEditPanel() {
		return null;
	}

	@Override
	public void setupView(View panel) {

	}

	/**
	 * @param text
	 *            要显示的内容
	 * @param params
	 *            第一个元素是相应的min参数，第二个元素是相应的max参数
	 */
	@Override
	public void setParams(String text, Object... params) {
		Long min = null;
		Long max = null;
		if (null != params && params.length >= 2) {
			min = (Long) params[0];
			max = (Long) params[1];
		}
		if (min == null) {
			mMin.setText(null);
			mParams.put(KEY_MIN, null);
		} else {
			// Stored values are seconds, so they are scaled to milliseconds; %tF prints the date
			// as yyyy-MM-dd.
			mMin.setText(String.format("%tF", new Date(min * 1000)));
			mParams.put(KEY_MIN, min);
		}
		if (max == null) {
			mMax.setText(null);
			mParams.put(KEY_MAX, null);
		} else {
			mMax.setText(String.format("%tF", new Date(max * 1000)));
			mParams.put(KEY_MAX, max);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_min:
			settingMin = true;
			showDatePicker();
			break;
		case R.id.tv_max:
			settingMin = false;
			showDatePicker();
			break;
		// There is no break, so after set() this case falls through and the dialog is dismissed
		// and released just as with the cancel button.
		case R.id.positiveButton:
			set();
		case R.id.negativeButton:
			mDialog.dismiss();
			mDialog = null;
			break;
		case R.id.iv_clear:
			// The cast selects the text-only call, which leaves params empty, so both bounds are
			// cleared.
			setParams((String) null);
			mCriteria.updateCriteria();
			break;
		}
	}

	private void showDatePicker() {
		Activity activity = mCriteria.mActivity;
		String title = settingMin ? "起始时间" : "结束时间";
		Dialog dialog = Utils.createDialog(activity, title, null);

		// 添加布局文件
		LinearLayout content = (LinearLayout) dialog.findViewById(com.yh.cxqr.R.id.content);
		View picker = activity.getLayoutInflater()
				.inflate(R.layout.dialog_short_date_picker, content, false);
		content.addView(picker);
		picker.setId(R.id.picker);

		// 配置 DatePickerController
		NumberPicker year = (NumberPicker) picker.findViewById(R.id.np_year);
		NumberPicker month = (NumberPicker) picker.findViewById(R.id.np_month);
		NumberPicker day = (NumberPicker) picker.findViewById(R.id.np_day);
		DatePickerController controller = new DatePickerController(year, month, day);
		{// 设置数据
			Long maxFollow = mParams.get(KEY_MAX);
			Long minFollow = mParams.get(KEY_MIN);
			Calendar startCalendar = null;
			Calendar endCalendar = null;
			// The picker starts at the current bound if there is one; the other bound, or today,
			// sets the end limit, and with mLimitDuration the start limit is 90 days before a
			// known max.
			if (settingMin) {// 设置起始时间
				if (minFollow != null) {
					Calendar currentCalendar = new GregorianCalendar();
					currentCalendar.setTimeInMillis(minFollow * 1000);
					year.setValue(currentCalendar.get(Calendar.YEAR));
					month.setValue(currentCalendar.get(Calendar.MONTH) + 1);
					day.setValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
				}
				if (maxFollow != null) {
					Calendar tempCalendar = new GregorianCalendar();
					tempCalendar.setTimeInMillis(maxFollow * 1000);
					endCalendar = tempCalendar;

					if (mLimitDuration) {
						startCalendar = (Calendar) endCalendar.clone();
						startCalendar.add(Calendar.DAY_OF_MONTH, -90);
					}
				} else {
					endCalendar = Calendar.getInstance();
				}
			} else {// 设置结束时间
				if (maxFollow != null) {
					Calendar currentCalendar = new GregorianCalendar();
					currentCalendar.setTimeInMillis(maxFollow * 1000);
					year.setValue(currentCalendar.get(Calendar.YEAR));
					month.setValue(currentCalendar.get(Calendar.MONTH) + 1);
					day.setValue(currentCalendar.get(Calendar.DAY_OF_MONTH));
				}
				if (minFollow != null) {
					Calendar tempCalendar = new GregorianCalendar();
					tempCalendar.setTimeInMillis(minFollow * 1000);
					startCalendar = tempCalendar;
					// The end limit is min plus 90 days, capped at today; for example, a min 30
					// days ago allows dates only up to today.
					if (mLimitDuration) {
						endCalendar = (Calendar) startCalendar.clone();
						endCalendar.add(Calendar.DAY_OF_MONTH, 90);
						Calendar today = Calendar.getInstance();
						if (endCalendar.compareTo(today) > 0) {
							endCalendar = today;
						}
					} else {
						endCalendar = Calendar.getInstance();
					}
				} else {
					endCalendar = Calendar.getInstance();
				}
			}
			controller.setLimitation(startCalendar, endCalendar);
		}
		// The controller is kept on the picker view so set() can find it through the dialog.
		picker.setTag(controller);
		dialog.findViewById(R.id.positiveButton).setOnClickListener(this);
		dialog.findViewById(R.id.negativeButton).setOnClickListener(this);
		dialog.show();
		mDialog = dialog;
	}

	/** 设置指定结果 */
	private void set() {
		if (null == mDialog) {
			return;
		}
		DatePickerController controller = (DatePickerController) mDialog.findViewById(R.id.picker)
				.getTag();
		int[] date = controller.getTime();
		Calendar time = Calendar.getInstance();
		// clear() drops the current time of day, so the value is local midnight of the picked
		// date.
		time.clear();
		time.set(date[0], date[1] - 1, date[2]);
		if (settingMin) {
			long min = time.getTimeInMillis() / 1000;
			Long max = mParams.get(KEY_MAX);
			// A start later than the current end is rejected with a toast, and nothing is stored.
			if (max != null && min > max) {
				Toast.makeText(mCriteria.mActivity, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			setParams(null, min, max);
		} else {
			// The end bound covers the whole picked day: midnight plus 86400 minus 1 second, which
			// is 23:59:59.
			long max = time.getTimeInMillis() / 1000 + SECONDS_OF_ONE_DAY - 1;
			Long min = mParams.get(KEY_MIN);
			if (min != null && max < min) {
				Toast.makeText(mCriteria.mActivity, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
				return;
			}
			setParams(null, min, max);
		}
		mCriteria.updateCriteria();
	}
}
