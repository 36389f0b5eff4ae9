/*
 * Keeps the rows in a mutable list and answers count, item and id lookups from it. It notifies the
 * list view only through setList and addList.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over {@link #itemList}; subclasses make the rows.
 */
public abstract class BaseXAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * Changes made straight to this list, or through getList, show only after
     * notifyDataSetChanged.
     */
    protected List<T> itemList = new ArrayList<>();

    public BaseXAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    public List<T> getList() {
        return itemList;
    }

    /** Replaces the rows, as a refresh does. */
    public void setList(List<T> list) {
        // Clearing and adding notify once, through addList; list must not be null.
        itemList.clear();
        addList(list);
    }

    /** Appends the rows, as a next page does. */
    public void addList(List<T> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }
}
