/*
 * Base for one filter row. It holds the owning DetailCriteria, the row view and a params map that
 * each subclass creates; getParams returns that map itself.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.View;

import java.util.Map;

public abstract class DetailItem<T> {
    protected DetailCriteria mCriteria;
    protected View mView;
    protected Map<String, T> mParams;

    public DetailItem(DetailCriteria ctrl, View view) {
        mCriteria = ctrl;
        mView = view;
    }

    public Map<String, T> getParams() {
        return mParams;
    }

    public abstract View getEditPanel();

    public abstract void setupView(View view);

    public abstract void setParams(String label, Object... param);
}
