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
    protected List<T> itemList = new ArrayList<>();

    public BaseXAdapter(Context context) {
        this.context = context;
    }

    public List<T> getItemList() {
        return itemList;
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
        return position;
    }
}
