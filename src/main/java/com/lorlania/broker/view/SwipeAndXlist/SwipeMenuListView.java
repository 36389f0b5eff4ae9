/*
 * Subclasses XListView from another package without adding anything. Its two constructors forward
 * unchanged, so it offers only what XListView provides.
 */
package com.lorlania.broker.view.SwipeAndXlist;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlania.starmate.view.XListView;

/**
 * The call-record list: an {@link XListView} (pull to refresh, paging footer).
 */
public class SwipeMenuListView extends XListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
