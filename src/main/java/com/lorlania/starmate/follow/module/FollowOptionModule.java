/*
 * Drives a follow-up filter drawer: date range, department and staff pickers, and up to three
 * grids of multi-select options loaded from the system config JSON. Edits go into the temp_*
 * fields and the adapters' selection lists. The confirm button copies them into the confirm_*
 * fields and notifies onConfirmListener. onOpenDrawer copies confirmed values back into the
 * working state, so cancelling discards edits. getSelectOption turns the confirmed state into a
 * SelectOption of strings, with times as epoch seconds and option ids joined by commas; which
 * fields it fills depends on module_type.
 */
package com.lorlania.starmate.follow.module;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.broker.bean.DepartmentSearchInfo;
import com.lorlania.broker.bean.EmployeeInfo;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.module.houselist.DepartmentModule;
import com.lorlania.broker.module.houselist.EmployeeModule;
import com.lorlania.broker.tools.DatePickerController;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.WheelView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.SystemConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跟进筛选项
 */
public class FollowOptionModule extends BaseModule implements
		View.OnClickListener, Mycallback {

	private static final String TAG = "FollowOptionModule";
	// 房源跟进
	public static final int TYPE_HOUSE = 1;
	// 房源资料
	public static final int TYPE_ZILIAO = 2;
	// 客源跟进
	public static final int TYPE_CUSTOMER = 3;

	/**
	 * Used for dialogs, toasts and the adapters' context; module_type picks the JSON keys in
	 * initData and the output fields in getSelectOption.
	 */
	private final Activity mActivity;
	private final int module_type;

	// 取消
	private final TextView tv_cancle;
	// 确定
	private final TextView tv_confirm;
	// 重置
	private final TextView tv_reset;

	private final LinearLayout ll_time;
	// 最小时间
	private final TextView tv_time_min;
	// 最大时间
	private final TextView tv_time_max;
	// 清除时间
	private final ImageView iv_time_clear;
	final int DATE_COUNT = 2;

	// 部门、人员弹出框控件
	private final FrameLayout fl_floating_layer;

	// 部门
	private final LinearLayout ll_department;
	// 人员
	private final LinearLayout ll_employee;

	// 跟进方式/创建方式
	private final GridView gv_1;
	// 交易类型/需求类型
	private final GridView gv_2;
	// 客源状态
	private final GridView gv_3;

	// 三项筛选的选项分割线
	private final View v_space10_1;
	private final View v_space10_2;
	private final View v_space10_3;

	// 筛选的数据源
	private final ArrayList<Item> datas1;
	private final ArrayList<Item> datas2;
	private final ArrayList<Item> datas3;

	// 三项筛选项的适配器
	private final OptionAdapter adapter1;
	private final OptionAdapter adapter2;
	private final OptionAdapter adapter3;

	// 部门
	private final TextView tv_department;
	// 人员
	private final TextView tv_employee;

	private final DepartmentModule departmentModule;
	private final EmployeeModule employeeModule;

	/**
	 * True while the start-time picker is open and false for the end time; set in onClick just
	 * before showDatePicker, and read by both showDatePicker and setDate.
	 */
	private boolean settingMin;

	/**
	 * Working values edited while the drawer is open; times are epoch seconds, not milliseconds,
	 * hence the *1000 and /1000 conversions throughout.
	 */
	private Long temp_time_min;
	private Long temp_time_max;
	private String temp_department_id;
	private String temp_department_name;
	private String temp_staff_id;
	private String temp_staff_name;

	/**
	 * Committed values read by getSelectOption and restored by onOpenDrawer; they change only when
	 * the confirm button is pressed.
	 */
	private Long confirm_time_min;
	private Long confirm_time_max;
	private String confirm_staff_id;
	private String confirm_staff_name;
	private String confirm_department_id;
	private String confirm_department_name;

	/**
	 * Confirmed grid selections, allocated together on the first confirm; while they are null no
	 * confirm has happened and getSelectOption falls back to the live adapter selections.
	 */
	private ArrayList<String> confirm1;
	private ArrayList<String> confirm2;
	private ArrayList<String> confirm3;

	/**
	 * Builds the three grids hidden, then initData shows only the grids the module type needs.
	 */
	public FollowOptionModule(Activity activity, int type) {
		mActivity = activity;
		module_type = type;

		tv_cancle = (TextView) getModuleView().findViewById(R.id.tv_cancle);
		tv_confirm = (TextView) getModuleView().findViewById(R.id.tv_confirm);
		tv_reset = (TextView) getModuleView().findViewById(R.id.tv_reset);

		ll_time = (LinearLayout) getModuleView().findViewById(R.id.ll_time);
		tv_time_min = (TextView) getModuleView()
				.findViewById(R.id.tv_time_min);
		tv_time_max = (TextView) getModuleView()
				.findViewById(R.id.tv_time_max);
		iv_time_clear = (ImageView) getModuleView().findViewById(
				R.id.iv_time_clear);

		tv_time_min.setOnClickListener(this);
		tv_time_max.setOnClickListener(this);
		iv_time_clear.setOnClickListener(this);

		fl_floating_layer = (FrameLayout) getModuleView().findViewById(
				R.id.fl_floating_layer);

		ll_department = (LinearLayout) getModuleView().findViewById(
				R.id.ll_department);
		ll_employee = (LinearLayout) getModuleView().findViewById(
				R.id.ll_employee);

		gv_1 = (GridView) getModuleView().findViewById(R.id.gv_1);
		gv_2 = (GridView) getModuleView().findViewById(R.id.gv_2);
		gv_3 = (GridView) getModuleView().findViewById(R.id.gv_3);

		v_space10_1 = getModuleView().findViewById(R.id.v_space10_1);
		v_space10_2 = getModuleView().findViewById(R.id.v_space10_2);
		v_space10_3 = getModuleView().findViewById(R.id.v_space10_3);

		// Hidden by default; initData's config callback makes the needed dividers and grids
		// visible.
		v_space10_1.setVisibility(View.GONE);
		v_space10_2.setVisibility(View.GONE);
		v_space10_3.setVisibility(View.GONE);

		gv_1.setVisibility(View.GONE);
		gv_2.setVisibility(View.GONE);
		gv_3.setVisibility(View.GONE);

		datas1 = new ArrayList<FollowOptionModule.Item>();
		datas2 = new ArrayList<FollowOptionModule.Item>();
		datas3 = new ArrayList<FollowOptionModule.Item>();

		adapter1 = new OptionAdapter(datas1);
		adapter2 = new OptionAdapter(datas2);
		adapter3 = new OptionAdapter(datas3);

		gv_1.setAdapter(adapter1);
		gv_2.setAdapter(adapter2);
		gv_3.setAdapter(adapter3);

		// Each grid toggles selection on tap; several items in one grid may be selected at once.
		setOnItemClickListener(gv_1, adapter1, datas1);
		setOnItemClickListener(gv_2, adapter2, datas2);
		setOnItemClickListener(gv_3, adapter3, datas3);

		tv_department = (TextView) getModuleView().findViewById(
				R.id.tv_department);
		departmentModule = new DepartmentModule(activity, "follow");
		departmentModule
				.setOnSelectDepartmentListener(new com.lorlania.broker.module.houselist.DepartmentModule.OnSelectDepartmentListener() {

					// Picking a department resets staff to "全部" with an empty id, so a staff
					// member from the old department is not kept.
					@Override
					public void selectDepartment(DepartmentSearchInfo Department) {
						tv_department.setText(Department.department_name);
						temp_department_id = Department.department_id;
						temp_department_name = Department.department_name;

						tv_employee.setText("全部");
						employeeModule.adapter.setCurrentSelectPosition("");
						temp_staff_id = "";
						temp_staff_name = "全部";
					}
				});

		tv_employee = (TextView) getModuleView().findViewById(R.id.tv_employee);
		employeeModule = new EmployeeModule(activity);
		employeeModule
				.setOnSelectEmployeeListener(new com.lorlania.broker.module.houselist.EmployeeModule.OnSelectEmployeeListener() {

					// Marks the chosen staff id in the employee list, so the highlight follows the
					// selection.
					@Override
					public void selectEmployee(EmployeeInfo employeeInfo) {
						tv_employee.setText(employeeInfo.staff_name);
						temp_staff_id = employeeInfo.staff_id;
						temp_staff_name = employeeInfo.staff_name;

						employeeModule.adapter
								.setCurrentSelectPosition(employeeInfo.staff_id);
					}
				});

		tv_cancle.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		ll_department.setOnClickListener(this);
		ll_employee.setOnClickListener(this);
		tv_reset.setOnClickListener(this);

		// Both pickers live in the floating layer and start hidden; the department and employee
		// rows in onClick show them.
		fl_floating_layer.addView(departmentModule.getModuleView());
		fl_floating_layer.addView(employeeModule.getModuleView());

		departmentModule.dismiss();
		employeeModule.dismiss();

		// resetSelf sets the default range from yesterday's start to the last second of today;
		// copying it into confirm_* makes that range apply even before the first confirm.
		resetSelf();

		confirm_time_min = temp_time_min;
		confirm_time_max = temp_time_max;
	}

	/**
	 * The parameters are copied into final locals so the anonymous listener can capture them on
	 * the language levels that need it.
	 */
	private void setOnItemClickListener(GridView gridView, OptionAdapter adapter,
			ArrayList<Item> datas) {
		final ArrayList<Item> data = datas;
		final OptionAdapter mAdapter = adapter;
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a selected item deselects it, otherwise it is added; ids, not positions,
				// are stored, so selections survive a data reload.
				Item item = data.get(position);
				if (mAdapter.isSelectID(item.item_id)) {
					mAdapter.removeID(item.item_id);
				} else {
					mAdapter.addSelectID(item.item_id);
				}
			}
		});
	}

	/**
	 * Fills the grids from the system config; with a null JSON object nothing is loaded and the
	 * grids keep their current visibility.
	 */
	private void initData() {
		SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {

			@Override
			public void onCallback(JSONObject json_obj, boolean isFromMemory,
					boolean isNeedRequest) {
				// TYPE_HOUSE and TYPE_ZILIAO use the same keys and defaults; only TYPE_CUSTOMER
				// shows the third grid, with customer_status preselected to the item named "有效".
				if (json_obj != null) {
					if (module_type == TYPE_HOUSE) {
						gv_1.setVisibility(View.VISIBLE);
						v_space10_1.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "house_follow_type", datas1,
								adapter1, "写入跟进");

						gv_2.setVisibility(View.VISIBLE);
						v_space10_2.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "house_deal_type", datas2,
								adapter2, "全部");

						gv_3.setVisibility(View.GONE);
						v_space10_3.setVisibility(View.GONE);
					} else if (module_type == TYPE_ZILIAO) {
						gv_1.setVisibility(View.VISIBLE);
						v_space10_1.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "house_follow_type", datas1,
								adapter1, "写入跟进");

						gv_2.setVisibility(View.VISIBLE);
						v_space10_2.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "house_deal_type", datas2,
								adapter2, "全部");

						gv_3.setVisibility(View.GONE);
						v_space10_3.setVisibility(View.GONE);
					} else if (module_type == TYPE_CUSTOMER) {
						gv_1.setVisibility(View.VISIBLE);
						v_space10_1.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "customer_follow_type", datas1,
								adapter1, "写入跟进");

						gv_2.setVisibility(View.VISIBLE);
						v_space10_2.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "customer_request_type",
								datas2, adapter2, "全部");

						gv_3.setVisibility(View.VISIBLE);
						v_space10_3.setVisibility(View.VISIBLE);
						setDataAndInit(json_obj, "customer_status", datas3,
								adapter3, "有效");
					}
				}
			}
		});
	}

	/**
	 * Replaces datas with the array under jsonname, then preselects by initItemId: an empty value
	 * selects nothing, "全部" selects every item, and any other value selects the first item whose
	 * item_name equals it.
	 */
	private void setDataAndInit(JSONObject json_obj, String jsonname,
			ArrayList<Item> datas, OptionAdapter adapter, String initItemId) {
		datas.clear();

		// A missing key or a non-array value leaves the list empty, but the adapter is still
		// refreshed below.
		JSONArray json_arr = json_obj.optJSONArray(jsonname);
		if (json_arr != null) {
			List<Item> temp = GsonJsonUtils.parseJson2List(json_arr.toString(),
					Item.class);

			if (temp != null && temp.size() > 0) {
				datas.addAll(temp);

				if (!TextUtils.isEmpty(initItemId)) {
					// Matching is by display name, not id, so the default depends on the config's
					// item_name text.
					if (!"全部".equals(initItemId)) {
						for (int i = 0; i < datas.size(); i++) {
							Item item = datas.get(i);
							if (initItemId.equals(item.item_name)) {
								adapter.addSelectID(item.item_id);
								break;
							}
						}
					} else {
						adapter.selectAll();
					}
				}
			}
		}

		// Runs on every path, including an empty result, so the grid never shows stale rows.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows a year/month/day picker in a dialog, prefilled from the current start or end time; OK
	 * calls setDate, which may reject the value.
	 */
	private void showDatePicker() {
		Activity activity = mActivity;

		final Dialog d = Utils.createDialog(activity, settingMin ? "起始时间"
				: "结束时间", null);
		LinearLayout main = (LinearLayout) d.findViewById(R.id.content);
		View datePickerView = activity.getLayoutInflater().inflate(
				R.layout.dialog_short_date_picker, main, false);
		main.addView(datePickerView);
		datePickerView.setId(R.id.picker);

		NumberPicker np_year = (NumberPicker) datePickerView
				.findViewById(R.id.np_year);
		NumberPicker np_month = (NumberPicker) datePickerView
				.findViewById(R.id.np_month);
		NumberPicker np_day = (NumberPicker) datePickerView
				.findViewById(R.id.np_day);

		DatePickerController np_controller = new DatePickerController(np_year,
				np_month, np_day);
		// Prefills from the stored seconds; Calendar months are zero-based, so 1 is added for the
		// month picker.
		if (settingMin) {
			if (temp_time_min != null) {
				Calendar now = new GregorianCalendar();
				now.setTimeInMillis(temp_time_min * 1000);
				np_year.setValue(now.get(Calendar.YEAR));
				np_month.setValue(now.get(Calendar.MONTH) + 1);
				np_day.setValue(now.get(Calendar.DAY_OF_MONTH));
			}
		} else {
			if (temp_time_max != null) {
				Calendar now = new GregorianCalendar();
				now.setTimeInMillis(temp_time_max * 1000);
				np_year.setValue(now.get(Calendar.YEAR));
				np_month.setValue(now.get(Calendar.MONTH) + 1);
				np_day.setValue(now.get(Calendar.DAY_OF_MONTH));
			}
		}

		// 只能选择最近七天内的日期
		Calendar now = Calendar.getInstance();
		// The picker limits are seven days ago and the present moment, so by default dates outside
		// the last week cannot be chosen.
		Calendar max = (Calendar)now.clone();
		max.add(Calendar.DATE, -7);
		np_controller.setLimitation(max, now);
		np_controller.notifyValueChange();

		// The controller is stored on the view tag so setDate can read the chosen date back from
		// the dialog.
		datePickerView.setTag(np_controller);

		d.findViewById(R.id.positiveButton).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						setDate(d);
						d.dismiss();
					}
				});
		d.findViewById(R.id.negativeButton).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						d.dismiss();
					}
				});
		d.show();
	}

	/**
	 * 86400 seconds; adding it minus one to a midnight gives the last second of that day.
	 */
	private static final int SECONDS_OF_ONE_DAY = 24 * 3600;

	/**
	 * Converts the picked date to epoch seconds: the start is midnight of that day, and the end is
	 * that midnight + 86399, so the end day is fully included.
	 */
	private void setDate(Dialog d) {
		View picker = d.findViewById(R.id.picker);
		DatePickerController controller = (DatePickerController) picker
				.getTag();
		int[] time = controller.getTime();
		Calendar calender = Calendar.getInstance();
		// clear() zeroes the time fields, so set() below yields local midnight rather than keeping
		// the current clock time.
		calender.clear();
		calender.set(time[0], time[1] - 1, time[2]);
		long seconds;
		if (settingMin) {
			seconds = calender.getTimeInMillis() / 1000;
			// The new value is rejected if it would invert the range; the dialog still closes,
			// because the caller dismisses it after setDate returns.
			if (temp_time_max != null && seconds > temp_time_max) {
				Toast.makeText(mActivity, "结束时间不能小于开始时间",
						Toast.LENGTH_SHORT).show();
				return;
			}
			temp_time_min = seconds;
			tv_time_min.setText(String.format("%tF", new Date(seconds * 1000)));
		} else {
			// Example: a picked day whose midnight is S seconds gives S + 86400 - 1 = S + 86399,
			// and this must not be earlier than temp_time_min.
			seconds = (calender.getTimeInMillis() / 1000) + SECONDS_OF_ONE_DAY
					- 1;
			if (temp_time_min != null && seconds < temp_time_min) {
				Toast.makeText(mActivity, "结束时间不能小于开始时间",
						Toast.LENGTH_SHORT).show();
				return;
			}
			temp_time_max = seconds;
			tv_time_max.setText(String.format("%tF", new Date(seconds * 1000)));
		}
	}

	/**
	 * Buttons act on the working state; only tv_confirm writes confirm_* and notifies the
	 * listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			if (onCloseListener != null) {
				onCloseListener.close();
			}
			break;
		case R.id.tv_confirm:
			// Snapshots the working state; adapter ids are copied, not shared, so later taps don't
			// change the committed lists.
			confirm_time_min = temp_time_min;
			confirm_time_max = temp_time_max;
			confirm_staff_id = temp_staff_id;
			confirm_staff_name = temp_staff_name;
			confirm_department_id = temp_department_id;
			confirm_department_name = temp_department_name;

			// The three lists are allocated together, so checking confirm1 alone is enough, here
			// and in getSelectOption.
			if (confirm1 == null) {
				confirm1 = new ArrayList<String>();
				confirm2 = new ArrayList<String>();
				confirm3 = new ArrayList<String>();
			}
			confirm1.clear();
			confirm2.clear();
			confirm3.clear();

			confirm1.addAll(adapter1.getCurrentSelectIDs());
			confirm2.addAll(adapter2.getCurrentSelectIDs());
			confirm3.addAll(adapter3.getCurrentSelectIDs());

			if (onConfirmListener != null) {
				onConfirmListener.onConfirm();
			}
			break;
		case R.id.tv_reset:
			resetSelf();
			break;
		case R.id.tv_time_min:
			settingMin = true;
			showDatePicker();
			break;
		case R.id.tv_time_max:
			settingMin = false;
			showDatePicker();
			break;
		case R.id.iv_time_clear:
			temp_time_min = null;
			temp_time_max = null;
			tv_time_min.setText("");
			tv_time_max.setText("");
			break;
		case R.id.ll_employee:
			// The staff list is loaded per department, so a department must be chosen first.
			if (!TextUtils.isEmpty(temp_department_id)) {
				employeeModule.loadData(temp_department_id);
				employeeModule.show();
			} else {
				toastShort("请先选择部门");
			}
			break;
		case R.id.ll_department:
			departmentModule.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Restores the defaults: yesterday 00:00:00 as the start and today 23:59:59 as the end, with
	 * no department or staff, and the grid defaults reloaded from the config.
	 */
	private void resetSelf() {
		Calendar temp = Calendar.getInstance();
		Date date = new Date();
		temp.setTime(date);
		// MILLISECOND is not reset, but the division by 1000 drops it.
		temp.set(Calendar.HOUR_OF_DAY, 0);
		temp.set(Calendar.MINUTE, 0);
		temp.set(Calendar.SECOND, 0);
		Calendar min = (Calendar) temp.clone();
		// Example: today's midnight M gives a start of M - 86400 and an end of M + 86399, a
		// two-day window.
		min.add(Calendar.DAY_OF_MONTH, -1);// 默认从昨天开始
		temp_time_min = min.getTimeInMillis() / 1000;
		tv_time_min
				.setText(String.format("%tF", new Date(temp_time_min * 1000)));

		temp_time_max = (temp.getTimeInMillis() / 1000) + SECONDS_OF_ONE_DAY
				- 1;
		tv_time_max
				.setText(String.format("%tF", new Date(temp_time_max * 1000)));

		tv_department.setText("");
		tv_employee.setText("");

		temp_department_id = "";
		temp_department_name = "";
		temp_staff_id = "";
		temp_staff_name = "";

		adapter1.clear();
		adapter2.clear();
		adapter3.clear();

		// Clears the selections first so that initData re-applies only the defaults.
		initData();
	}

	/**
	 * 打开时恢复已确认的筛选项
	 */
	public void onOpenDrawer() {
		// Rebuilds the working state from the last confirm, so edits made before a cancel are
		// dropped.
		temp_time_min = null;
		temp_time_max = null;
		tv_time_min.setText("");
		tv_time_max.setText("");
		if (confirm_time_min != null) {
			temp_time_min = confirm_time_min;
			tv_time_min.setText(String.format("%tF", new Date(temp_time_min
					* 1000)));
		}
		if (confirm_time_max != null) {
			temp_time_max = confirm_time_max;
			tv_time_max.setText(String.format("%tF", new Date(temp_time_max
					* 1000)));
		}
		// Staff is restored only inside a confirmed department; an empty staff id there is shown
		// as "全部".
		if (!TextUtils.isEmpty(confirm_department_id)) {
			tv_department.setText(confirm_department_name);
			temp_department_id = confirm_department_id;
			temp_department_name = confirm_department_name;
			if (!TextUtils.isEmpty(confirm_staff_id)) {
				tv_employee.setText(confirm_staff_name);
				temp_staff_id = confirm_staff_id;
				temp_staff_name = confirm_staff_name;
			} else {
				tv_employee.setText("全部");
				temp_staff_id = "";
				temp_staff_name = "全部";
			}
		} else {
			tv_department.setText("");
			tv_employee.setText("");
			temp_department_id = "";
			temp_department_name = "";
			temp_staff_id = "";
			temp_staff_name = "";
		}

		// Restores the confirmed ids; if nothing was ever confirmed, the config defaults are
		// reloaded instead.
		if (confirm1 != null) {
			adapter1.clear();
			adapter1.getCurrentSelectIDs().addAll(confirm1);
			adapter1.notifyDataSetChanged();

			adapter2.clear();
			adapter2.getCurrentSelectIDs().addAll(confirm2);
			adapter2.notifyDataSetChanged();

			adapter3.clear();
			adapter3.getCurrentSelectIDs().addAll(confirm3);
			adapter3.notifyDataSetChanged();
		} else {
			adapter1.clear();
			adapter2.clear();
			adapter3.clear();
			initData();
		}
	}

	/**
	 * Times become decimal strings of epoch seconds, left null if unset; department and staff
	 * values are passed through as confirmed, possibly null before any confirm.
	 */
	public SelectOption getSelectOption() {
		SelectOption option = new SelectOption();

		if (confirm_time_min != null) {
			option.start_time = confirm_time_min + "";
		}

		if (confirm_time_max != null) {
			option.end_time = confirm_time_max + "";
		}

		option.staff_id = confirm_staff_id;
		option.staff_name = confirm_staff_name;
		option.department_id = confirm_department_id;
		option.department_name = confirm_department_name;

		// Before the first confirm the live adapter selections are used, so the default
		// preselections still filter.
		List<String> sel1 = confirm1 != null ? confirm1 : adapter1.getCurrentSelectIDs();
		List<String> sel2 = confirm1 != null ? confirm2 : adapter2.getCurrentSelectIDs();
		List<String> sel3 = confirm1 != null ? confirm3 : adapter3.getCurrentSelectIDs();

		// Fields that do not apply to the module type are set to empty strings rather than left
		// null.
		if (module_type == TYPE_HOUSE) {
			option.create_type = getSelectOption(sel1);
			option.house_bargin_type = getSelectOption(sel2);

			option.follow_type = "";
			option.customer_bargin_type = "";
			option.customer_status = "";
		} else if (module_type == TYPE_ZILIAO) {
			option.create_type = getSelectOption(sel1);
			option.house_bargin_type = getSelectOption(sel2);

			option.follow_type = "";
			option.customer_bargin_type = "";
			option.customer_status = "";
		} else if (module_type == TYPE_CUSTOMER) {
			option.follow_type = getSelectOption(sel1);
			option.customer_bargin_type = getSelectOption(sel2);
			option.customer_status = getSelectOption(sel3);

			option.create_type = "";
			option.house_bargin_type = "";
		}

		return option;
	}

	/**
	 * 获取逗号分隔的options
	 */
	private String getSelectOption(List<String> datas) {
		// Joins ids with commas, for example ["3","7"] gives "3,7"; a null or empty list gives "".
		// An empty id at the front is absorbed, because option is still empty at that point.
		String option = "";
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				String data = datas.get(i);
				if (TextUtils.isEmpty(option)) {
					option = data;
				} else {
					option += "," + data;
				}
			}
		}
		return option;
	}

	/**
	 * Grid adapter that keeps its own list of selected item ids, separate from the data, and
	 * highlights the items whose id is in it.
	 */
	class OptionAdapter extends CommonAdapter<Item> {

		/**
		 * Ids, not positions; getCurrentSelectIDs returns this list itself, so callers such as
		 * onOpenDrawer can fill it directly.
		 */
		private List<String> selectIDs;

		public OptionAdapter(List<Item> mDatas) {
			super(mActivity, mDatas, R.layout.mycallrecord_more_right_menun_gridview_item);
			selectIDs = new ArrayList<String>();
		}

		@Override
		public void convert(ViewHolder helper, Item item) {
			TextView tv_item = (TextView) helper.getView(R.id.tv_item);
			tv_item.setText(item.item_name);
			// Selected items get white text on the select drawable; others get grey text on the
			// normal one.
			if (isSelectID(item.item_id)) {
				tv_item.setTextColor(Color.parseColor("#ffffff"));
				tv_item.setBackgroundResource(R.drawable.right_menu_select);
			} else {
				tv_item.setTextColor(Color.parseColor("#888888"));
				tv_item.setBackgroundResource(R.drawable.right_menu_normal);
			}
		}

		public List<String> getCurrentSelectIDs() {
			return selectIDs;
		}

		/**
		 * Ignores duplicates, so an id appears in the list at most once.
		 */
		public void addSelectID(String item_id) {
			if (isSelectID(item_id)) {
				return;
			}

			selectIDs.add(item_id);
			notifyDataSetChanged();
		}

		public void removeID(String item_id) {
			if (isSelectID(item_id)) {
				selectIDs.remove(item_id);
				notifyDataSetChanged();
			}
		}

		public boolean isSelectID(String item_id) {
			return selectIDs.contains(item_id);
		}

		public void clear() {
			selectIDs.clear();
			notifyDataSetChanged();
		}

		/**
		 * Each addSelectID call already refreshes the grid; the final refresh also covers an empty
		 * list.
		 */
		public void selectAll() {
			for (int i = 0; i < mDatas.size(); i++) {
				addSelectID(mDatas.get(i).item_id);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Parsed by GsonJsonUtils from the config arrays; item_id is stored as a selection and
	 * item_name is shown and used for default matching.
	 */
	public class Item {
		public String item_id;
		public String item_name;
	}

	/**
	 * Layout inflated for getModuleView, which the constructor reads every control from.
	 */
	@Override
	protected int setModelViewId() {
		return R.layout.module_follow_seach_option;
	}

	/**
	 * Reads a day wheel and an hour wheel: the day wheel's tag holds the base date as {year,
	 * month, day} with a 1-based month, and the selected day index is an offset from it.
	 */
	@Override
	public void exePositivemethod(Dialog dialog) {
		WheelView day_wv = (WheelView) dialog.findViewById(R.id.date_day);

		int[] today = (int[]) day_wv.getTag();
		int dayIndex = day_wv.getSelectedIndex();

		WheelView hour_wv = (WheelView) dialog.findViewById(R.id.date_hour);

		int hourIndex = hour_wv.getSelectedIndex();

		// Builds the base date at the selected hour with minute zero; the month is shifted to
		// zero-based.
		Calendar calendar = new GregorianCalendar(today[0], today[1] - 1,
				today[2], hourIndex, 0);
		// Index 1 means the base day; for example index 0 is the day before and index 2 the day
		// after.
		calendar.add(Calendar.DATE, dayIndex - 1);

		Calendar now = Calendar.getInstance();
		// Times later than now are refused with a toast, and the label keeps its old value.
		if (calendar.compareTo(now) > 0) {
			Toast.makeText(mActivity, "不能超过当前时间", Toast.LENGTH_SHORT).show();
			return;
		}

		TextView start_time = (TextView) getModuleView().findViewById(
				R.id.tv_start_time);

		start_time.setText(String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM",
				calendar));
		// The tag holds the chosen Date so that the exact value can be read back, not parsed from
		// the text.
		start_time.setTag(calendar.getTime());
	}

	@Override
	public void exeNegativemethod(Dialog dialog) {

	}

	/**
	 * Filter values in string form: times are epoch seconds, and the option fields are
	 * comma-separated ids or "" when not used by the module type.
	 */
	public class SelectOption {
		public String start_time;// 开始时间
		public String end_time;// 结束时间
		public String department_id;// 部门id
		public String department_name;// 部门名称
		public String staff_id;// 人员id
		public String staff_name;// 人员名称
		public String create_type;// 房源创建方式
		public String house_bargin_type;// 业务类型(房源)
		public String follow_type;// 客源跟进类型
		public String customer_bargin_type;// 业务类型(客源)
		public String customer_status;// 客源状态
	}
}
