/*
 * Shows a house's description text. setData with null hides the module; otherwise it shows the
 * module and copies house_description into the one bound TextView.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.push.bean.PushHouseDetailInfo;
import com.lorlania.starmate.view.BaseModule;

public class DetailDescModule extends BaseModule {

	private final Activity activity;
	
	@Override
	protected int setModuleViewId() {
		return R.layout.module_push_detail_desc;
	}
	
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	
	public DetailDescModule(Activity activity) {
		this.activity = activity;
	}
	
	public void setData(PushHouseDetailInfo detailInfo){
		if(detailInfo == null){
			dismiss();
			return;
		}
		show();
		tv_desc.setText(detailInfo.house_description);
	}
}
