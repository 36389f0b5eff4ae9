/*
 * Shows the user's customers as a server-side list paged 50 rows at a time, filtered by up to
 * three criteria panels built from the system configuration. Rows can be deleted through a swipe
 * menu, and a floating refresh panel hides itself after a delay. onCreate fills the fixed request
 * parameters and builds the views, then waits for the configuration callback before building the
 * panels and asking for page 1. searchCustomers merges panel values into the shared mParams and
 * records the requested page, which onResponse uses to decide where the returned rows go. For page
 * 1 it also fetches the total count and the server's last-update time, and checkUpdate later
 * compares that time to flag new data on the refresh icon.
 */
package com.lorlania.broker.activities.customer;

import android.app.Dialog;
import android.app.ExtActivityKt;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.clipimage.ShowImageDialog;
import com.lorlania.broker.activities.customer.criteria.Criteria;
import com.lorlania.broker.activities.customer.criteria.PropertyCriteria;
import com.lorlania.broker.activities.customer.criteria.detail.DetailCriteria;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.CustomerAdapter_V135;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.event.GuideFinishEvent;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.event.FinishAllEvent;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own title buttons, list rows and refresh-panel buttons, the filter panels, list
 * scrolling and pull gestures, and the list request's network callback.
 */
public class CustomerListActivity_V135 extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, Criteria.PanelListener, AbsListView.OnScrollListener,
		XListView.IXListViewListener, Callback {
	/**
	 * Fade-out played by mHidePanel as the refresh panel is hidden.
	 */
	protected Animation mFadeout;
	/**
	 * Parameters shared by the list and count requests; filter keys are added and removed by
	 * buildParamsForCriteria, and "page" is overwritten on each list request.
	 */
	protected Map<String, String> mParams = new LinkedHashMap<>();
	protected XListView mListView;
	protected CustomerAdapter_V135 mAdapter;
	protected TextView mTitleView;
	/**
	 * Page number of the most recent list request; onResponse turns it into the list index where
	 * returned rows start.
	 */
	protected int mRequestingPage = 0;
	protected View mEmptyView;
	/** 刷新面板 */
	protected View mRefreshPanel;
	/** 刷新面板是否需要更新 */
	protected boolean notifyChange;
	/**
	 * 沟通状态筛选条件
	 */
	protected Criteria criteriaStatus;
	/**
	 * 跟进筛选条件
	 */
	protected Criteria criteriaFollow;
	/**
	 * 详情筛选条件
	 */
	protected Criteria criteriaDetail;
	/**
	 * Filter panel now open, or null when none is; type 2 visibility events set it, and back
	 * presses close it.
	 */
	protected Criteria mCurrentCriteria;
	/** 最后一次同步数据的时间 */
	protected String mLastUpdateTime;
	/** 筛选条件个数 */
	protected int mCriteriaCount;
	/**
	 * Stays null until the configuration callback runs; initCriteriaPanels does nothing while it
	 * is null.
	 */
	protected JSONObject mSystemConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_list_v135);
		mParams.put("u_id", Account.getUserId());
		// The page size 50 is repeated in onLoadMore and onResponse, so all three must change
		// together.
		mParams.put("pagesize", String.valueOf(50));
		initTitleBar();
		initCustomerList();

		// Panels and the first search wait for the configuration; each time this callback runs it
		// rebuilds the panels and reloads page 1, and it returns early if the activity is no
		// longer valid.
		SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
			public void onCallback(JSONObject config, boolean cache, boolean diff) {
				if (!ExtActivityKt.isValid(CustomerListActivity_V135.this)) {
					return;
				}

				mSystemConfig = config;
				mAdapter.setSystemConfig(mSystemConfig);
				// Rows already shown are redrawn so the adapter uses the new configuration.
				if (mAdapter.getCount() > 0) {
					mAdapter.notifyDataSetChanged();
				}
				initCriteriaPanels();
				searchCustomers(1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkUpdate();
	}

	@Override
	public void onContentChanged() {

	}

	protected void initTitleBar() {
		LinearLayout right = findViewById(R.id.ll_top_title_bar_right);
		LayoutInflater inflater = getLayoutInflater();
		// Both buttons are inflated without attaching and then added by hand; the ids set on them
		// are what onClick switches on.
		ImageView imageView = (ImageView) inflater.inflate(R.layout.top_title_bar_image_button,
				right, false);
		imageView.setImageResource(R.drawable.search);
		imageView.setId(R.id.search);
		imageView.setOnClickListener(this);
		right.addView(imageView);

		imageView = (ImageView) inflater.inflate(R.layout.top_title_bar_image_button, right, false);
		imageView.setImageResource(R.drawable.customer_add);
		imageView.setId(com.yh.cxqr.R.id.add);
		imageView.setOnClickListener(this);
		right.addView(imageView);

		mTitleView = (TextView) findViewById(R.id.tv_top_title);
		mTitleView.setText("客户");
		findViewById(R.id.iv_top_cancle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.yh.cxqr.R.id.add:
				startActivity(new Intent(CustomerListActivity_V135.this, AddCustomerActivity.class));
				break;
			case R.id.search:
				startActivity(new Intent(this, CustomerSearchActivity_V135.class));
				break;
			case R.id.iv_top_cancle:
				finish();
				EventBusUtils.post(new GuideFinishEvent());
				break;
			// Jumps to the top, shows the refresh panel and restarts the 3000 ms hide timer.
			case R.id.iv_scroll_head:
				mListView.setSelection(0);
				StarMateAppReally.removeRunnable(mHidePanel);
				StarMateAppReally.runOnUiThread(mHidePanel, 3000);
				if (mRefreshPanel.getVisibility() != View.VISIBLE) {
					mRefreshPanel.setVisibility(View.VISIBLE);
				}
				break;
			// Clears every filter and reloads page 1; each panel is null-checked because it exists
			// only when the configuration holds its section.
			case R.id.iv_refresh:
				if (criteriaStatus != null) {
					criteriaStatus.reset();
				}
				if (criteriaDetail != null) {
					criteriaDetail.reset();
				}
				if (criteriaFollow != null) {
					criteriaFollow.reset();
				}
				mListView.setSelection(0);
				StarMateAppReally.removeRunnable(mHidePanel);
				StarMateAppReally.runOnUiThread(mHidePanel, 3000);
				if (mRefreshPanel.getVisibility() != View.VISIBLE) {
					mRefreshPanel.setVisibility(View.VISIBLE);
				}

				searchCustomers(1);
				break;
			case R.id.iv_avatar:
				View parent = (View) v.getParent();
				// The clicked avatar sits inside the row view; -1 means that row is no longer in
				// the list, so nothing is shown.
				int position = mListView.getPositionForView(parent);
				if (position != -1) {
					JSONObject customer = (JSONObject) mListView.getItemAtPosition(position);
					new ShowImageDialog(this, customer.optString("avatar")).show();
				}
				break;
			case com.taobao.weex.R.id.menu:
				parent = (View) v.getParent();
				// The row keeps its SwipeController in its tag; the menu is closed before the
				// delete confirmation opens.
				SwipeController controller = (SwipeController) parent.getTag();
				controller.animateMenu(false);
				position = mListView.getPositionForView(parent);
				if (position != -1) {
					removeCustomer((JSONObject) mListView.getItemAtPosition(position));
				}
				break;
		}
	}

	/**
	 * Asks for confirmation, then deletes on the server. On success the same JSONObject is removed
	 * from the adapter list, and the refresh icon switches to its incoming state with notifyChange
	 * set so the next sync resets it. On a network error only the waiting dialog is dismissed.
	 */
	private void removeCustomer(final JSONObject customer) {
		Utils.createDialog(this,
				String.format("确定删除\"%s\"?", customer.optString("customer_alias")), new Mycallback() {

					@Override
					public void exePositivemethod(Dialog dialog) {
						Map<String, String> params = new LinkedHashMap<>(2);
						params.put("u_id", Account.getUserId());
						params.put("c_id", customer.optString("customer_id"));
						showWaitingDialog();
						Network.request(new API().getDeleteCustomer(), params,
								new com.lorlania.network.volley.Callback() {
									@Override
									public void onResponse(
											org.json.JSONObject json,
											java.util.Map<String, String> headers,
											VolleyError error) {
										dismissWaitingDialog();
										if (error == null) {
											mAdapter.getList().remove(customer);
											mAdapter.notifyDataSetChanged();
											((ImageView) mRefreshPanel
													.findViewById(R.id.iv_refresh))
													.setImageResource(R.drawable.refresh_incoming);
											notifyChange = true;
										}
									}
								});
					}

					@Override
					public void exeNegativemethod(Dialog dialog) {

					}
				}).show();
	}

	/**
	 * 初始化筛选条件面板
	 */
	private void initCriteriaPanels() {
		if (mSystemConfig == null) {
			return;
		}

		// The status panel is built only when the configuration has a customer_info section,
		// reading its choices from contact_cate.
		JSONObject customerInfo = mSystemConfig.optJSONObject("customer_info");
		if (customerInfo != null) {
			JSONObject cate = mSystemConfig.optJSONObject("contact_cate"); // 沟通状态
			LinearLayout panel = (LinearLayout) findViewById(R.id.panel_criteria_status);
			TextView textView = (TextView) findViewById(R.id.tv_status);
			criteriaStatus = new PropertyCriteria(customerInfo, "contact_cate", cate, 1,
					panel, textView);
			criteriaStatus.setListener(this);
			// If the panel holds a view tagged "639", that view becomes the panel's default item.
			View tagView = panel.findViewWithTag(String.valueOf(639));
			if (tagView != null) {
				((PropertyCriteria) criteriaStatus).setDefaultItem(tagView);
			}
		}

		JSONObject follow = mSystemConfig.optJSONObject("customer_follow");
		if (follow != null) {
			LinearLayout panel = (LinearLayout) findViewById(R.id.panel_criteria_follow);
			TextView textView = (TextView) findViewById(R.id.tv_follow);
			criteriaFollow = new PropertyCriteria(follow, panel, textView);
			criteriaFollow.setListener(this);
		}

		JSONObject detail = mSystemConfig.optJSONObject("customer_house");
		if (detail != null) {
			// The detail panel is inflated with no parent and handed to createDetailCriteria.
			LayoutInflater inflater = getLayoutInflater();
			LinearLayout panel = (LinearLayout) inflater.inflate(R.layout.panel_criteria_slide,
					null, false);
			TextView textView = (TextView) findViewById(R.id.tv_filter);
			criteriaDetail = createDetailCriteria(panel, textView, detail);
			criteriaDetail.setListener(this);
		}
	}

	/**
	 * 创建详情筛选面板
	 *
	 * @param panel  面板组件
	 * @param label  标签视图
	 * @param detail 属性配置
	 */
	protected Criteria createDetailCriteria(LinearLayout panel, TextView label, JSONObject detail) {
		// Subclasses can override this to supply a different detail panel.
		return new DetailCriteria(panel, label, this, detail);
	}

	@Override
	public void onVisibilityChange(Criteria criteria, int type) {
		// Type 2 means a panel opened: the previously open one is closed and all three are dimmed.
		// Type 0 means it closed without applying. Type 1 means it applied, so page 1 is reloaded
		// with the new values.
		switch (type) {
			case 2:
				// 显示新面板前先收起当前面板
				if (mCurrentCriteria != null) {
					mCurrentCriteria.setVisible(false);
				}
				mCurrentCriteria = criteria;
				criteriaStatus.setDim(true);
				criteriaFollow.setDim(true);
				criteriaDetail.setDim(true);
				break;
			case 0:
				mCurrentCriteria = null;
				criteriaStatus.setDim(false);
				criteriaFollow.setDim(false);
				criteriaDetail.setDim(false);
				break;
			case 1:
				mCurrentCriteria = null;
				searchCustomers(1);
				criteriaStatus.setDim(false);
				criteriaFollow.setDim(false);
				criteriaDetail.setDim(false);
				break;
		}
	}

	protected void initCustomerList() {

		mAdapter = new CustomerAdapter_V135(mAct, this);
		mListView = findViewById(R.id.list_view);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		mListView.setOnScrollListener(this);

		mFadeout = AnimationUtils.loadAnimation(CustomerListActivity_V135.this,
				android.R.anim.fade_out);
		mRefreshPanel = findViewById(R.id.ll_refresh_panel);
		mRefreshPanel.findViewById(R.id.iv_scroll_head).setOnClickListener(this);
		mRefreshPanel.findViewById(R.id.iv_refresh).setOnClickListener(this);

		// Returns false so the list still handles scrolling and clicks. Lifting the finger shows a
		// hidden refresh panel and schedules it to hide after 3000 ms.
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					/**
					 * 手指离开屏幕时，如果控制面板不可见就显示它
					 */
					if (mRefreshPanel.getVisibility() != View.VISIBLE) {
						mRefreshPanel.setVisibility(View.VISIBLE);
						StarMateAppReally.removeRunnable(mHidePanel);
						StarMateAppReally.runOnUiThread(mHidePanel, 3000);
					}
				}
				return false;
			}
		});
	}

	private void searchCustomers(int offset) {
		// Parameters and mCriteriaCount are rebuilt before the request so both match the current
		// panel values.
		buildParams();

		showWaitingDialog();
		mRequestingPage = offset;
		mParams.put("page", String.valueOf(offset));
		Network.request(getRequestURL(), mParams, this);
		if (offset == 1) {
			// Only a fresh first page updates the last-sync time and the title count; loading more
			// pages leaves them alone.
			sync();
			updateCount();
		}
	}

	/**
	 * Subclasses can override this to fetch a different list.
	 */
	protected String getRequestURL() {
		return new API().getGetServerCustomerList();
	}

	private void buildParams() {
		// mCriteriaCount becomes the number of non-null values across the three panels; for
		// example status 1 + follow 0 + detail 2 = 3, and onResponse uses it to pick the
		// empty-list text.
		int count = 0;
		count = buildParamsForCriteria(criteriaStatus);
		mCriteriaCount = count;

		count = buildParamsForCriteria(criteriaFollow);
		mCriteriaCount += count;

		count = buildParamsForCriteria(criteriaDetail);
		mCriteriaCount += count;
	}

	/**
	 * Returns 0 for a missing panel. A null value removes its key so a cleared filter stops being
	 * sent; keys the panel does not report stay in mParams unchanged.
	 */
	private int buildParamsForCriteria(Criteria criteria) {
		if (criteria == null) {
			return 0;
		}
		int count = 0;
		Map<String, String> map = criteria.getCriteria();
		Map<String, String> params = mParams;
		for (Map.Entry<String, String> entry : map.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (value != null) {
				params.put(key, value);
				count++;
			} else {
				params.remove(key);
			}
		}
		return count;
	}

	protected void updateCount() {
		// The title drops back to the bare label until the count arrives; after a failed request
		// it stays that way.
		mTitleView.setText("客户");
		// Sends the same mParams as the list request, so the count reflects the current filters.
		Network.requestSilently(new API().getGetCustomerCount(), mParams, new com.lorlania.network.volley.Callback() {
			@Override
			public void onResponse(
					org.json.JSONObject json, java.util.Map<String, String> headers,
					VolleyError error) {
				if (error == null) {
					JSONObject data = json.optJSONObject("data");
					int count = data.optInt("customer_count");
					mTitleView.setText(String.format("客户(%d)", count));
				}
			}
		});
	}

	/**
	 * Stores the server's last-update time after a page 1 reload. A pending incoming icon is reset
	 * because the list has just been refreshed.
	 */
	protected void sync() {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("request_type", "1");
		Network.requestSilently(new API().getGetCustomerTime(), params, new com.lorlania.network.volley.Callback() {
			@Override
			public void onResponse(
					org.json.JSONObject json, java.util.Map<String, String> headers,
					VolleyError error) {
				if (error != null) {
					return;
				}
				org.json.JSONObject data = json.optJSONObject("data");
				mLastUpdateTime = data.optString("last_updated_at");
				if (notifyChange) {
					((ImageView) mRefreshPanel.findViewById(R.id.iv_refresh))
							.setImageResource(R.drawable.refresh);
					notifyChange = false;
				}
			}
		});
	}

	protected void checkUpdate() {
		// Nothing to compare until sync has stored a time.
		if (mLastUpdateTime == null) {
			return;
		}
		final Map<String, String> params = new LinkedHashMap<>();
		params.put("request_type", "1");
		Network.requestSilently(new API().getGetCustomerTime(), params, new com.lorlania.network.volley.Callback() {
			@Override
			public void onResponse(
					org.json.JSONObject json, java.util.Map<String, String> headers,
					VolleyError error) {
				if (error != null) {
					return;
				}
				String time = json.optJSONObject("data").optString("last_updated_at");
				if (mLastUpdateTime != null) {
					ImageView imageView = (ImageView) mRefreshPanel.findViewById(R.id.iv_refresh);
					// A matching time shows the plain icon. A different time shows the incoming
					// icon and the panel, and cancels the hide timer so the panel stays visible.
					if (mLastUpdateTime.equals(time)) {
						imageView.setImageResource(R.drawable.refresh);
						notifyChange = false;
					} else {
						StarMateAppReally.removeRunnable(mHidePanel);
						imageView.setImageResource(R.drawable.refresh_incoming);
						notifyChange = true;
						if (mRefreshPanel.getVisibility() != View.VISIBLE) {
							mRefreshPanel.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}

	/**
	 * Hides the refresh panel, then plays the fade-out on it.
	 */
	private Runnable mHidePanel = new Runnable() {
		@Override
		public void run() {
			mRefreshPanel.setVisibility(View.GONE);
			mRefreshPanel.startAnimation(mFadeout);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is null are ignored.
		final JSONObject customer = (JSONObject) parent.getAdapter().getItem(position);
		if (customer == null) {
			return;
		}

		Intent intent = new Intent(CustomerListActivity_V135.this, CustomerDetailAct.class);
		intent.putExtra("contact_id", customer.optString("contact_id"));
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// An open filter panel is closed first; the activity finishes only when no panel is open.
		if (mCurrentCriteria != null) {
			mCurrentCriteria.setVisible(false);
			mCurrentCriteria = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle restarts the 3000 ms hide timer while the panel is visible. A touch scroll cancels
		// the timer and any running fade so the panel stays shown; a fling changes nothing.
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				if (mRefreshPanel.getVisibility() == View.VISIBLE) {
					/**
					 * 当前面板可见的话，重新计时后隐藏
					 */
					StarMateAppReally.removeRunnable(mHidePanel);
					StarMateAppReally.runOnUiThread(mHidePanel, 3000);
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				StarMateAppReally.removeRunnable(mHidePanel);
				Animation anim = mRefreshPanel.getAnimation();
				if (anim != null && anim.hasEnded() == false) {
					anim.cancel();
				}
				if (mRefreshPanel.getVisibility() != View.VISIBLE) {
					mRefreshPanel.setVisibility(View.VISIBLE);
				}

				break;
		}
	}

	@Override
	public void onScroll(
			AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void onDestroy() {
		// Both events are posted before the superclass tears the activity down.
		EventBusUtils.post(new GuideFinishEvent());
		EventBusUtils.post(new FinishAllEvent());
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		searchCustomers(1);
	}

	@Override
	public void onLoadMore() {
		// The next page is derived from the rows held: 100 rows give page 3, and 120 rows also
		// give page 3, so a partial page is requested again and onResponse trims it.
		searchCustomers(mAdapter.getCount() / 50 + 1);
	}

	@Override
	public void onResponse(org.json.JSONObject json, java.util.Map<String, String> headers,
	                       VolleyError error) {
		// A response arriving after the activity is no longer valid is dropped.
		if (!ExtActivityKt.isValid(mAct)) {
			return;
		}

		dismissWaitingDialog();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Any error empties the list and shows the server's ProtocolError message, or a generic
		// network message for other errors.
		if (error != null) {
			ArrayList<JSONObject> list = mAdapter.getList();
			if (list != null) {
				list.clear();
			}
			mAdapter.notifyDataSetChanged();
			setEmptyViewVisible(true);
			mListView.hideFootView();
			if (error instanceof ProtocolError) {
				setEmptyViewText(((ProtocolError) error).msg);
			} else {
				setEmptyViewText("网络连接失败");
			}
			return;
		} else {
			// Returned rows replace everything from the requested page onward; for example page 3
			// with 120 rows held gives index 100, rows 100 to 119 are removed, and the new rows
			// are appended.
			int index = (mRequestingPage - 1) * 50;
			ArrayList<JSONObject> list = mAdapter.getList();
			if (index == 0) {
				list.clear();
			} else if (list.size() > index) {
				for (int i = list.size() - 1; i >= index; --i) {
					list.remove(i);
				}
			}
			int size = 0;
			JSONArray array = json.optJSONArray("data");
			if (array != null) {
				size = array.length();
				for (int i = 0; i < size; ++i) {
					list.add(array.optJSONObject(i));
				}
			}
			mAdapter.notifyDataSetChanged();
			// A page shorter than 50 rows is treated as the last one, so pulling to load more is
			// disabled.
			if (size < 50) {
				mListView.setPullLoadEnable(false);
				mListView.hideFootView();
			} else {
				mListView.setPullLoadEnable(true);
				mListView.showFootView();
			}

			if (mAdapter.getCount() == 0) {
				setEmptyViewVisible(true);
				mListView.hideFootView();
				// The empty text says whether filters caused the empty result.
				if (mCriteriaCount > 0) {
					setEmptyViewText("当前筛选条件下,没有客户");
				} else {
					setEmptyViewText(getNonContentTip());
				}
			} else {
				setEmptyViewVisible(false);
			}
		}
	}

	/**
	 * The empty view is created on first show and centred in the list's parent, which must be a
	 * FrameLayout. Hiding removes it and drops the reference, so the next show creates a new one.
	 */
	protected void setEmptyViewVisible(boolean visible) {
		if (visible) {
			if (mEmptyView == null) {
				mEmptyView = getEmptyView();
				FrameLayout parent = (FrameLayout) mListView.getParent();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);
				parent.addView(mEmptyView, params);
			}
		} else if (mEmptyView != null) {
			FrameLayout parent = (FrameLayout) mEmptyView.getParent();
			parent.removeView(mEmptyView);
			mEmptyView = null;
		}
	}

	/**
	 * Does nothing unless the empty view is showing, so it must follow setEmptyViewVisible(true),
	 * as onResponse does.
	 */
	protected void setEmptyViewText(String text) {
		if (mEmptyView != null) {
			((TextView) mEmptyView).setText(text);
		}
	}

	protected View getEmptyView() {
		TextView tv = new TextView(this);
		Resources res = getResources();
		tv.setTextColor(res.getColor(gallery.picker.R.color.version_color_three));
		Drawable icon = res.getDrawable(R.drawable.customer_list_empty);
		// setCompoundDrawables draws with the bounds it is given, so they are set to the icon's
		// own size.
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		tv.setCompoundDrawables(null, icon, null, null);
		// Places a 5 dp gap between the icon and the text.
		tv.setCompoundDrawablePadding(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
						res.getDisplayMetrics()));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		return tv;
	}

	/**
	 * Subclasses can override the text shown when the list is empty and no filter is set.
	 */
	protected String getNonContentTip() {
		return "你还没有客户,请先添加客户!";
	}
}
