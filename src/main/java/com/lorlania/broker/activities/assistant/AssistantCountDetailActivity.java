/*
 * Fetches statistics for the chosen time window and lists one row per department or person, with
 * drill-down into departments. list_d_id works as a stack of entered department ids. Tapping a
 * department row pushes its id and reloads, and the close button pops one level and reloads; only
 * at the top level does the close button finish. Every reload sends the top id (or an empty one),
 * the user id, f_id and the start and end extras, then refills the list in place and refreshes the
 * adapter.
 */
package com.lorlania.broker.activities.assistant;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.AssistantCountDetailModel;
import com.lorlania.broker.bean.JSONArrayProcess;
import com.lorlania.broker.bean.JSONObjectProcess;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  深入查看数据详情
 *
 */
public class AssistantCountDetailActivity extends BaseActivity implements	OnClickListener {

	private ListView lv_assistant_count_detail;
	private CommonAdapter<AssistantCountDetailModel> adapter;
	/**
	 * Backing data of the adapter. It is cleared and refilled in place, so the adapter keeps
	 * seeing the same list object.
	 */
	private List<AssistantCountDetailModel> list;
	/**
	 * Stack of department ids the user has drilled into; an empty stack means the top level.
	 */
	private List<String> list_d_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistantcountdetail);
		// initview must run first, because it creates list and list_d_id, which ask_initdata
		// reads.
		initview();
		
		// 获取初始数据
		ask_initdata();
		
	}

	private void ask_initdata() {
		// 显示  进度条
		showWaitingDialog();
		// 初始化  参数
		Map<String, String> map=new HashMap<String, String>();
		map.put("u_id",Account.getUserId());
		// 取最后进入的部门id, 没有则为空
		if(list_d_id.size()>0){
			// The last entry is the current level: after tapping departments A and then B, the
			// request uses B.
			map.put("d_id", list_d_id.get(list_d_id.size()-1));
		}else{
			map.put("d_id", "");
		}
		
		// startdata  从上个Activity 传过来 
		map.put("c_startdate", getIntent().getStringExtra("starttime"));
		map.put("c_enddate", getIntent().getStringExtra("endtime"));
		map.put("f_id", Account.preGetF_id());
		
		Network.request(new API().getGetStatisticsData(), map, new Callback() {
			
			@Override
			public void onResponse(JSONObject jsonObject,
					Map<String, String> headers, VolleyError error) {
				dismissWaitingDialog();
				// On a null response the rows stay as they were, and list_d_id keeps any id pushed
				// before the call.
				if (jsonObject==null) {
					return;
				}
				
				JSONObjectProcess process=new JSONObjectProcess(jsonObject);
				
				try {
					JSONArrayProcess jsonArrayProcess=process.getJSONArray("data");
					
					// Removing the list from itself empties it before the new rows are added.
					list.removeAll(list);
					
					for (int i = 0; i < jsonArrayProcess.length(); i++) {
						AssistantCountDetailModel t=new AssistantCountDetailModel();
						
						t.setD_count(jsonArrayProcess.getJSONObject(i).getString("d_count"));
						t.setL_count(jsonArrayProcess.getJSONObject(i).getString("l_count"));
						t.setL_percount(jsonArrayProcess.getJSONObject(i).getString("l_percount"));
						t.setP_count(jsonArrayProcess.getJSONObject(i).getString("p_count"));
						t.setP_percount(jsonArrayProcess.getJSONObject(i).getString("p_percount"));
						t.setS_d_id(jsonArrayProcess.getJSONObject(i).getString("s_d_id"));
						t.setS_d_name(jsonArrayProcess.getJSONObject(i).getString("s_d_name"));
						
						// A missing b_id and the literal text "null" both become empty, which
						// marks a department row; any other value marks a person.
						if (jsonArrayProcess.getJSONObject(i).getStringOrNull("b_id")==null||jsonArrayProcess.getJSONObject(i).getStringOrNull("b_id").equals("null")) {
							t.setB_id("");
						}else{
							t.setB_id(jsonArrayProcess.getJSONObject(i).getStringOrNull("b_id"));
						}
						
						list.add(t);
					}
					adapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	private void initview() {
		// 设置顶部标题
		TextView textView = (TextView) findViewById(R.id.tv_top_title);
		textView.setText("统计数据");
		// 点击关闭
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
		// 实例化
		lv_assistant_count_detail = (ListView) findViewById(R.id.lv_assistant_count_detail);
		list = new ArrayList<AssistantCountDetailModel>();
		
		adapter = new CommonAdapter<AssistantCountDetailModel>(mCtx, list, R.layout.item_listview_assistant_count) {
			
			@Override
			public void convert(com.lorlania.starmate.adapter.ViewHolder helper,
					final AssistantCountDetailModel item) {
				helper.setText(R.id.tv_item_listview_assistant_count_deals, item.getD_count());
				helper.setText(R.id.tv_item_listview_assistant_count_daikan_renshu, item.getL_count());// 带看 人数
				helper.setText(R.id.tv_item_listview_assistant_count_baibei_renshu, item.getP_count());// 报备 人数
				helper.setText(R.id.tv_item_listview_assistant_count_daikan_renci, item.getL_percount());// 带看次数
				helper.setText(R.id.tv_item_listview_assistant_count_baobei_renci, item.getP_percount());// 报备次数
				helper.setText(R.id.tv_item_listview_assistant_count_deptment_name, item.getS_d_name());// 部门 名称
				// 判断中心隐藏箭头
				ImageView imv_item_to_next = (ImageView) helper.getView(R.id.iv_item_listview_assistant_to_next);
				
				// Only department rows (empty b_id) show the arrow, matching the rows the click
				// handler lets through.
				if (item.getB_id().length()==0) {
					// 部门
					
					imv_item_to_next.setVisibility(View.VISIBLE);
				}else{
					// 个人
					imv_item_to_next.setVisibility(View.INVISIBLE);
				}
			
				// 点击  跳转详情
				helper.getView(R.id.ll_item_listview_assistant_count_next).setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						// Drills down only for a department row with a non-blank s_d_id. Person
						// rows and rows without an id ignore the tap.
						if (item.getS_d_id().trim().length()>0&&item.getB_id().length()==0) {
							list_d_id.add(item.getS_d_id());
							
							ask_initdata();
						}
					}
				});
			};
		};
		lv_assistant_count_detail.setAdapter(adapter);
		// Created after the adapter but still before onCreate calls ask_initdata and before any
		// row click can read it.
		list_d_id=new ArrayList<String>();
	}

	@Override
	public void onClick(View arg0) {
		// Acts as back. With a stack of [A, B], the first tap shows A's rows, the second shows the
		// top level, and the third closes the screen.
		if (arg0.getId() == R.id.iv_top_cancle) {
			
			// 判断  减数据  跟  finish();
			if (list_d_id.size()>0) {
				list_d_id.remove(list_d_id.size()-1);
				ask_initdata();
			}else{
				finish();
			}
			
		}
	}

}
