/*
 * Shows each JSON object in the list as one line of text, taking the value under a configurable
 * key and writing it into the row's tv_name. The row layout defaults to item_dialog_list unless
 * the three-argument constructor supplies another. setKey changes which field is shown for rows
 * bound after the call.
 */
package com.lorlania.broker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.starmate.R;

import org.json.JSONObject;

public class SimpleJsonAdapter extends JsonAdapter {

    private LayoutInflater mInflater;
    private String mKey;
    private int mLayout = R.layout.item_dialog_list;

    public SimpleJsonAdapter(Context context, String keyOfName) {
        mInflater = LayoutInflater.from(context);
        mKey = keyOfName;
    }

    //默认：R.layout.item_dialog_list
    public SimpleJsonAdapter(Context context, String keyOfName, int layout) {
        mInflater = LayoutInflater.from(context);
        mKey = keyOfName;
        mLayout = layout;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Recycled rows are reused unchanged because the layout is fixed after construction. A missing
     * key gives an empty string from optString.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mLayout, parent, false);
        }

        JSONObject item = mList.get(position);
        TextView textView = (TextView) convertView.findViewById(io.dcloud.base.R.id.tv_name);
        textView.setText(item.optString(mKey));


        return convertView;
    }

}
