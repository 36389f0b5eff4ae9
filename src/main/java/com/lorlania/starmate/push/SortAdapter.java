/*
 * Supplies the sort options for a list, each holding a label to display and the request parameters
 * (order and sort) that the option selects. The default constructor builds five options. The
 * second constructor puts a call-time option first when list_type is 4. getView writes each label
 * into a recycled row view.
 */
package com.lorlania.starmate.push;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SortAdapter extends BaseAdapter {

    /**
     * The list type that adds the "newest call time" option at position 0.
     */
    public static final int LIST_TYPE_CALLED = 4;

    public SortAdapter() {
        mList = new ArrayList<>();
        // Per their labels, a sort of "1" gives newest first or high to low and "0" gives low to
        // high; order picks the field: time, view or call.
        mList.add(new Item("发布时间最新", "order", "time", "sort", "1"));
        mList.add(new Item("浏览量由低到高", "order", "view", "sort", "0"));
        mList.add(new Item("浏览量由高到低", "order", "view", "sort", "1"));
        mList.add(new Item("拨打量由低到高", "order", "call", "sort", "0"));
        mList.add(new Item("拨打量由高到低", "order", "call", "sort", "1"));
    }

    public SortAdapter(int list_type) {
        mList = new ArrayList<>();
        if (list_type == LIST_TYPE_CALLED) {
            // With this extra option, every later option moves down one position, so code that
            // uses positions must allow for the list type.
            mList.add(new Item("拨打时间最新", "order", "calltime", "sort", "1"));
        }
        mList.add(new Item("发布时间最新", "order", "time", "sort", "1"));
        mList.add(new Item("浏览量由低到高", "order", "view", "sort", "0"));
        mList.add(new Item("浏览量由高到低", "order", "view", "sort", "1"));
        mList.add(new Item("拨打量由低到高", "order", "call", "sort", "0"));
        mList.add(new Item("拨打量由高到低", "order", "call", "sort", "1"));
    }

    /**
     * Public and mutable; getCount and getView read it directly, so changes show up at the next
     * refresh.
     */
    public ArrayList<Item> mList;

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
        // The id is the position itself, because items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_slide_dialog_list, parent, false);
        }
        Item item = mList.get(position);
        ((TextView) convertView).setText(item.name);
        return convertView;
    }

    public static class Item {
        public Item(String name, String... params) {
            this.name = name;
            // params are read as key/value pairs: ("order","time","sort","1") gives {order=time,
            // sort=1}; an odd count makes the last key's value lookup go past the end of the
            // array.
            for (int i = 0; i < params.length; i += 2) {
                this.params.put(params[i], params[i + 1]);
            }
        }

        /**
         * LinkedHashMap keeps the parameters in the order they were passed to the constructor.
         */
        public Map<String, String> params = new LinkedHashMap<>();
        public String name;
    }

}
