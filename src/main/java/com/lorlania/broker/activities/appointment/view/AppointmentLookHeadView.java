/*
 * Declares a LinearLayout subclass that adds no behaviour of its own; each of its three
 * constructors passes its arguments straight to the matching LinearLayout constructor.
 */
package com.lorlania.broker.activities.appointment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppointmentLookHeadView extends LinearLayout{

	public AppointmentLookHeadView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AppointmentLookHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppointmentLookHeadView(Context context) {
		super(context);
	}

}
