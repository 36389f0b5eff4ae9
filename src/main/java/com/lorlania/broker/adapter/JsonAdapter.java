/*
 * Holds the rows as JSONObjects and answers count, item and id from them. Row ids are just
 * positions, so they change whenever the list changes.
 */
package com.lorlania.broker.adapter;

import android.widget.BaseAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A list adapter over JSON objects; subclasses bind the rows.
 */
public abstract class JsonAdapter extends BaseAdapter {

    protected ArrayList<JSONObject> mList = new ArrayList<>();

    public ArrayList<JSONObject> getList() {
        return mList;
    }

    public void setList(ArrayList<JSONObject> list) {
        // A null argument becomes an empty list, so setList(null) shows no rows.
        mList = list != null ? list : new ArrayList<JSONObject>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
