/*
 * A plain ListView subclass that adds no behaviour. It shares its simple name with the class in
 * the SwipeAndXlist package, so the import decides which one is used.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The record-detail list.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
