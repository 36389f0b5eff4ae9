/*
 * Binds SearchResultModule's list view from a supplied view, and unbind sets it back to null; no
 * click is bound.
 */
package com.lorlania.starmate.push.module;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class SearchResultModule_ViewBinding implements Unbinder {
    private SearchResultModule target;

    public SearchResultModule_ViewBinding(final SearchResultModule target, View source) {
        this.target = target;

        // Throws IllegalStateException if lv_list is missing or is not a ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        SearchResultModule target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
