/*
 * Shows appointment statistics for the selected time range and department: a header of block
 * summary cards above a paged list of team rows, each listing its customer appointments.
 * refreshData sends two independent requests. refreshHeadData rebuilds the header's child views
 * from block statistics. refreshListData resets to page 1 and replaces the team rows, while
 * loadMoreData appends the next page. Both callbacks share datas, mBlockInfos, tv_empty_msg and
 * the list, and each ends in resetEmpty, which hides the list only when both data sets are empty.
 * initView creates headView and the adapter that both callbacks use.
 */
package com.lorlania.broker.activities.appointment.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.appointment.adapter.MyBaseAdapter;
import com.lorlania.broker.activities.appointment.fragment.base.BaseAppointmentLookFragment;
import com.lorlania.broker.activities.appointment.module.TimeInfo;
import com.lorlania.broker.activities.appointment.view.AppointmentLookHeadView;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentFragment extends BaseAppointmentLookFragment {

	/**
	 * The adapter is built on this same list, so it is cleared and refilled in place, never
	 * reassigned.
	 */
	private ArrayList<TeamInfoAppointment> datas = new ArrayList<AppointmentFragment.TeamInfoAppointment>();
	/**
	 * Block summaries from the statistics request; besides feeding the header cards, its size
	 * decides whether the empty panel appears.
	 */
	private List<BlockInfoAppointment> mBlockInfos = new ArrayList<AppointmentFragment.BlockInfoAppointment>();

	/**
	 * 1-based page of team rows: refreshListData sets it to 1, loadMoreData increments it, and a
	 * failed load-more steps it back.
	 */
	private int page;
	/**
	 * Teams requested per page; a returned page at least this large enables pull-to-load-more.
	 */
	private static final int PAGE_SIZE = 2;
	/**
	 * Tells the list callback whether to clear datas before appending: true for a refresh, false
	 * for a load-more.
	 */
	private boolean isRefresh;// 刷新
	private MyBaseAdapter<TeamInfoAppointment> adapter;

	/**
	 * Header returned for list position 0; refreshHeadData empties it and adds one card per block
	 * on each response.
	 */
	private AppointmentLookHeadView headView;

	@Override
	protected void initView() {
		super.initView();

		// add headview
		headView = new AppointmentLookHeadView(getActivity());
		// Block cards are added as children of the header, so they stack top to bottom.
		headView.setOrientation(LinearLayout.VERTICAL);

		adapter = new MyBaseAdapter<TeamInfoAppointment>(getActivity(), datas) {

			@Override
			protected void setItemViewHolder(
					com.lorlania.broker.activities.appointment.adapter.MyBaseAdapter<AppointmentFragment.TeamInfoAppointment>.ItemViewHolder hoder,
					AppointmentFragment.TeamInfoAppointment item) {
				// Every holder getView passes in is created by getItemViewHolder below as a
				// MyItemViewHolder, or is taken from the tag of a row it created, so the cast
				// holds.
				final MyItemViewHolder hoder1 = (MyItemViewHolder) hoder;

				// show / hide
				if (hoder.position == 1) {// sencode
					hoder1.iv_title_icon.setVisibility(View.VISIBLE);
				} else {
					hoder1.iv_title_icon.setVisibility(View.GONE);
				}
				// reset
				hoder1.ll_item_root.setVisibility(View.VISIBLE);

				// A team without a name shows only its appointment list, and the whole row is
				// hidden when that list is null or empty as well.
				if (TextUtils.isEmpty(item.group_name)) {// hide team info
					hoder1.ll_group_info.setVisibility(View.GONE);

					// Customer views from the item this row showed before are removed, otherwise
					// they would pile up on recycling.
					hoder1.ll_customer_content.removeAllViews();
					if (item.appointment_list != null
							&& item.appointment_list.size() > 0) {
						addLists(hoder1.ll_customer_content,
								item.appointment_list);
					} else {
						// hide root view
						hoder1.ll_item_root.setVisibility(View.GONE);
					}
				} else {
					hoder1.ll_group_info.setVisibility(View.VISIBLE);

					hoder1.tv_team_name.setText(item.group_name);
					hoder1.tv_broker_count.setText(String.format("(%s人)",
							item.broker_count));
					hoder1.tv_appointment_average.setText(String.format(
							"人均预约  %s", item.appointment_average));
					// An empty average keeps the current text colour; "-" and non-numeric values
					// turn red, and numbers are compared with the configured threshold.
					if (!TextUtils.isEmpty(item.appointment_average)) {
						if ("-".equals(item.appointment_average)) {
							hoder1.tv_appointment_average
									.setTextColor(0xffff4545);// red
						} else {
							try {
								final float average = Float
										.parseFloat(item.appointment_average);
								// The threshold arrives through a callback, so the colour is
								// applied later to the view captured in hoder1; with the default
								// threshold of 2, an average of 1.5 turns red and 2.0 does not.
								SystemConfig
										.getSystemConfig(new SystemConfig.SystemConfigCallback() {

											@Override
											public void onCallback(
													JSONObject data,
													boolean isFromServer,
													boolean isSucceed) {
												// Falls back to 2 when the config has no
												// mustAppointmentCount entry.
												double mustAppointmentCount = data
														.optDouble(
																"mustAppointmentCount",
																2);
												if (average < mustAppointmentCount) {
													hoder1.tv_appointment_average
															.setTextColor(0xffff4545);// red
												} else {
													hoder1.tv_appointment_average
															.setTextColor(0xff3a3a3a);
												}
											}
										});

							} catch (NumberFormatException e) {
								hoder1.tv_appointment_average
										.setTextColor(0xffff4545);// red
							}
						}
					}

					hoder1.tv_appointment_sealcount.setText(String.format(
							"预约·售/已带看   %s/%s", item.appointment_sale,
							item.appointment_sale_looked));
					hoder1.tv_appointment_rentcount.setText(String.format(
							"预约·租/已带看   %s/%s", item.appointment_rent,
							item.appointment_rent_looked));

					// Names are joined with the 、 separator, e.g. [A, B, C] becomes "A、B、C"; the
					// line is hidden when the list is null or empty.
					if (item.broker_no_appointment != null
							&& item.broker_no_appointment.size() > 0) {
						hoder1.tv_no_appointment.setVisibility(View.VISIBLE);
						String broker_names = "";
						for (int i = 0; i < item.broker_no_appointment.size(); i++) {
							String name = item.broker_no_appointment.get(i);
							if (TextUtils.isEmpty(broker_names)) {
								broker_names = name;
							} else {
								broker_names = broker_names + "、" + name;
							}
						}
						hoder1.tv_no_appointment.setText(String.format(
								"未预约  %s", broker_names));
					} else {
						hoder1.tv_no_appointment.setVisibility(View.GONE);
					}

					hoder1.ll_customer_content.removeAllViews();
					if (item.appointment_list != null
							&& item.appointment_list.size() > 0) {
						addLists(hoder1.ll_customer_content,
								item.appointment_list);
					}
				}
			}

			// Inflates one detail view per appointment and appends it to ll_content; both callers
			// clear ll_content first, so rebinding does not accumulate views.
			private void addLists(LinearLayout ll_content,
					List<CountInfoAppointment> count_list) {
				for (int i = 0; i < count_list.size(); i++) {
					final CountInfoAppointment count = count_list.get(i);
					View root = View.inflate(getActivity(),
							R.layout.appointment_item_item, null);

					// The base constructor tags root with this holder; its position field stays at
					// its default of 0.
					CountViewHolder countViewHolder = new CountViewHolder(root);
					// reset
					countViewHolder.iv_arrow.setVisibility(View.GONE);

					countViewHolder.tv_customer_name
							.setText(count.customer_name);
					countViewHolder.tv_tel.setText(String.format("(%s)",
							count.customer_phone));
					// appointment_time holds seconds and is scaled to milliseconds for formatting;
					// the 1000L keeps the product in long, e.g. 1500000000 s becomes 1500000000000
					// ms.
					countViewHolder.tv_time.setText(DateUtils.dateFormat(
							count.appointment_time * 1000L,
							"yyyy-MM-dd  HH:mm"));

					countViewHolder.tv_look_status.setVisibility(View.GONE);
					// Status "1" and "2" select the two state icons; any other value, null
					// included, hides the icon.
					if ("1".equals(count.appointment_status)) {
						countViewHolder.iv_state.setVisibility(View.VISIBLE);
						countViewHolder.iv_state
								.setImageResource(R.drawable.icon_looked);
					} else if ("2".equals(count.appointment_status)) {
						countViewHolder.iv_state.setVisibility(View.VISIBLE);
						countViewHolder.iv_state
								.setImageResource(R.drawable.icon_error);
					} else {
						countViewHolder.iv_state.setVisibility(View.GONE);
					}

					countViewHolder.ll_detail_content.removeAllViews();

					// House names are joined one per line; with no houses an empty string is
					// shown.
					String housename = "";
					if (count.appointment_house != null
							&& count.appointment_house.size() > 0) {
						for (int house_i = 0; house_i < count.appointment_house
								.size(); house_i++) {
							String name = count.appointment_house.get(house_i);
							if (TextUtils.isEmpty(housename)) {
								housename = name;
							} else {
								housename = housename + "\n" + name;
							}
						}
					}
					addItemTwo(countViewHolder.ll_detail_content, "预约房源",
							housename);
					addItemTwo(countViewHolder.ll_detail_content, "跟进人员",
							String.format("%s(%s)", count.broker_name,
									count.broker_group_name));

					ll_content.addView(root);
				}
			}

			@Override
			protected AppointmentLookHeadView getHeadView() {
				// The same headView instance is returned every time, so the list shows whatever
				// refreshHeadData last built into it.
				return headView;
			}

			@Override
			protected ItemViewHolder getItemViewHolder() {
				// Inflated without a parent; each call yields a new row view for getView to bind.
				View item = View.inflate(getActivity(),
						R.layout.appointment_item, null);
				return new MyItemViewHolder(item);
			}

			// Caches the view lookups of one team row, done once per inflated row and reused
			// whenever the row is recycled.
			class MyItemViewHolder extends ItemViewHolder {
				public final ImageView iv_title_icon;
				public final TextView tv_team_name;
				public final TextView tv_broker_count;
				public final TextView tv_customer_name;
				public final TextView tv_tel;
				public final TextView tv_look_status;
				public final LinearLayout ll_customer_content;
				public final LinearLayout ll_group_info;
				public final LinearLayout ll_item_root;
				public final TextView tv_appointment_average;
				public final TextView tv_appointment_sealcount;
				public final TextView tv_appointment_rentcount;
				public final TextView tv_no_appointment;

				public MyItemViewHolder(View convertView) {
					super(convertView);
					iv_title_icon = (ImageView) convertView
							.findViewById(R.id.iv_title_icon);
					tv_team_name = (TextView) convertView
							.findViewById(R.id.tv_team_name);
					tv_broker_count = (TextView) convertView
							.findViewById(R.id.tv_broker_count);
					tv_customer_name = (TextView) convertView
							.findViewById(R.id.tv_customer_name);
					tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
					tv_look_status = (TextView) convertView
							.findViewById(R.id.tv_look_status);
					ll_customer_content = (LinearLayout) convertView
							.findViewById(R.id.ll_customer_content);
					ll_group_info = (LinearLayout) convertView
							.findViewById(R.id.ll_group_info);
					ll_item_root = (LinearLayout) convertView
							.findViewById(R.id.ll_item_root);
					tv_appointment_average = (TextView) convertView
							.findViewById(R.id.tv_appointment_average);
					tv_appointment_sealcount = (TextView) convertView
							.findViewById(R.id.tv_appointment_sealcount);
					tv_appointment_rentcount = (TextView) convertView
							.findViewById(R.id.tv_appointment_rentcount);
					tv_no_appointment = (TextView) convertView
							.findViewById(R.id.tv_no_appointment);
				}
			}

			// Caches the lookups of one appointment detail view; these views are rebuilt on every
			// bind, so a new holder is made each time.
			class CountViewHolder extends ItemViewHolder {
				public final TextView tv_customer_name;
				public final TextView tv_tel;
				public final TextView tv_time;
				public final TextView tv_look_status;
				public final ImageView iv_arrow;
				public final LinearLayout ll_detail_content;
				public final ImageView iv_state;

				public CountViewHolder(View convertView) {
					super(convertView);
					tv_customer_name = (TextView) convertView
							.findViewById(R.id.tv_customer_name);
					tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
					tv_time = (TextView) convertView.findViewById(R.id.tv_time);
					tv_look_status = (TextView) convertView
							.findViewById(R.id.tv_look_status);
					ll_detail_content = (LinearLayout) convertView
							.findViewById(R.id.ll_detail_content);
					iv_arrow = (ImageView) convertView
							.findViewById(R.id.iv_arrow);
					iv_state = (ImageView) convertView
							.findViewById(R.id.iv_state);
				}
			}
		};

		// Once attached, the list reports one row, the header, even before any data arrives.
		lv_list.setAdapter(adapter);
	}

	@Override
	protected List<TimeInfo> getTimeList() {
		// Four presets in display order: today, tomorrow, this week, last week, each bounded by
		// the matching DateUtils start and end values.
		ArrayList<TimeInfo> timeList = new ArrayList<TimeInfo>();
		timeList.add(new TimeInfo("今天", DateUtils.todayStartTime(), DateUtils
				.todayEndTime()));
		timeList.add(new TimeInfo("明天", DateUtils.tomorrowStartTime(),
				DateUtils.tomorrowEndTime()));
		timeList.add(new TimeInfo("本周", DateUtils.thisWeekStartTime(),
				DateUtils.thisWeekEndTime()));
		timeList.add(new TimeInfo("上周", DateUtils.lastWeekStartTime(),
				DateUtils.lastWeekEndTime()));
		return timeList;
	}

	@Override
	protected void refreshData() {
		// Both requests go out together and their responses may come back in either order; each
		// callback re-evaluates the empty state on its own.
		refreshHeadData();
		refreshListData();
	}

	private void refreshListData() {
		// Page 1 together with isRefresh makes the callback replace datas instead of appending to
		// it.
		page = 1;
		isRefresh = true;// clear datas
		loadListData();
	}

	private void loadListData() {
		// Each of the two requests shows the waiting dialog, and each response dismisses it.
		showWaitingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		// Paging and the time bounds are sent as strings; min_time and max_time carry the current
		// time_start and time_end values.
		params.put("page", page + "");
		params.put("pagesize", PAGE_SIZE + "");
		params.put("min_time", time_start + "");
		params.put("max_time", time_end + "");

		// The department filter is sent only when set; an empty value omits the key entirely.
		if (!TextUtils.isEmpty(department_id)) {
			params.put("department_id", department_id);
		}

		params.put("query_type", query_type);

		Network.request(new API().getAPPOINTMENT_BY_GROUP(), params,
				new Callback() {

					@Override
					public void onResponse(JSONObject json,
							Map<String, String> headers, VolleyError error) {
						dismissWaitingDialog();
						// Both the refresh and the load-more indicators are stopped, since either
						// action may have led to this request.
						lv_list.stopLoadMore();
						lv_list.stopRefresh();

						// Clearing happens before the outcome is checked, so a failed refresh
						// leaves no team rows and the error text is shown.
						if (isRefresh) {// refresh ,need clear before datas
							datas.clear();
						}

						if (json != null) {
							try {
								// getJSONArray throws JSONException when "data" is missing or not
								// an array; the catch only logs it, keeping whatever datas holds
								// at that point.
								JSONArray data_array = json
										.getJSONArray("data");
								if (data_array != null) {
									List<TeamInfoAppointment> teamList = GsonJsonUtils
											.parseJson2List(
													data_array.toString(),
													TeamInfoAppointment.class);
									if (teamList != null) {
										datas.addAll(teamList);
									}

									// A page shorter than PAGE_SIZE is treated as the last one:
									// with PAGE_SIZE 2, a page of 2 teams keeps load-more on,
									// while 1 or 0 teams turn it off and hide the footer.
									if (teamList != null
											&& teamList.size() >= PAGE_SIZE) {// can
																				// load
																				// more
										lv_list.setPullLoadEnable(true);
										// show foot
										lv_list.showFootView();
									} else {
										lv_list.setPullLoadEnable(false);
										// hide foot
										lv_list.hideFootView();
									}
								}

								// Only the message text is set here; resetEmpty decides whether
								// the empty panel shows, which also requires mBlockInfos to be
								// empty.
								if (datas.size() == 0) {
									tv_empty_msg.setText("当前筛选条件下没有数据");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// If page 3 fails it drops back to 2, so the next loadMoreData asks
							// for 3 again; a failed refresh keeps page at 1.
							if (!isRefresh) {// load more failed, request this page again next time
								page--;
							}
							// A ProtocolError with a non-empty msg shows that message; any other
							// failure, or an empty msg, shows the generic network failure text.
							if (error instanceof ProtocolError) {
								ProtocolError er = (ProtocolError) error;
								if (!TextUtils.isEmpty(er.msg)) {
									tv_empty_msg.setText(er.msg);
								} else {
									tv_empty_msg.setText("网络连接失败");
								}
							} else {
								tv_empty_msg.setText("网络连接失败");
							}
						}
						// Runs on both success and failure, so a list cleared by a failed refresh
						// is redrawn empty.
						adapter.notifyDataSetChanged();
						resetEmpty();
					}
				});
	}

	/**
	 * The empty panel replaces the list only when both team rows and block summaries are empty;
	 * data from either request keeps the list, header included, visible.
	 */
	private void resetEmpty() {
		if ((datas == null || datas.size() == 0)
				&& (mBlockInfos == null || mBlockInfos.size() == 0)) {
			ll_empty.setVisibility(View.VISIBLE);
			lv_list.setVisibility(View.GONE);
		} else {
			ll_empty.setVisibility(View.GONE);
			lv_list.setVisibility(View.VISIBLE);
		}
	}

	// load block team data
	private void refreshHeadData() {
		// Shares the same filters as the list request but has no paging, since all block summaries
		// come back in one response.
		showWaitingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		params.put("min_time", time_start + "");
		params.put("max_time", time_end + "");

		if (!TextUtils.isEmpty(department_id)) {
			params.put("department_id", department_id);
		}

		params.put("query_type", query_type);

		Network.request(new API().getLEVEL4_APPOINTMENT_STATISTICS(), params,
				new Callback() {

					@Override
					public void onResponse(JSONObject json,
							Map<String, String> headers, VolleyError error) {
						dismissWaitingDialog();
						lv_list.stopLoadMore();
						lv_list.stopRefresh();

						// clear datas & views
						mBlockInfos.clear();
						// The old cards are discarded on every response, success or failure, so a
						// failed request leaves the header empty.
						headView.removeAllViews();

						if (json != null) {
							try {
								JSONArray data_array = json
										.getJSONArray("data");
								if (data_array != null) {
									List<BlockInfoAppointment> list = GsonJsonUtils
											.parseJson2List(
													data_array.toString(),
													BlockInfoAppointment.class);
									if (list != null) {
										mBlockInfos.addAll(list);
										// initview
										if (list != null && list.size() != 0) {
											for (int i = 0; i < list.size(); i++) {
												final BlockInfoAppointment blockinfo = list
														.get(i);
												View root = View
														.inflate(getActivity(),
																R.layout.appointment_head_item,
																null);
												LinearLayout ll_root = (LinearLayout) root
														.findViewById(R.id.ll_root);
												ImageView iv_lefttop = (ImageView) root
														.findViewById(R.id.iv_lefttop);
												ImageView iv_title_icon = (ImageView) root
														.findViewById(R.id.iv_title_icon);

												// Each card gets 10dp side margins; the first also
												// gets a 10dp top margin and shows the corner and
												// title icons, and the last gets a 5dp bottom
												// margin; a single card gets both.
												LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
														LinearLayout.LayoutParams.MATCH_PARENT,
														LinearLayout.LayoutParams.WRAP_CONTENT);
												int dp10 = Utils.dp2px(10);
												params.leftMargin = dp10;
												params.rightMargin = dp10;
												if (i == 0) {
													params.topMargin = dp10;
													iv_lefttop
															.setVisibility(View.VISIBLE);
													iv_title_icon
															.setVisibility(View.VISIBLE);
												} else {
													iv_lefttop
															.setVisibility(View.GONE);
													iv_title_icon
															.setVisibility(View.GONE);
												}
												if (i == list.size() - 1) {
													params.bottomMargin = Utils
															.dp2px(5);
												}
												ll_root.setLayoutParams(params);

												TextView tv_block_name = (TextView) root
														.findViewById(R.id.tv_block_name);
												TextView tv_broker_count = (TextView) root
														.findViewById(R.id.tv_broker_count);
												final TextView tv_appointment_average = (TextView) root
														.findViewById(R.id.tv_appointment_average);
												TextView tv_appointment_sealcount = (TextView) root
														.findViewById(R.id.tv_appointment_sealcount);
												TextView tv_appointment_rentcount = (TextView) root
														.findViewById(R.id.tv_appointment_rentcount);

												tv_block_name
														.setText(blockinfo.block_name);
												tv_broker_count
														.setText(String
																.format(
																		"(%s人)",
																		blockinfo.broker_count));
												tv_appointment_average
														.setText(String
																.format(
																		"人均预约  %s",
																		blockinfo.appointment_average));
												// Unlike team rows, "-" is not handled separately
												// here: it fails parsing and the catch turns it red.
												// An empty average keeps the layout's colour.
												if (!TextUtils
														.isEmpty(blockinfo.appointment_average)) {
													try {
														final float average = Float
																.parseFloat(blockinfo.appointment_average);
														// The colour is applied once the threshold callback
														// runs, on the card's own TextView captured as final
														// above; the default threshold is 2.
														SystemConfig
																.getSystemConfig(new SystemConfig.SystemConfigCallback() {

																	@Override
																	public void onCallback(
																			JSONObject data,
																			boolean isFromServer,
																			boolean isSucceed) {
																		double mustAppointmentCount = data
																				.optDouble(
																						"mustAppointmentCount",
																						2);
																		if (average < mustAppointmentCount) {
																			tv_appointment_average
																					.setTextColor(0xffff4545);// red
																		} else {
																			tv_appointment_average
																					.setTextColor(0xff3a3a3a);
																		}
																	}
																});
													} catch (NumberFormatException e) {
														tv_appointment_average
																.setTextColor(0xffff4545);// red
													}
												}
												tv_appointment_sealcount
														.setText(String
																.format("预约·售/已带看   %s/%s",
																		blockinfo.appointment_sale,
																		blockinfo.appointment_sale_looked));
												tv_appointment_rentcount
														.setText(String
																.format("预约·租/已带看   %s/%s",
																		blockinfo.appointment_rent,
																		blockinfo.appointment_rent_looked));

												// Cards are appended in the order the response lists
												// the blocks.
												headView.addView(root);
											}
										}
									}
								}

								// Only the message text changes here; whether the empty panel
								// shows is left to resetEmpty.
								if (mBlockInfos.size() == 0) {
									tv_empty_msg.setText("当前筛选条件下没有数据");
								}
								// Redraws the list so position 0 picks up the rebuilt header.
								adapter.notifyDataSetChanged();

							} catch (JSONException e) {
								// After a parse failure mBlockInfos and the header stay cleared.
								e.printStackTrace();
							}
						} else {
							if (error instanceof ProtocolError) {
								ProtocolError er = (ProtocolError) error;
								if (!TextUtils.isEmpty(er.msg)) {
									tv_empty_msg.setText(er.msg);
								} else {
									tv_empty_msg.setText("网络连接失败");
								}
							} else {
								tv_empty_msg.setText("网络连接失败");
							}
						}
						resetEmpty();
					}
				});
	}

	@Override
	protected void loadMoreData() {
		// Moves to the next page and marks the request as an append; the callback undoes the
		// increment if the request fails.
		page++;
		isRefresh = false;
		loadListData();
	}

	/**
	 * Filled by Gson from the statistics response; the field names match its JSON keys, and every
	 * value is kept as a string, so a value such as "-" is kept as text.
	 */
	class BlockInfoAppointment {
		public String block_id;
		public String block_name;
		public String broker_count;
		public String appointment_sale;
		public String appointment_rent;
		public String appointment_sale_looked;
		public String appointment_rent_looked;
		public String appointment_average;
	}

	/**
	 * One team row from the list response; a null or empty group_name makes it render as a bare
	 * appointment list.
	 */
	class TeamInfoAppointment {
		public String group_id;
		public String group_name;
		public String broker_count;
		public String appointment_sale;
		public String appointment_rent;
		public String appointment_sale_looked;
		public String appointment_rent_looked;
		public String appointment_average;
		public List<CountInfoAppointment> appointment_list;
		public List<String> broker_no_appointment;// 未预约 人员
	}

	/**
	 * One appointment inside a team row; appointment_time is in seconds and is multiplied by 1000
	 * before formatting.
	 */
	class CountInfoAppointment {
		public String customer_id;
		public String customer_name;
		public String customer_phone;
		public String contact_id;
		public String follow_id;
		public long appointment_time;
		public String appointment_status;// 1-已看--> checked 2-爽约-->error
		public List<String> appointment_house;// 多个房源
		public String broker_group_name;// 所属部门
		public String broker_name;// 跟进人员
	}
}
