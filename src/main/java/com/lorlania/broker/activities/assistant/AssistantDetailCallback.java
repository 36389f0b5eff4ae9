/*
 * Dialog callback that, on confirm, opens AssistantClientDetailActivity with from=1, the phone
 * from the activity's field and the stored response as a string; cancel does nothing.
 */
package com.lorlania.broker.activities.assistant;

import android.app.Dialog;
import android.content.Intent;

import com.lorlania.broker.tools.Mycallback;

import org.json.JSONObject;

class AssistantDetailCallback implements Mycallback {

	final AddAutoVisitClientActivity activity;
	final JSONObject json;

	AssistantDetailCallback(
			final AddAutoVisitClientActivity activity,
			final JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void exePositivemethod(Dialog alert) {
		Intent intent = new Intent();
		intent.setClass(activity.mCtx, AssistantClientDetailActivity.class);
		intent.putExtra("from", "1");
		// The phone is read when the button is pressed, not when the callback is built.
		intent.putExtra("phone", activity.et_addautovisit_phone.getText().toString());
		intent.putExtra("json", json.toString());
		activity.startActivity(intent);
	}

	@Override
	public void exeNegativemethod(Dialog alert) {
	}

}
