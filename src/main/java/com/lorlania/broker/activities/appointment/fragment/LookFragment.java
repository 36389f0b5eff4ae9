/*
 * Shows viewing statistics for a chosen time range. The top is a header of per-block summary
 * cards. Below it is a paged list of either team summaries or customer viewing records.
 * refreshData sends two independent requests: the statistics callback rebuilds mBlockInfos and the
 * header views, and the list callback fills datas, which LookAdapter renders while also supplying
 * headView through getHeadView. The paging state (page, isRefresh) decides whether a list response
 * replaces or extends datas. Each callback ends with resetEmpty, which shows the empty panel only
 * when both header data and list data are empty, whichever request finishes last.
 */
package com.lorlania.broker.activities.appointment.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.appointment.AppointmentFollowDetailActivity;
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

public class LookFragment extends BaseAppointmentLookFragment {

	private AppointmentLookHeadView headView;
	/**
	 * Decides how list responses are parsed (TeamInfo or CountInfo) and which holder LookAdapter
	 * creates; it starts at ORDER_BY_TEAM.
	 */
	private int orderBy = ORDER_BY_TEAM;
	/**
	 * Rows of the list, holding TeamInfo or CountInfo objects depending on orderBy; the same list
	 * is passed to the adapter, so changes show after notifyDataSetChanged.
	 */
	private ArrayList<Object> datas = new ArrayList<Object>();
	private LookAdapter adapter;
	/**
	 * Header blocks from the last statistics response; kept apart from datas so resetEmpty can
	 * tell whether anything at all is shown.
	 */
	private ArrayList<BlockInfoLook> mBlockInfos = new ArrayList<BlockInfoLook>();
	/**
	 * Sent as pagesize on each list request; in team mode a page with fewer than 2 rows turns
	 * load-more off.
	 */
	private static final int PAGE_SIZE = 2;
	/**
	 * 1-based page number: refreshListData resets it to 1 and loadMoreData increments it before
	 * requesting.
	 */
	private int page;
	/**
	 * Read inside the list callback: true clears datas before adding the response, false appends
	 * to it for load-more.
	 */
	private boolean isRefresh;
	/**
	 * When true, the next list response reattaches the adapter instead of only notifying it, and
	 * the flag is reset.
	 */
	private boolean orderChange;
	private static final int ORDER_BY_TEAM = 1;
	private static final int ORDER_BY_COUNT = 2;

	@Override
	protected void initView() {
		super.initView();
		
		// Built once and handed to the adapter through getHeadView; the statistics callback
		// replaces its children on each refresh.
		headView = new AppointmentLookHeadView(getActivity());
		headView.setOrientation(LinearLayout.VERTICAL);
		
		adapter = new LookAdapter(getActivity(), datas);
		lv_list.setAdapter(adapter);
		
	}
	
	/**
	 * Offers four time presets labelled today, yesterday, this week and last week, each paired
	 * with start and end times from DateUtils.
	 */
	@Override
	protected List<TimeInfo> getTimeList() {
		List<TimeInfo> list = new ArrayList<TimeInfo>();
		list.add(new TimeInfo("今天", DateUtils.todayStartTime(), DateUtils.todayEndTime()));
		list.add(new TimeInfo("昨天", DateUtils.yesterdayStartTime(), DateUtils.yesterdayEndTime()));
		list.add(new TimeInfo("本周", DateUtils.thisWeekStartTime(), DateUtils.thisWeekEndTimeToday()));
		list.add(new TimeInfo("上周", DateUtils.lastWeekStartTime(), DateUtils.lastWeekEndTime()));
		return list;
	}

	/**
	 * Both requests run on every refresh, so the empty check in resetEmpty sees current data for
	 * both header and list.
	 */
	@Override
	protected void refreshData() {
		refreshHeadData();
		refreshListData();
	}

