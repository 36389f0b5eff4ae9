/*
 * Adds nothing to AppCompatTextView: both constructors forward unchanged, so a row's look comes
 * from its layout attributes.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A row of a dialog's list.
 */
public class TextViewForDialogList extends AppCompatTextView {

    public TextViewForDialogList(Context context) {
        super(context);
    }

    public TextViewForDialogList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
