/*
 * Fluent builder that collects a context, a data list and a type code, then creates a
 * HadoopMinxiAdapter. type() also fixes the item layout, so it must be called before build();
 * otherwise the adapter gets layout id 0. build() does no validation and passes unset fields
 * through as null or 0.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop.adapter;

import android.content.Context;

import com.lorlania.starmate.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class HadoopMinxiAdapterBuilder {
    private Context mContext;
    private int resId;
    private ArrayList<JSONObject> datas;
    private int type;

    public HadoopMinxiAdapterBuilder context(Context context) {
        this.mContext = context;
        return this;
    }

    public HadoopMinxiAdapterBuilder data(ArrayList<JSONObject> datas) {
        this.datas = datas;
        return this;
    }

    public HadoopMinxiAdapterBuilder type(int type) {
        this.type = type;
        this.resId = R.layout.item_hadoop_minxi_adapter_item;
        return this;
    }

    public HadoopMinxiAdapter build() {
        HadoopMinxiAdapter adapter = new HadoopMinxiAdapter(mContext, datas, resId);
        adapter.setType(type);
        return adapter;
    }

}
