/*
 * Abstract source of a navigator's content. Subclasses give the title count, build one title view
 * per index and an optional indicator. After their data changes they call notifyDataSetChanged,
 * which tells every registered DataSetObserver.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Gives a {@link com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator} its
 * titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Every register, unregister and notify call goes through this one observable.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** A title's share of the width in adjust mode; equal shares unless overridden. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws when the observer is null or is already registered.
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
