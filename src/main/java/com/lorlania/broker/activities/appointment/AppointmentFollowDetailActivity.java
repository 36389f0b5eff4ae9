/*
 * Shows one customer's follow-up history as a header card of customer details above a paged,
 * pull-to-refresh list of follow records. onResume calls onRefresh, which loads page 1 from the
 * take-look detail API; that response fills the header through setHeadData and replaces datas,
 * while onLoadMore moves page forward and appends the next page. The adapter builds each row's
 * detail lines in code and highlights the rows matched by the follow_time or follow_id extras. A
 * floating button appears during touch scrolling, jumps to the top when tapped, and is hidden by a
 * delayed runnable that onDestroy must cancel.
 */
package com.lorlania.broker.activities.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.broker.activities.appointment.adapter.MyBaseAdapter;
import com.lorlania.broker.activities.appointment.view.AppointmentLookHeadView;
import com.lorlania.broker.activities.customer.detail_v135.CustomerAddFollowActivity;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.AES;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.view.XListView;
import com.lorlania.starmate.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentFollowDetailActivity extends BaseActivity implements IXListViewListener {

	/**
	 * Customer whose follows are listed; sent as contact_id in every request and passed on to the
	 * add-follow screen.
	 */
	private String mContactId;
	/**
	 * Reference time from the intent, defaulting to -1; a negative value turns off time-based row
	 * highlighting, because the highlight test requires follow_time >= 0.
	 */
	private long follow_time;
	/**
	 * Follow record to highlight, compared against each row's followable_id; may be null when the
	 * extra is absent.
	 */
	private String follow_id;
	private MyBaseAdapter<FollowData> adapter;
	private ImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_desc;
	private TextView tv_state;
	private TextView tv_owner;
	private TextView tv_source;
	private TextView tv_intention_grade;
	private TextView tv_purpose;
	private ArrayList<FollowData> datas;
	private XListView lv_list;
	private AppointmentLookHeadView headView;
	/**
	 * Hides the scroll-to-top button with a fade-out; scheduled through StarMateAppReally and
	 * cancelled again by removeRunnable, so the same instance must be used for both calls.
	 */
	private final Runnable dismissTread=new Runnable() {
		
		@Override
		public void run() {
			iv_scroll_head.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(AppointmentFollowDetailActivity.this, android.R.anim.fade_out);
			iv_scroll_head.startAnimation(animation);
		}
	};
	private ImageView iv_scroll_head;
	private LinearLayout ll_privilege_hadoop;
	private LinearLayout ll_no_visit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only the extras are read here; data loading waits for onResume, which runs after
		// initView has created the list and adapter.
		mContactId = this.getIntent().getStringExtra("contact_id");
		follow_time = this.getIntent().getLongExtra("follow_time", -1);
		follow_id = this.getIntent().getStringExtra("follow_id");
		
		this.setContentView(R.layout.activity_appointment_follow_detail);

		initView();
	}

	/**
	 * Always reloads from page 1, dropping any pages appended by load-more.
	 */
	private void initData() {
		this.onRefresh();
	}

	private void initView() {
		findViewById(R.id.ll_top_title_bar_left).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						AppointmentFollowDetailActivity.this.finish();
					}
				});
		iv_scroll_head = (ImageView) findViewById(R.id.iv_scroll_head);
		// Tapping the floating button scrolls the list back to its first row, which is the header
		// view.
		iv_scroll_head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lv_list.setSelection(0);
			}
		});
		iv_scroll_head.setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_top_title)).setText("客户跟进明细");
		LinearLayout ll_top_title_bar_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
		LinearLayout ll_right_container=new LinearLayout(this);
		LayoutParams params=new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, Utils.dp2px(12), 0);
		ll_right_container.setLayoutParams(params);
		ll_right_container.setOrientation(LinearLayout.HORIZONTAL);
		ll_right_container.setGravity(Gravity.CENTER);
		TextView tv_right=new TextView(this);
		tv_right.setTextColor(0xFF2681FF);
		tv_right.setTextSize(13);
		tv_right.setText("打跟进");
		ll_right_container.addView(tv_right);
		ll_top_title_bar_right.addView(ll_right_container);
		// Opens the add-follow screen for the same contact; when the user comes back, onResume
		// reloads the list, so a new follow appears without extra code.
		ll_top_title_bar_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(AppointmentFollowDetailActivity.this, CustomerAddFollowActivity.class);
				intent.putExtra("toFollowList", false);
				intent.putExtra("contact_id", mContactId);
				startActivity(intent);
			}
		});
		// The header is built once and handed to the adapter through getHeadView; setHeadData
		// later fills its views in place.
		headView = new AppointmentLookHeadView(this);
		headView.setOrientation(LinearLayout.VERTICAL);
		View headChildView = View.inflate(this, R.layout.appointment_follow_detail_head, null);
		headView.addView(headChildView);
		ll_privilege_hadoop=(LinearLayout) headChildView.findViewById(R.id.ll_privilege_hadoop);
		ll_no_visit = (LinearLayout) headChildView.findViewById(R.id.ll_no_visit);
		iv_avatar = (ImageView) headChildView.findViewById(R.id.iv_avatar);
		tv_name = (TextView) headChildView.findViewById(io.dcloud.base.R.id.tv_name);
		tv_phone = (TextView) headChildView.findViewById(R.id.tv_phone);
		tv_desc = (TextView) headChildView.findViewById(R.id.tv_desc);
		tv_state = (TextView) headChildView.findViewById(R.id.tv_state);
		tv_source = (TextView) headChildView.findViewById(R.id.tv_source);
		tv_intention_grade = (TextView) headChildView.findViewById(R.id.tv_intention_grade);
		tv_purpose = (TextView) headChildView.findViewById(R.id.tv_purpose);
		tv_owner = (TextView) headChildView.findViewById(R.id.tv_owner);
		
		lv_list = (XListView) findViewById(R.id.lv_list);
		lv_list.setXListViewListener(this);
		lv_list.setPullRefreshEnable(true);
		lv_list.setPullLoadEnable(true);
		lv_list.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When scrolling stops, a visible button gets a fresh 3000 ms hide timer; any
				// earlier timer is removed first so only one is pending.
				if (scrollState==OnScrollListener.SCROLL_STATE_IDLE) {
					if (iv_scroll_head.getVisibility()==View.VISIBLE) {
						StarMateAppReally.removeRunnable(dismissTread);
						StarMateAppReally.runOnUiThread(dismissTread, 3000);
					}
				}else if(scrollState==OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
					StarMateAppReally.removeRunnable(dismissTread);
					Animation animation = iv_scroll_head.getAnimation();
					if (animation!=null&&!animation.hasEnded()) {
						animation.cancel();
					}
					if (iv_scroll_head.getVisibility()!=View.VISIBLE) {
						iv_scroll_head.setVisibility(View.VISIBLE);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		// datas is the list the adapter was created with; loadData changes this same list and then
		// notifies the adapter instead of replacing it.
		datas = new ArrayList<FollowData>();
		adapter = new MyBaseAdapter<FollowData>(this, datas) {

			@Override
			protected void setItemViewHolder(ItemViewHolder hoder, FollowData item) {
				MyItemViewHolder holder = (MyItemViewHolder) hoder;
				holder.ll_detail_content.removeAllViews();
				List<String> takes = item.take_look_house;
				String house="";
				// Joins the take-look houses with newlines, e.g. ["A","B"] gives "A\nB"; an empty
				// first entry leaves house empty, so the next entry takes its place without a
				// leading newline.
				if (takes!=null&&item.take_look_house.size()>0) {
					for (int i = 0; i < item.take_look_house.size(); i++) {
						String str = item.take_look_house.get(i);
						if (TextUtils.isEmpty(house)) {
							house=str;
						}else{
							house+="\n"+str;
						}
					}
				}
				// Grey by default; matched rows switch to a blue time and dark text, e.g. with
				// follow_time 100, a row at 120 is highlighted and a row at 90 is not, unless its
				// followable_id equals follow_id.
				int colorTime=0xFF999999;
				int colorName=0xFF999999;
				// highlight follows not older than the given time, or the given follow itself
				if ((follow_time>=0&&item.follow_time>=follow_time)||(!TextUtils.isEmpty(follow_id)&&follow_id.equals(item.followable_id))) {
					colorTime=0xFF4C7DFF;
					colorName=0xFF212325;
				}
				// follow_time is multiplied by 1000 before formatting, so it is taken as seconds,
				// e.g. 1500000000 becomes 1500000000000 ms.
				holder.tv_follow_time.setText(DateUtils.dateFormat(item.follow_time*1000, "yyyy-MM-dd  HH:mm:ss"));
				holder.tv_follow_time.setTextColor(colorTime);
				if (!TextUtils.isEmpty(item.follow_content))
				addItemOne(holder.ll_detail_content,item.follow_content,colorName);
				if (!TextUtils.isEmpty(item.follow_type))
				addItemTwo(holder.ll_detail_content, "跟进类型", 0xFF999999,item.follow_type,colorName);
				String appointment_date = DateUtils.handleTime(item.appointment_date, "yyyy-MM-dd  HH:mm");
				if (!TextUtils.isEmpty(appointment_date))
				addItemTwo(holder.ll_detail_content, "预约时间", 0xFF999999,appointment_date,colorName);
				String appointment_notify = DateUtils.handleTime(item.appointment_notify, "yyyy-MM-dd  HH:mm");
				if (!TextUtils.isEmpty(appointment_notify))
				addItemTwo(holder.ll_detail_content, "提醒时间", 0xFF999999,appointment_notify,colorName);
				if (!TextUtils.isEmpty(house))
				addItemTwo(holder.ll_detail_content, "带看房源", 0xFF999999,house,colorName);
				addItemTwo(holder.ll_detail_content, "跟进人员", 0xFF999999,String.format("%s(%s)", item.follow_people,item.follow_people_group),colorName);
			}

			// Adds one label/value line: the label sits in a fixed 65dp column and the value takes
			// the remaining width, so values that wrap stay aligned under one another.
			private void addItemTwo(LinearLayout ll_detail_content,String left, int colorLeft,String right,
					int colorRight) {
				LinearLayout linear=new LinearLayout(AppointmentFollowDetailActivity.this);
				linear.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.topMargin=Utils.dp2px(5);
				linear.setLayoutParams(params);
				TextView tv_left=new TextView(AppointmentFollowDetailActivity.this);
				tv_left.setText(left);
				tv_left.setTextColor(colorLeft);
				tv_left.setTextSize(14);
				LayoutParams params2 = new LayoutParams(Utils.dp2px(65), LayoutParams.WRAP_CONTENT);
				tv_left.setLayoutParams(params2);
				linear.addView(tv_left);
				TextView tv_right=new TextView(AppointmentFollowDetailActivity.this);
				tv_right.setText(right);
				tv_right.setTextColor(colorRight);
				tv_right.setTextSize(14);
				LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				tv_right.setLayoutParams(params3);
				linear.addView(tv_right);
				ll_detail_content.addView(linear);
			}

			// Adds a single full-width line for the free-text follow content, with the same 5dp
			// top gap as the label/value lines.
			private void addItemOne(LinearLayout ll_detail_content,String content,
					int colorName) {
				TextView tv=new TextView(AppointmentFollowDetailActivity.this);
				tv.setText(content);
				tv.setTextColor(colorName);
				tv.setTextSize(14);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.topMargin=Utils.dp2px(5);
				tv.setLayoutParams(params);
				ll_detail_content.addView(tv);
			}

			@Override
			protected AppointmentLookHeadView getHeadView() {
				return headView;
			}

			@Override
			protected ItemViewHolder getItemViewHolder() {
				View inflate = View.inflate(AppointmentFollowDetailActivity.this, R.layout.appointment_follow_detail_item, null);
				ItemViewHolder itemHolder = new MyItemViewHolder(inflate);
				return itemHolder;
			}
			
			class MyItemViewHolder extends ItemViewHolder {
				public final TextView tv_follow_time;
				public final LinearLayout ll_detail_content;
				public MyItemViewHolder(View view) {
					super(view);
					tv_follow_time = (TextView) view.findViewById(R.id.tv_follow_time);
					ll_detail_content = (LinearLayout) view.findViewById(R.id.ll_detail_content);
				}
			}

			@Override
			public void notifyDataSetChanged() {
				if (datas!=null&&datas.size()>0) {
					FollowData data = datas.get(0);
					if (data.follow_time>=follow_time&&(follow_id==null||!follow_id.equals(data.followable_id))) {
						ll_no_visit.setVisibility(View.GONE);
					}else{
						ll_no_visit.setVisibility(View.VISIBLE);
					}
				}else{
					ll_no_visit.setVisibility(View.GONE);
				}
				super.notifyDataSetChanged();
			}
		};
		lv_list.setAdapter(adapter);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloading on every resume keeps the list current after returning from the add-follow or
		// other screens opened from here.
		this.initData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels a pending hide so it cannot run after the activity is destroyed.
		StarMateAppReally.removeRunnable(dismissTread);
		super.onDestroy();
	}
	
	/**
	 * Current page number, 1-based; set to 1 by onRefresh, increased by onLoadMore and reduced
	 * again if a later page fails.
	 */
	int page;
	/**
	 * Page length sent as pagesize; a reply of at least this many records shows the load-more
	 * footer, e.g. 20 records show it and 13 hide it.
	 */
	private final static int PAGE_SIZE = 20;
	@Override
	public void onRefresh() {
		page = 1;
		loadData();
	}

	private void loadData() {
		this.showWaitingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("contact_id", mContactId);
		params.put("page", page + "");
		params.put("pagesize", PAGE_SIZE + "");
		// the page this answer is for: a load-more may ask the next page before it arrives
		final int askedPage = page;
		Network.request(new API().getTAKE_LOOK_DETAIL(), params , new Callback() {

			@Override
			public void onResponse(JSONObject root, Map<String, String> headers, VolleyError error) {
				// Both the refresh and the load-more indicators are stopped whichever action
				// started the request, and the waiting dialog is closed even when the request
				// failed.
				AppointmentFollowDetailActivity.this.dismissWaitingDialog();
				lv_list.stopLoadMore();
				lv_list.stopRefresh();
				boolean ok = false;
				
				if (root != null) {
					JSONObject data;
					try {
						data = root.getJSONObject("data");
						// Page 1 both fills the header and replaces the list; later pages only
						// append records and leave the header unchanged.
						if (askedPage == 1) {
							try {
								LookInfo parseJson2Obj = GsonJsonUtils.parseJson2Obj(data.toString(), LookInfo.class);
								setHeadData(parseJson2Obj);
								// Cleared only after a successful parse, so a failed refresh keeps
								// the rows already shown.
								datas.clear();
								if (parseJson2Obj.follow_list!=null) {
									datas.addAll(parseJson2Obj.follow_list);
								}
								if (null != parseJson2Obj.follow_list
										&& parseJson2Obj.follow_list.size() >= PAGE_SIZE) {
									lv_list.showFootView();
								} else {
									lv_list.hideFootView();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								LookInfo parseJson2Obj = GsonJsonUtils.parseJson2Obj(data.toString(), LookInfo.class);
								if (parseJson2Obj.follow_list!=null) {
									datas.addAll(parseJson2Obj.follow_list);
								}
								if (null != parseJson2Obj.follow_list
										&& parseJson2Obj.follow_list.size() >= PAGE_SIZE) {
									lv_list.showFootView();
								} else {
									lv_list.hideFootView();
								}
								ok = true;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Still runs after a parse error inside either branch; a missing data
						// object throws JSONException first, which skips it.
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// a failed later page is asked again on the next load-more
				if (!ok && askedPage > 1 && page == askedPage) {
					page--;
				}
			}

		});
	}

	/**
	 * Header data from the response's data object, filled by GsonJsonUtils.parseJson2Obj;
	 * follow_list holds the records for the requested page.
	 */
	class LookInfo{
		public String customer_name;
		public String customer_id;
		public String customer_phone;
		public String customer_avator;
		public String c_broker_name;
		public String broker_dept_name;
		public String stateName;
		public String channelName;
		public String intentName;
		public String purposeName;
		public String requireName;
		public String area_min;
		public String area_max;
		public String price_min;
		public String price_max;
		public String price_unit;
		public String propertyName;
		public String privilege_hadoop;
		public List<FollowData> follow_list;
	}
	/**
	 * One follow record; follow_time is compared with the follow_time extra, and followable_id is
	 * compared with the follow_id extra.
	 */
	class FollowData{
		public String follow_content;
		public String follow_type;
		public long follow_time;
		public String follow_people_group;
		public String follow_id;
		public String followable_id;
		public String follow_people;
		public List<String> appointment_house;
		public List<String> take_look_house;
		public String appointment_date;
		public String appointment_notify;
	}
	/**
	 * Joins requirement, area, price and property type with two spaces, skipping empty parts, e.g.
	 * "住宅", 80/120, ""/300 "万", "普通" gives "住宅  80-120㎡  300万以下  普通".
	 */
	private String getDesc(LookInfo take_look_data) {
		if (take_look_data==null) {
			return "" ;
		}
		String requirement="";
		String appointment_area="";
		String appointment_price="";
		if (!TextUtils.isEmpty(take_look_data.requireName)) {
			requirement+=take_look_data.requireName;
		}
		// A range is skipped only when both bounds are "0"; otherwise one bound alone gives an
		// open range such as "80㎡以上", and a "0" bound is printed as a number, e.g. "0-120㎡".
		if (!"0".equals(take_look_data.area_max)||!"0".equals(take_look_data.area_min)) {
			if (!TextUtils.isEmpty(take_look_data.area_min)&&!TextUtils.isEmpty(take_look_data.area_max)) {
				appointment_area = String.format("%s-%s㎡", take_look_data.area_min,take_look_data.area_max);
			}else if(!TextUtils.isEmpty(take_look_data.area_min)&&TextUtils.isEmpty(take_look_data.area_max)) {
				appointment_area = String.format("%s㎡以上", take_look_data.area_min);
			}else if(TextUtils.isEmpty(take_look_data.area_min)&&!TextUtils.isEmpty(take_look_data.area_max)) {
				appointment_area = String.format("%s㎡以下", take_look_data.area_max);
			}
		}
		// If there is no requirement name, the area text starts the string, so it never begins
		// with the separator.
		if (TextUtils.isEmpty(requirement)) {
			requirement=appointment_area;
		}else if(!TextUtils.isEmpty(appointment_area)){
			requirement+="  "+appointment_area;
		}
		
		// Price follows the same rules as area, with price_unit written after the number, e.g.
		// "100-300万" or "100万以上".
		if (!"0".equals(take_look_data.price_min)||!"0".equals(take_look_data.price_max)) {
			if (!TextUtils.isEmpty(take_look_data.price_min)&&!TextUtils.isEmpty(take_look_data.price_max)) {
				appointment_price = String.format("%s-%s%s", take_look_data.price_min,take_look_data.price_max,take_look_data.price_unit);
			}else if(!TextUtils.isEmpty(take_look_data.price_min)&&TextUtils.isEmpty(take_look_data.price_max)) {
				appointment_price = String.format("%s%s以上", take_look_data.price_min,take_look_data.price_unit);
			}else if(TextUtils.isEmpty(take_look_data.price_min)&&!TextUtils.isEmpty(take_look_data.price_max)) {
				appointment_price = String.format("%s%s以下", take_look_data.price_max,take_look_data.price_unit);
			}
		}
		if (TextUtils.isEmpty(requirement)) {
			requirement=appointment_price;
		}else if(!TextUtils.isEmpty(appointment_price)){
			requirement+="  "+appointment_price;
		}
		if (!TextUtils.isEmpty(take_look_data.propertyName)) {
			if (TextUtils.isEmpty(requirement)) {
				requirement=take_look_data.propertyName;
			}else if(!TextUtils.isEmpty(take_look_data.propertyName)){
				requirement+="  "+take_look_data.propertyName;
			}
		}
		return requirement;
	}

	/**
	 * Called only with the page-1 response; each optional tag is hidden when its text is empty so
	 * no blank chip remains from an earlier load.
	 */
	private void setHeadData(final LookInfo info) {
		if (info==null) {
			return ;
		}
		Glide.with(iv_avatar).load(info.customer_avator).centerCrop().placeholder(R.drawable.avatar_default_custom).into(iv_avatar);
		tv_name.setText(info.customer_name);
		// The phone number arrives encrypted and is decrypted with AES.decrypt before it is shown.
		tv_phone.setText(AES.decrypt(info.customer_phone, "YOUR_AES_KEY"));
		tv_owner.setText(String.format("%s(%s)",info.c_broker_name,info.broker_dept_name));
		tv_desc.setText(getDesc(info));
		if (TextUtils.isEmpty(info.stateName)) {
			tv_state.setVisibility(View.GONE);
		}else{
			tv_state.setVisibility(View.VISIBLE);
			tv_state.setText(info.stateName);
		}
		if (TextUtils.isEmpty(info.channelName)) {
			tv_source.setVisibility(View.GONE);
		}else{
			tv_source.setVisibility(View.VISIBLE);
			tv_source.setText(info.channelName);
		}
		if (TextUtils.isEmpty(info.intentName)) {
			tv_intention_grade.setVisibility(View.GONE);
		}else{
			tv_intention_grade.setVisibility(View.VISIBLE);
			tv_intention_grade.setText(info.intentName);
		}
		if (TextUtils.isEmpty(info.purposeName)) {
			tv_purpose.setVisibility(View.GONE);
		}else{
			tv_purpose.setVisibility(View.VISIBLE);
			tv_purpose.setText(info.purposeName);
		}
		// Only the value "1" shows the entry; the listener captures this info object, so it opens
		// CustomerHadoopActivity with the customer_id from the latest page-1 load.
		if ("1".equals(info.privilege_hadoop)) {
			ll_privilege_hadoop.setVisibility(View.VISIBLE);
			ll_privilege_hadoop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(AppointmentFollowDetailActivity.this, CustomerHadoopActivity.class);
					intent.putExtra("customer_id", info.customer_id);
					startActivity(intent);
				}
			});
		}else {
			ll_privilege_hadoop.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore() {
		page++;
		loadData();
	}

}
