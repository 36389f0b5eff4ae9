/*
 * Adds no behaviour to AppCompatButton; the two constructors serve creation in code and inflation
 * from layout XML.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with its icon (a compound drawable) kept beside its text.
 */
public class IconButton extends AppCompatButton {

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
