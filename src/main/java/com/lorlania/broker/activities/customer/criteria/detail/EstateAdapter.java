/*
 * Backs a PinnedSectionListView with one mixed list. Any String becomes a pinned, uncheckable
 * header of view type 1, and anything else is taken as a JSONObject row of type 0. Nothing here
 * calls notifyDataSetChanged, so callers that fill getList() must do it themselves.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.PinnedSectionListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The estate picker's list: a String is a pinned letter header, a JSONObject an estate shown by
 * its f_name.
 */
public class EstateAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private final ArrayList<Object> mList = new ArrayList<>();

    /**
     * Returns the live list, not a copy; changes show after the next refresh.
     */
    public ArrayList<Object> getList() {
        return mList;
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

    @Override
    public int getItemViewType(int position) {
        return mList.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers can't be checked: the pickers read every checked row as an estate.
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An estate without f_name shows empty text, since optString gives empty text for a
        // missing key.
        Object item = mList.get(position);
        boolean header = item instanceof String;
        // Two view types keep recycling apart, so a reused header view never reaches an estate
        // row. The row layout's root must itself be a TextView, as it is cast directly.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(header
                    ? R.layout.item_customer_list_section : R.layout.item_crieteria_list_checkable, parent, false);
        }
        if (header) {
            ((TextView) convertView.findViewById(R.id.tv_g)).setText((String) item);
        } else {
            ((TextView) convertView).setText(((JSONObject) item).optString("f_name"));
        }
        return convertView;
    }
}
