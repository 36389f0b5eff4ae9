/*
 * Lets the user pick the start and end of a statistics window and opens
 * AssistantCountDetailActivity with both as extras. The window starts as the hour before the
 * current whole hour. Each time row opens a bottom popup with date and time pickers, and its
 * confirm button rewrites the matching label and seconds field. mStart_time and mEnd_time are
 * shared by both popups and the confirm button, which does not continue unless the start comes
 * before the end.
 */
package com.lorlania.broker.activities.assistant;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ai.android.picker.DatePicker;
import com.ai.android.picker.TimePicker;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 统计数据   选择统计的开始时间与结束时间
 */
public class AssistantCountActivity extends BaseActivity implements OnClickListener{

	private LinearLayout ll_father;
	private View vw_assistant_back;
	private LinearLayout ll_count_end_time;
	private LinearLayout ll_count_start_time;
	private TextView tv_count_start_time;
	private TextView tv_count_end_time;
	/**
	 * Label strings in the form yyyy-MM-dd HH:00, built from an hour-only pattern with :00
	 * appended.
	 */
	private String mStart_time_str;
	private String mEnd_time_str;
	/**
	 * The parsed time divided by 1000, so these are seconds. The confirm button compares and sends
	 * them, so each one must be updated together with its label.
	 */
	private long mStart_time;
	private long mEnd_time;
	private TextView tv_assistancount_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistantcount);
		initview();
	}

	private void initview() {
		ll_father = (LinearLayout) findViewById(R.id.ll_father);
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.tv_top_title);
		textView.setText("统计数据");
		vw_assistant_back = findViewById(R.id.vw_assistant_back);
		 // The pattern stops at the hour, so appending :00 truncates the current time: at 14:37
		 // the end label reads "... 14:00".
		 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
		mEnd_time_str = format.format(new Date(System.currentTimeMillis()))+":00";
		
		mEnd_time=Utils.inittime_get_long(mEnd_time_str)/1000;
		
		// The start is one hour (60*60*1000 ms) before the truncated end, so 14:37 gives 13:00.
		// The subtraction is done on the parsed end value, so crossing midnight is handled by Date
		// rather than by editing the string.
		mStart_time_str = format.format(new Date(Utils.inittime_get_long(mEnd_time_str)-(60*60*1000)))+":00";
		
		mStart_time=Utils.inittime_get_long(mStart_time_str)/1000;
		tv_count_end_time = (TextView) findViewById(R.id.tv_count_end_time);
		tv_count_end_time.setText(mEnd_time_str);
		tv_count_start_time = (TextView) findViewById(R.id.tv_count_start_time);
		tv_count_start_time.setText(mStart_time_str);
		tv_assistancount_sure = (TextView) findViewById(R.id.tv_assistancount_sure);
		tv_assistancount_sure.setOnClickListener(this);
		ll_count_end_time = (LinearLayout) findViewById(R.id.ll_count_end_time);
		ll_count_end_time.setOnClickListener(this);
		ll_count_start_time = (LinearLayout) findViewById(R.id.ll_count_start_time);
		ll_count_start_time.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View arg0) {
		
		switch (arg0.getId()) {
		
		case R.id.iv_top_cancle:
			finish();
			break;
		case R.id.ll_count_end_time:
			// 点击结束时间
			vw_assistant_back.setVisibility(View.VISIBLE);
			View view = View.inflate(mCtx,
					R.layout.pw_data_time_for_assistantcount, null);
			// A fresh view and popup are inflated on every tap, so nothing from an earlier popup
			// is reused. The true flag makes the popup focusable.
			final PopupWindow pw_data_time_end = new PopupWindow(view,
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			view.findViewById(R.id.tv_pw_cancle).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							pw_data_time_end.dismiss();
						}
					});
			// A background drawable is set so that outside touches and the back key can dismiss
			// the popup. Dismissing also fires the dismiss listener, which hides the dim view.
			pw_data_time_end.setBackgroundDrawable(new BitmapDrawable());
			pw_data_time_end.setOutsideTouchable(true);
			pw_data_time_end.showAtLocation(ll_father, Gravity.BOTTOM, 0, 0);

			final DatePicker datePicker_end = (DatePicker) view
					.findViewById(R.id.datePicker_assistant_count);
			final TimePicker timePicker_end = (TimePicker) view
					.findViewById(R.id.timePicker_assistant_count);

			// 设置dialog的监听事件
			pw_data_time_end.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					vw_assistant_back.setVisibility(View.GONE);
				}
			});
			// 添加确定按钮事件
			view.findViewById(R.id.tv_sure).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Starts from now and overwrites the date, hour and minute. The
							// hour-only format then drops the minute and seconds, so picking 9:45
							// is shown and stored as 09:00.
							Calendar instance = Calendar.getInstance();
							instance.set(Calendar.YEAR,
									datePicker_end.getYear());
							instance.set(Calendar.MONTH,
									datePicker_end.getMonth());
							instance.set(Calendar.DAY_OF_MONTH,
									datePicker_end.getDay());
							instance.set(Calendar.HOUR_OF_DAY,
									timePicker_end.getHourOfDay());
							instance.set(Calendar.MINUTE,
									timePicker_end.getMinute());
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH");
							String end_td_date = simpleDateFormat.format(instance
									.getTime());
							tv_count_end_time.setText(end_td_date+":00");
							
							// Re-parses the shown string so the stored seconds match the label
							// exactly. The order against the start is checked only when
							// confirming.
							mEnd_time=Utils.inittime_get_long(end_td_date+":00")/1000;
							pw_data_time_end.dismiss();
						}
					});

			break;

		case R.id.ll_count_start_time:
			// 点击开始时间
						vw_assistant_back.setVisibility(View.VISIBLE);
						View view_s = View.inflate(mCtx,
								R.layout.pw_data_time_for_assistantcount, null);
						final PopupWindow pw_data_time_start = new PopupWindow(view_s,
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT, true);
						view_s.findViewById(R.id.tv_pw_cancle).setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										pw_data_time_start.dismiss();
									}
								});
						pw_data_time_start.setBackgroundDrawable(new BitmapDrawable());
						pw_data_time_start.setOutsideTouchable(true);
						pw_data_time_start.showAtLocation(ll_father, Gravity.BOTTOM, 0, 0);

						final DatePicker datePicker_start = (DatePicker) view_s
								.findViewById(R.id.datePicker_assistant_count);
						final TimePicker timePicker_start = (TimePicker) view_s
								.findViewById(R.id.timePicker_assistant_count);

						// 设置dialog的监听事件
						pw_data_time_start.setOnDismissListener(new OnDismissListener() {

							@Override
							public void onDismiss() {
								vw_assistant_back.setVisibility(View.GONE);
							}
						});
						// 添加确定按钮事件
						view_s.findViewById(R.id.tv_sure).setOnClickListener(
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// Same steps as the end picker: the minute is set but lost
										// in the hour-only format, so only the hour counts.
										Calendar instance = Calendar.getInstance();
										instance.set(Calendar.YEAR,
												datePicker_start.getYear());
										instance.set(Calendar.MONTH,
												datePicker_start.getMonth());
										instance.set(Calendar.DAY_OF_MONTH,
												datePicker_start.getDay());
										instance.set(Calendar.HOUR_OF_DAY,
												timePicker_start.getHourOfDay());
										instance.set(Calendar.MINUTE,
												timePicker_start.getMinute());
										SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
												"yyyy-MM-dd HH");
										String start_td_date = simpleDateFormat.format(instance
												.getTime());
										tv_count_start_time.setText(start_td_date+":00");
										
										mStart_time=Utils.inittime_get_long(start_td_date+":00")/1000;
										
										pw_data_time_start.dismiss();
									}
								});

			break;

		case R.id.tv_assistancount_sure:
			// Equal times are rejected too: a start of 13:00 and an end of 13:00 give a
			// zero-length window and keep the user on this screen.
			if(mEnd_time<=mStart_time){
				toast_Short("开始时间须小于结束时间");
				return;
			}
			
			Intent intent = new Intent();
			// Both values are sent as decimal strings of seconds. The detail screen reads them
			// with getStringExtra and sends them as c_startdate and c_enddate.
			intent.putExtra("starttime", mStart_time+"");
			intent.putExtra("endtime", mEnd_time+"");
			intent.setClass(mCtx, AssistantCountDetailActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}
