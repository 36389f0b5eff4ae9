/*
 * Subclasses the AppCompat switch without adding behaviour: both constructors only forward to the
 * matching SwitchCompat constructor, so it looks and acts exactly like one.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch for a setting.
 */
public class CheckSwitchButton extends SwitchCompat {

    public CheckSwitchButton(Context context) {
        super(context);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