	/**
	 * Loads the per-block statistics for the current filter and rebuilds the header cards from
	 * scratch, one inflated card per block.
	 */
	private void refreshHeadData() {
		showWaitingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		params.put("min_time", "" + time_start);
		params.put("max_time", "" + time_end);
		// department_id is sent only when non-empty, so an empty selection leaves that filter out
		// of the request.
		if (!TextUtils.isEmpty(department_id)) {
			params.put("department_id", department_id);
		}
		params.put("query_type", query_type);
		Network.request(new API().getLEVEL4_DAI_KAN_STATISTICS(), params,
				new Callback() {

					@Override
					public void onResponse(JSONObject result,
							Map<String, String> headers, VolleyError error) {
						dismissWaitingDialog();
						lv_list.stopLoadMore();
						lv_list.stopRefresh();
						// Cleared before parsing so a failed or empty response leaves no stale
						// cards; a JSONException after this point leaves the header empty.
						mBlockInfos.clear();
						headView.removeAllViews();
						if (result != null) {
							try {
								JSONArray data = result.getJSONArray("data");
								if (data != null) {
									List<BlockInfoLook> blockInfos= GsonJsonUtils.parseJson2List(data.toString(), BlockInfoLook.class);
								
									mBlockInfos.addAll(blockInfos);
									if(blockInfos!=null&&blockInfos.size()!=0){
										for (int i = 0; i < blockInfos.size(); i++) {
											BlockInfoLook info = blockInfos.get(i);
											
											View view = View.inflate(getActivity(), R.layout.look_head_item, null);
											LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
											ImageView iv_lefttop = (ImageView) view.findViewById(R.id.iv_lefttop);
											ImageView iv_title_icon = (ImageView) view.findViewById(R.id.iv_title_icon);
											LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											params.leftMargin = Utils.dp2px(10);
											params.rightMargin = Utils.dp2px(10);
											// The first card gets a 10dp top margin and both
											// icons; later cards hide the icons. Example with
											// three blocks: card 0 gets the top margin and icons,
											// card 1 neither, card 2 a 5dp bottom margin.
											if(i==0){
												params.topMargin = Utils.dp2px(10);
												iv_lefttop.setVisibility(View.VISIBLE);
												iv_title_icon.setVisibility(View.VISIBLE);
											}else {
												iv_lefttop.setVisibility(View.GONE);
												iv_title_icon.setVisibility(View.GONE);
											}
											
											// With a single block, index 0 is also the last, so
											// that card gets both the top and the bottom margin.
											if(i==(blockInfos.size()-1)){
												params.bottomMargin = Utils.dp2px(5);
											}
											ll_root.setLayoutParams(params);
											
											// 板块名称
											TextView tv_block_name = (TextView) view.findViewById(R.id.tv_block_name);
											// 参与人数
											TextView tv_broker_count = (TextView)view.findViewById(R.id.tv_broker_count);
											// 人均带看
											final TextView tv_look_average = (TextView)view.findViewById(R.id.tv_look_average);
											// 售带看次数
											TextView tv_look_sealcount = (TextView)view.findViewById(R.id.tv_look_sealcount);
											// 租带看次数
											TextView tv_look_rentcount = (TextView)view.findViewById(R.id.tv_look_rentcount);
											// 一看人数
											TextView tv_look1 = (TextView)view.findViewById(R.id.tv_look1);
											// 二看人数
											TextView tv_look2 = (TextView)view.findViewById(R.id.tv_look2);
											// 三看人数
											TextView tv_look3 = (TextView)view.findViewById(R.id.tv_look3);;
											
											
											tv_block_name.setText(info.block_name);
											tv_broker_count.setText(String.format("(%s人)", info.broker_count));
											tv_look_average.setText(String.format("人均带看  %s", info.take_look_average));
											
											// Colour rule for the average: empty leaves the colour
											// as inflated, "-" gets the warning colour 0xffff4545,
											// and a number is compared with the configured
											// threshold.
											if (!TextUtils.isEmpty(info.take_look_average)) {
												if ("-".equals(info.take_look_average)) {
													tv_look_average.setTextColor(0xffff4545);
												} else {
													try {
														final float average = Float
																.parseFloat(info.take_look_average);
														// The colour is applied inside the config callback,
														// possibly after the card has been added. Example:
														// average "0.5" with mustTakeLookCount absent
														// (default 1) gives 0.5 < 1, so the warning colour;
														// "3" gives 0xff3a3a3a.
														SystemConfig
																.getSystemConfig(new SystemConfig.SystemConfigCallback() {
																	
																	@Override
																	public void onCallback(JSONObject result,boolean isFromDisk,boolean isChanged) {
																		double mustTakeLookCount = result.optDouble("mustTakeLookCount",1);
																		if (average < mustTakeLookCount) {
																			tv_look_average.setTextColor(0xffff4545);
																		} else {
																			tv_look_average.setTextColor(0xff3a3a3a);
																		}
																	}
																});
													} catch (NumberFormatException e) {
														// Text that is neither empty, "-" nor a number also
														// takes the warning colour.
														tv_look_average.setTextColor(0xffff4545);
													}
												}
											}
											
											tv_look_sealcount.setText(String.format("售(次)  %s", info.take_look_sale));
											tv_look_rentcount.setText(String.format("租(次)  %s", info.take_look_rent));
											tv_look1.setText(String.format("一看(人)   %s", info.one_look_count));
											tv_look2.setText(String.format("二看(人)   %s", info.two_look_count));
											tv_look3.setText(String.format("三看(人)   %s", info.three_look_count));
											headView.addView(view);
										}
									}
								}
								// The header is supplied through the adapter, so the adapter is
								// notified to redraw it even though datas is unchanged.
								adapter.notifyDataSetChanged();
								// Only the message text is set here; whether the empty panel is
								// visible is decided by resetEmpty using both lists.
								if(mBlockInfos.size()==0){
									tv_empty_msg.setText("当前筛选条件下没有数据");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (error instanceof ProtocolError) {
							ProtocolError protocolError = (ProtocolError) error;
							if (!TextUtils.isEmpty(protocolError.msg)) {
								tv_empty_msg.setText(protocolError.msg);
							} else {
								tv_empty_msg.setText("网络连接失败");
							}
						} else {
							tv_empty_msg.setText("网络连接失败");
						}
						
						resetEmpty();
						
					}
				});
	}

	/**
	 * Starts a fresh list load from page 1; isRefresh makes the callback discard previous rows.
	 */
	private void refreshListData() {
		page = 1;
		isRefresh = true;
		loadListData();
	}
	
	/**
	 * Shape of one block in the statistics data array; all counts are kept as strings and printed
	 * as received.
	 */
	class BlockInfoLook{
		public String block_id;
		public String block_name;
		public String broker_count;
		public String take_look_average;
		public String take_look_sale;
		public String take_look_rent;
		public String one_look_count;
		public String two_look_count;
		public String three_look_count;
	}

	/**
	 * Requests one page of list rows with the same filter as the header plus page and pagesize,
	 * then merges the result into datas according to isRefresh and orderBy.
	 */
	private void loadListData() {
		showWaitingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", Account.getUserId());
		params.put("page", "" + page);
		params.put("pagesize", "" + PAGE_SIZE);
		params.put("min_time", "" + time_start);
		params.put("max_time", "" + time_end);
		if (!TextUtils.isEmpty(department_id)) {
			params.put("department_id", department_id);
		}
		params.put("query_type", query_type);
		
		
		Network.request(new API().getTAKE_LOOK_BY_GROUP(), params,
				new Callback() {

					@Override
					public void onResponse(JSONObject result,
							Map<String, String> headers, VolleyError error) {

						dismissWaitingDialog();
						lv_list.stopLoadMore();
						lv_list.stopRefresh();

						// isRefresh is read when the response arrives, so it reflects the most
						// recent call to refreshListData or loadMoreData.
						if (isRefresh) {
							datas.clear();
						}

						if (result != null) {
							try {
								JSONArray data = result.getJSONArray("data");
								if (data != null) {
									// The element type put into datas follows orderBy, which must
									// match the holder chosen in getItemViewHolder, since
									// setItemViewHolder casts each element.
									if(orderBy == ORDER_BY_TEAM){
										List<TeamInfo> teamlist= GsonJsonUtils.parseJson2List(data.toString(), TeamInfo.class);
										if(teamlist!=null){
											datas.addAll(teamlist);
										}
										
										// A page with fewer than 2 teams, or none, counts as the
										// last page: load-more is disabled and the footer hidden.
										// Example: page 3 returning one team stops further paging;
										// two teams keep it on.
										if (teamlist == null || teamlist.size() < 2) {
											lv_list.setPullLoadEnable(false);
											lv_list.hideFootView();
										}else {
											lv_list.setPullLoadEnable(true);
											lv_list.showFootView();
										}
										
									}else {
										// In count mode the load-more state is left as it was;
										// only the rows are added.
										List<CountInfo> countlist= GsonJsonUtils.parseJson2List(data.toString(), CountInfo.class);
										if(countlist!=null){
											datas.addAll(countlist);
										}
									}
								}
								
								if(datas.size()==0){
									tv_empty_msg.setText("当前筛选条件下没有数据");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (error instanceof ProtocolError) {
							ProtocolError protocolError = (ProtocolError) error;
							if (protocolError != null && !TextUtils.isEmpty(protocolError.msg)) {
								tv_empty_msg.setText(protocolError.msg);
							} else {
								tv_empty_msg.setText("网络连接失败");
							}
						} else {
							tv_empty_msg.setText("网络连接失败");
						}
						
						// Detaching and reattaching the adapter makes the list discard the row
						// views it already holds, which were built with the holder type of the
						// previous mode.
						if(orderChange){
							orderChange = false;
							lv_list.setAdapter(null);
							lv_list.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}else {
							adapter.notifyDataSetChanged();
						}
						
						resetEmpty();
					}
				});
	}

	/**
	 * Shows the empty panel only when both datas and mBlockInfos are empty; a non-empty header
	 * alone keeps the list, and so the header, visible.
	 */
	private void resetEmpty() {
		if (( datas == null || datas.size() == 0)&&(mBlockInfos==null||mBlockInfos.size() == 0)) {
			ll_empty.setVisibility(View.VISIBLE);
			lv_list.setVisibility(View.GONE);
		} else {
			ll_empty.setVisibility(View.GONE);
			lv_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One customer viewing record, used both as a list row in count mode and as a nested entry
	 * inside a TeamInfo.
	 */
	class CountInfo {
		public String customer_id;
		public String customer_name;
		public String customer_phone;
		/**
		 * Multiplied by 1000 before formatting, so it is treated as seconds; e.g. 1500000000
		 * becomes 1500000000000 ms.
		 */
		public long take_look_time;
		public String take_look_status;
		public List<String> take_look_house;
		public String broker_group_name;
		public String broker_name;
		public String contact_id;
		public String follow_id;
		public long follow_time;

	}

	/**
	 * One team summary row; broker_no_take_look feeds the "未带看" line and take_look_list the
	 * customer entries shown under the summary.
	 */
	class TeamInfo {
		public String group_id;
		public String group_name;
		public String broker_count;
		public String take_look_average;
		public String take_look_sale;
		public String take_look_rent;
		public String one_look_count;
		public String two_look_count;
		public String three_look_count;
		public List<String> broker_no_take_look;
		public List<CountInfo> take_look_list;
	}

	/**
	 * Called for load-more; page is advanced before the request, so page 1 followed by two
	 * load-mores requests page 3.
	 */
	@Override
	protected void loadMoreData() {
		page++;
		isRefresh = false;
		loadListData();
	}

	/**
	 * Renders datas under the header from getHeadView; the holder type and the element type both
	 * follow orderBy.
	 */
	class LookAdapter extends MyBaseAdapter<Object> {

		public LookAdapter(Context context, List<Object> datas) {
			super(context, datas);
		}

		@Override
		protected AppointmentLookHeadView getHeadView() {
			return headView;
		}

		/**
		 * Inflates the team layout or the customer layout according to orderBy at the moment a new
		 * holder is needed.
		 */
		@Override
		protected ItemViewHolder getItemViewHolder() {
			if(orderBy == ORDER_BY_TEAM){
				View view = View.inflate(getActivity(), R.layout.look_item, null);
				TeamViewHolder holder = new TeamViewHolder(view);
				return holder;
			}else {
				View view = View.inflate(getActivity(), R.layout.appointment_item_count, null);
				CountViewHolder holder = new CountViewHolder(view);
				return holder;
			}
		
		}

		@Override
		protected void setItemViewHolder(ItemViewHolder hoder, Object element) {
			if(orderBy == ORDER_BY_TEAM){
				final TeamViewHolder teamHolder = (TeamViewHolder) hoder;
				// Only the holder at position 1 shows the title icon, so the icon marks a single
				// row.
				if(hoder.position==1){
					teamHolder.iv_title_icon.setVisibility(View.VISIBLE);
				}else {
					teamHolder.iv_title_icon.setVisibility(View.GONE);
				}
				
				TeamInfo teamInfo = (TeamInfo) element;
				teamHolder.ll_item_root.setVisibility(View.VISIBLE);
				// A team with no name is drawn without its summary block, showing only its
				// customer records; if it also has none, the whole row is hidden. The root is made
				// visible first because a reused row may have been hidden.
				if(TextUtils.isEmpty(teamInfo.group_name)){
					teamHolder.ll_group_info.setVisibility(View.GONE);
					teamHolder.ll_customer_content.removeAllViews();
					if(teamInfo.take_look_list!=null&&teamInfo.take_look_list.size()>0){
						addLists(teamHolder.ll_customer_content,teamInfo.take_look_list);
					}else{
						teamHolder.ll_item_root.setVisibility(View.GONE);
					}
					
				}else {
					teamHolder.ll_group_info.setVisibility(View.VISIBLE);
					teamHolder.tv_team_name.setText(teamInfo.group_name);
					teamHolder.tv_broker_count.setText(String.format("(%s人)", teamInfo.broker_count));
					teamHolder.tv_look_average.setText(String.format("人均带看  %s", teamInfo.take_look_average));
					// Same threshold rule as the header cards, except "-" is not special-cased: it
					// fails to parse and takes the warning colour through the
					// NumberFormatException path.
					if(!TextUtils.isEmpty(teamInfo.take_look_average)){
						try {
							final float average = Float
									.parseFloat(teamInfo.take_look_average);
							SystemConfig
									.getSystemConfig(new SystemConfig.SystemConfigCallback() {

										@Override
										public void onCallback(
												JSONObject result,
												boolean isFromDisk,
												boolean isChanged) {
											double mustTakeLookCount = result
													.optDouble("mustTakeLookCount",
															1);
											if (average < mustTakeLookCount) {
												teamHolder.tv_look_average
														.setTextColor(0xffff4545);
											} else {
												teamHolder.tv_look_average
														.setTextColor(0xff3a3a3a);
											}
										}
									});

						} catch (NumberFormatException e) {
							teamHolder.tv_look_average
									.setTextColor(0xffff4545);
						}
					}
					teamHolder.tv_look_sealcount.setText(String.format("售(次)  %s", teamInfo.take_look_sale));
					teamHolder.tv_look_rentcount.setText(String.format("租(次)  %s", teamInfo.take_look_rent));
				
					
					//未带看经纪人
					if(teamInfo.broker_no_take_look!=null&&teamInfo.broker_no_take_look.size()>0){
						teamHolder.tv_no_look.setVisibility(View.VISIBLE);
						// Names are joined with "、", e.g. ["A","B","C"] gives "A、B、C"; while
						// brokers is still empty, the next name replaces it instead of being
						// appended.
						String brokers = "";
						for (int i = 0; i < teamInfo.broker_no_take_look.size(); i++) {
							String item = teamInfo.broker_no_take_look.get(i);
							if(TextUtils.isEmpty(brokers)){
								brokers = item;
							}else {
								brokers = brokers+"、"+item;
							}
						}
						teamHolder.tv_no_look.setText(String.format("未带看  %s", brokers));
					}else {
						teamHolder.tv_no_look.setVisibility(View.GONE);
					}
					
					teamHolder.tv_look1.setText(String.format("一看(人)   %s", teamInfo.one_look_count));
					teamHolder.tv_look2.setText(String.format("二看(人)   %s", teamInfo.two_look_count));
					teamHolder.tv_look3.setText(String.format("三看(人)   %s", teamInfo.three_look_count));
					
					// Children are removed before adding, since a reused holder still holds the
					// previous team's customer entries.
					teamHolder.ll_customer_content.removeAllViews();
					if(teamInfo.take_look_list!=null&&teamInfo.take_look_list.size()>0){
						addLists(teamHolder.ll_customer_content,teamInfo.take_look_list);
					}
					
				}
				
			}else {
				// In count mode each row is one customer record, with its corner icon handled by
				// setCustomerItemInfo.
				CountViewHolder countViewHolder = (CountViewHolder) hoder;
				setCustomerItemInfo(countViewHolder, (CountInfo) element,true);
			}
			
	
		}

		/**
		 * Fills one customer entry: the click target, name and phone, and three label/value rows
		 * rebuilt in ll_detail_content; the time text is blanked and the status hidden in every
		 * case.
		 */
		private void setCustomerItemInfo(CountViewHolder hoder2,CountInfo countInfo,boolean showLeftTop) {
			// 客户条目点击事件
			setCustomerItemClick(hoder2.convertView,countInfo);
			
			// 客户姓名
			hoder2.tv_customer_name.setText(countInfo.customer_name);
			// 客户电话
			hoder2.tv_tel.setText(String.format("(%s)", countInfo.customer_phone));
			// findViewById returns null when the layout has no such id, so the icon is touched
			// only when requested and present; then only the holder at position 1 shows it.
			if(showLeftTop&&hoder2.iv_lefttop!=null){
				if(hoder2.position==1){
					hoder2.iv_lefttop.setVisibility(View.VISIBLE);
				}else {
					hoder2.iv_lefttop.setVisibility(View.GONE);
				}
			}
			// 时间不显示
			hoder2.tv_time.setText("");
			// 客户带看状态不显示
			hoder2.tv_look_status.setVisibility(View.GONE);
			
			// Cleared first because detail rows are appended, and a reused holder keeps the rows
			// of its previous record.
			hoder2.ll_detail_content.removeAllViews();
			String houses = "";
			// 客户带看的房源
			if(countInfo.take_look_house!=null&&countInfo.take_look_house.size()>0){
				for (int i = 0; i < countInfo.take_look_house.size(); i++) {
					String house = countInfo.take_look_house.get(i);
					// Houses are joined one per line, e.g. ["H1","H2"] gives "H1\nH2"; with no
					// houses the value stays an empty string.
					if(TextUtils.isEmpty(houses)){
						houses = house;
					}else {
						houses = houses+"\n"+house;
					}
				}
			}
			
			// 带看时间
			addItemTwo(hoder2.ll_detail_content, "带看时间",DateUtils.dateFormat(1000*countInfo.take_look_time, "yyyy-MM-dd  HH:mm"));
			// 房源
			addItemTwo(hoder2.ll_detail_content, "带看房源",houses);
			// 跟进人员
			addItemTwo(hoder2.ll_detail_content, "跟进人员",String.format("%s(%s)", countInfo.broker_name,countInfo.broker_group_name));
				
		}
		
		
		/**
		 * Holds the views of one customer entry; used for count-mode rows and for entries nested
		 * inside team rows.
		 */
		class CountViewHolder extends ItemViewHolder{

			public final TextView tv_customer_name;			//客户姓名
			public final TextView tv_tel;				//联系电话
			public final TextView tv_time;				//时间
			public final TextView tv_look_status;				//带看状态
			public final LinearLayout ll_detail_content;		//详细信息容器
			public final ImageView iv_lefttop;		//左上角图标
			public CountViewHolder(View convertView) {
				super(convertView);
				
				tv_customer_name = (TextView) convertView
						.findViewById(R.id.tv_customer_name);
				tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
				tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				tv_look_status = (TextView) convertView.findViewById(R.id.tv_look_status);
				ll_detail_content = (LinearLayout) convertView.findViewById(R.id.ll_detail_content);
				
				iv_lefttop = (ImageView) convertView.findViewById(R.id.iv_lefttop);
			}

		}
		
		
		
		
		
		/**
		 * Holds the views of a team row: summary fields, the container for nested customer
		 * entries, and the root used to hide empty rows.
		 */
		class TeamViewHolder extends ItemViewHolder {

			public final TextView tv_team_name;				//头部---团队、组别名称
			public final TextView tv_broker_count;				//头部---人数
			public final TextView tv_look_average;				//头部---人均带看
			public final TextView tv_look_sealcount;			//头部---售带看次数
			public final TextView tv_look_rentcount;			//头部---租带看次数
			public final TextView tv_no_look;			//头部---未带看经纪人
			public final TextView tv_look1;				//头部---一看人数
			public final TextView tv_look2;				//头部---二看人数
			public final TextView tv_look3;				//头部---三看人数
			public final TextView tv_customer_name;				//客户姓名
			public final TextView tv_tel;				//联系电话
			public final TextView tv_look_status;				//带看状态
			public final LinearLayout ll_customer_content;		//客户信息容器
			public final LinearLayout ll_group_info;		//组别信息容器
			public final LinearLayout ll_item_root;		//条目根布局
			public final ImageView iv_title_icon;		//团队标题上的icon

			public TeamViewHolder(View convertView) {
				super(convertView);
				
				iv_title_icon = (ImageView) convertView.findViewById(R.id.iv_title_icon);
				tv_team_name = (TextView) convertView
						.findViewById(R.id.tv_team_name);
				tv_broker_count = (TextView)convertView.findViewById(R.id.tv_broker_count);
				tv_look_average = (TextView)convertView.findViewById(R.id.tv_look_average);
				tv_look_sealcount = (TextView)convertView.findViewById(R.id.tv_look_sealcount);
				tv_look_rentcount = (TextView)convertView.findViewById(R.id.tv_look_rentcount);
				tv_no_look = (TextView)convertView.findViewById(R.id.tv_no_look);
				tv_look1 = (TextView)convertView.findViewById(R.id.tv_look1);
				tv_look2 = (TextView)convertView.findViewById(R.id.tv_look2);
				tv_look3 = (TextView)convertView.findViewById(R.id.tv_look3);;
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
			}

		}

		/**
		 * Inflates one customer entry per record and appends it in list order; each gets its own
		 * holder and click listener, with showLeftTop false.
		 */
		private void addLists(LinearLayout ll_content,List<CountInfo> datas) {
			for (int i = 0; i < datas.size(); i++) {
				CountInfo countInfo = datas.get(i);
				View view = View.inflate(getActivity(), R.layout.appointment_item_item, null);
				CountViewHolder hoder = new CountViewHolder(view);
				
				setCustomerItemInfo(hoder, countInfo,false);
				ll_content.addView(view);
			}
		}
		
		/**
		 * Tapping an entry opens AppointmentFollowDetailActivity with customer_id, contact_id,
		 * follow_id and follow_time (a long), taken from the record captured when the listener was
		 * set.
		 */
		private void setCustomerItemClick(View view, final CountInfo countInfo) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							AppointmentFollowDetailActivity.class);
					intent.putExtra("customer_id", countInfo.customer_id);
					intent.putExtra("contact_id", countInfo.contact_id);
					intent.putExtra("follow_time", countInfo.follow_time);
					intent.putExtra("follow_id", countInfo.follow_id);
					startActivity(intent);
				}
			});
			
		}

		
	}

}
