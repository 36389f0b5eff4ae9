/*
 * Fills a module that shows either the viewers or the callers of one house, chosen by module_type
 * at construction. setData puts a count title and a row of round avatars into the @BindView
 * fields, and a null detail hides the module instead. A click on the root opens
 * RankingListActivity with the matching list type and the house id.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.push.RankingListActivity;
import com.lorlania.starmate.push.bean.PushHouseDetailInfo;
import com.lorlania.starmate.view.BaseModule;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailOtherBrokerModule extends BaseModule {
	/**
	 * Selects which count, avatar list and ranking list the module uses. Any other value shows the
	 * module without filling it, and clicks start nothing.
	 */
	public static final int                MODULE_TYPE_VIEWER = 1;
	public static final int                MODULE_TYPE_CALLER = 2;

	private final Activity activity;
	private final int      module_type;
	private final String   house_id;

	@BindView(R.id.ll_heads) LinearLayout ll_heads;
	@BindView(R.id.tv_title) TextView     tv_title;

	public DetailOtherBrokerModule(Activity activity, int module_type, String house_id) {
		this.activity = activity;
		this.module_type = module_type;
		this.house_id = house_id;
	}

	@OnClick(R.id.rl_root)
	void onItemClick() {
		Intent intent = new Intent(activity, RankingListActivity.class);
		// The two branches differ only in the list_type extra.
		switch (module_type) {
			case MODULE_TYPE_VIEWER:
				intent.putExtra("list_type", RankingListActivity.LIST_TYPE_VIEWER);
				intent.putExtra("house_id", house_id);
				activity.startActivity(intent);
				break;
			case MODULE_TYPE_CALLER:
				intent.putExtra("list_type", RankingListActivity.LIST_TYPE_CALLER);
				intent.putExtra("house_id", house_id);
				activity.startActivity(intent);
				break;
		}

	}

	public void setData(PushHouseDetailInfo detailInfo) {
		if (null == detailInfo) {
			dismiss();
			return;
		}
		show();
		switch (module_type) {
			case MODULE_TYPE_VIEWER:
				// For example, a viewer_count of 5 formats into a title starting with 5, and
				// viewer_avatar supplies the heads.
				setData(String.format("%d个人浏览过该房源", detailInfo.viewer_count), detailInfo.viewer_avatar);
				break;
			case MODULE_TYPE_CALLER:
				setData(String.format("%d个人拨打过该号码", detailInfo.caller_count), detailInfo.caller_avatar);
				break;
		}
	}

	private void setData(String title_Str, List<PushHouseDetailInfo.EmpImgUrl> avatars) {
		// Clearing first keeps repeated setData calls from stacking avatars on top of those from
		// earlier data.
		ll_heads.removeAllViews();
		tv_title.setText(title_Str);
		// avatars must not be null; an empty list leaves the row blank under the title.
		for (int i = 0; i < avatars.size(); i++) {
			PushHouseDetailInfo.EmpImgUrl url = avatars.get(i);
			CircleImageView iv = new CircleImageView(activity);
			iv.setBorderWidth(Utils.dp2px(1));
			iv.setBorderColor(Color.parseColor("#cccccc"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp2px(34), Utils.dp2px(34));
			iv.setLayoutParams(lp);
			// lp is the object already set on iv, so the margin still applies. Only heads after
			// the first get a 10dp left margin, so the row starts flush.
			if (i != 0) {
				lp.leftMargin = Utils.dp2px(10);
			}
			((RequestBuilder) ((RequestBuilder) Glide.with(iv).load(url.emp_img_url).centerCrop())
					.placeholder(url.gender == 1 ? R.mipmap.avatar_female : R.mipmap.avatar_male)).into(iv);
			ll_heads.addView(iv);
		}
	}


	@Override
	protected int setModuleViewId() {
		return R.layout.module_push_detail_otherbroker;
	}
}
