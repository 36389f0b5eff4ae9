/*
 * Fills a house information card from PushHouseDetailInfo: title, a district, block and dictionary
 * line, time, price, room layout, area, floor and origin. The house_type given to the constructor,
 * not the data, picks the sale or rent price layout. Tapping the source opens PushSourceActivity
 * with the origin URL, and does nothing until setData has received non-null data. The report
 * button opens a lazily built FeedBackDialog whose commit posts the report for the constructor's
 * house_id.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.push.PushSourceActivity;
import com.lorlania.starmate.push.bean.PushHouseDetailInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.StringUtils;
import com.lorlania.starmate.view.BaseModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailHouseInfoModule extends BaseModule {

	@Override
	protected int setModuleViewId() {
		return R.layout.module_push_detail_info;
	}

	@BindView(R.id.tv_info_title)
	TextView tv_info_title;
	@BindView(R.id.tv_info_desc)
	TextView tv_info_desc;
	@BindView(R.id.tv_time)
	TextView tv_time;
	// 价格
	@BindView(R.id.tv_info_price)
	TextView tv_info_price;
	@BindView(R.id.tv_info_price_name)
	TextView tv_info_price_name;
	@BindView(R.id.tv_price_title)
	TextView tv_price_title;
	@BindView(R.id.tv_price_content)
	TextView tv_price_content;
	// 户型
	@BindView(R.id.tv_info_huxin)
	TextView tv_info_huxin;
	@BindView(R.id.tv_info_huxin_name)
	TextView tv_info_huxin_name;
	// 面积
	@BindView(R.id.tv_info_area)
	TextView tv_info_area;
	@BindView(R.id.tv_info_area_name)
	TextView tv_info_area_name;
	// 楼层
	@BindView(R.id.tv_floor_title)
	TextView tv_floor_title;
	@BindView(R.id.tv_floor_content)
	TextView tv_floor_content;
	// 来源
	@BindView(R.id.tv_src_title)
	TextView tv_src_title;
	@BindView(R.id.tv_src_content)
	TextView tv_src_content;

	private final Activity activity;
	/**
	 * Set by setData; openSrc reads it and ignores taps while it is null.
	 */
	private PushHouseDetailInfo detailInfo;
	/**
	 * Fixed at construction; setData compares it with 381 to choose the price layout.
	 */
	private final int house_type;
	private final String house_id;

	public DetailHouseInfoModule(Activity activity, String house_id, int house_type) {
		this.activity = activity;
		this.house_id = house_id;
		this.house_type = house_type;
		initView();
	}

	private void initView() {

	}

	@OnClick(R.id.tv_src)
	void openSrc() {
		if (detailInfo != null) {
			Intent intent = new Intent(activity, PushSourceActivity.class);
			intent.putExtra("url", detailInfo.origin_url);
			activity.startActivity(intent);
		}
	}

	/**
	 * Created on the first report tap and reused afterwards; its callback stays bound to this
	 * module's house_id.
	 */
	private FeedBackDialog dialog;
	@OnClick(R.id.tv_jubao)
	void juBao() {
		if (dialog == null) {
			// Three fixed reasons are offered along with the title and hint strings.
			ArrayList<String> reason_ju = new ArrayList<>();
			reason_ju.add("中介冒充个人");
			reason_ju.add("虚假房源广告");
			reason_ju.add("其他");
			dialog = new FeedBackDialog(activity,
					reason_ju, "举报虚假房源", "请填写举报理由", new FeedBackDialog.CallBack() {

				@Override
				public void onCommit(String result) {
					// Empty or null text only shows a toast; the dialog stays open.
					if (TextUtils.isEmpty(result)) {
						toastShort("举报内容不能为空");
						return;
					}
					if ( dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}

					// The report sends user_id, the constructor's house_id and the typed text as
					// content.
					Map<String, String> map = new HashMap<>();
					map.put("user_id", Account.getUserId());
					map.put("house_id", house_id);
					map.put("content", result);

					Network.post(new API().getPUSH_HOUSE_REPORT(), map, new Callback() {
						@Override
						public void onResponse(JSONObject json, Map<String, String> errorCodes, VolleyError error) {
							if (json != null) {
								// Shows the msg field of any JSON reply; a null json shows
								// nothing.
								toastShort(json.optString("msg"));
							}
						}
					});
				}
			});
		}
		// These run on every tap, so the reused dialog can be cancelled by an outside touch and
		// has reset called before each show.
		dialog.setCanceledOnTouchOutside(true);
		dialog.reset();
		dialog.show();
	}

	/**
	 * Null hides the module and keeps the earlier detailInfo; otherwise the module is shown and
	 * each view is refilled from the new data.
	 */
	public void setData(PushHouseDetailInfo detailInfo) {
		if (detailInfo == null) {
			dismiss();
			return;
		}
		show();

		this.detailInfo = detailInfo;

		// 标题
		tv_info_title.setText(detailInfo.house_title);
		// 描述
		tv_info_desc.setText(String.format("%s  %s  %s",
				StringUtils.defultNullStr(this.detailInfo.district_name),
				StringUtils.defultNullStr(this.detailInfo.block_name),
				StringUtils.defultNullStr(this.detailInfo.dic_name)));
		// 时间
		tv_time.setText(this.detailInfo.published_at);
		// 价格：381 为出售
		if (house_type == 381) {
			// Sale layout: the big field gets the total price with 万, and the secondary row gets
			// the unit price with 元/㎡, each passed to defultNullStr with "--".
			tv_info_price.setText(StringUtils.defultNullStr(this.detailInfo.house_sell_total_price, "--", "万"));
			tv_info_price_name.setText("售价");
			tv_price_title.setText("单        价：");
			tv_price_content.setText(StringUtils.defultNullStr(this.detailInfo.house_sell_unit_price, "--", "元/㎡"));
		} else {
			// Any house_type other than 381 takes the rent layout, with 元/月 as the unit.
			tv_info_price.setText(StringUtils.defultNullStr(this.detailInfo.house_sell_unit_price, "--", "元/月"));
			tv_info_price_name.setText("租金");
			tv_price_title.setText("租赁方式：");
			// rent_type 1 shows 整租; every other value, including 0, shows 合租.
			if (this.detailInfo.rent_type == 1) {
				tv_price_content.setText("整租");
			} else {
				tv_price_content.setText("合租");
			}
		}

		// 户型
		tv_info_huxin.setText(StringUtils.getHuxin(this.detailInfo.house_room_cnt,
				this.detailInfo.house_living_room_cnt, this.detailInfo.house_toliet_cnt));
		tv_info_huxin_name.setText("户型");
		// 面积
		tv_info_area.setText(StringUtils.defultNullStr(this.detailInfo.house_area, "--", "㎡"));
		tv_info_area_name.setText("面积");
		// 楼层
		if (TextUtils.isEmpty(this.detailInfo.total_floor) && TextUtils.isEmpty(this.detailInfo.floor)) {
			// Four cases, depending on which of floor and total_floor is empty (TextUtils.isEmpty
			// treats null and "" alike). When both are empty, the text is --. With only floor, it
			// goes through defultNullStr with 楼层. With only total_floor, for example "20", the
			// result is 共20层. With both, the floor part is joined to /共20层.
			tv_floor_content.setText("--");
		} else if (TextUtils.isEmpty(this.detailInfo.total_floor) && !TextUtils.isEmpty(this.detailInfo.floor)) {
			tv_floor_content.setText(StringUtils.defultNullStr(this.detailInfo.floor, "--", "楼层"));
		} else if (!TextUtils.isEmpty(this.detailInfo.total_floor) && TextUtils.isEmpty(this.detailInfo.floor)) {
			tv_floor_content.setText("共" + this.detailInfo.total_floor + "层");
		} else {
			tv_floor_content.setText(StringUtils.defultNullStr(this.detailInfo.floor, "--", "楼层")
					+ "/共" + this.detailInfo.total_floor + "层");
		}
		// 来源
		tv_src_content.setText(StringUtils.defultNullStr(this.detailInfo.origin, "--"));
	}
}
