/*
 * Adapter for a list of history strings framed by a fixed header view and footer view. With n
 * strings it reports n + 2 rows: the header at 0, the strings at 1..n, and the footer at n + 1. A
 * null or empty list shows nothing at all, not even the header and footer.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {


    private List<String> mList;
    private View header,footer;
    public HistoryAdapter(Context c){
        LayoutInflater inflater=LayoutInflater.from(c);
        header=inflater.inflate(R.layout.item_crieteria_history_header,null);
        footer=inflater.inflate(R.layout.item_crieteria_history_footer,null);
    }

    public void setList(List<String> data){
        this.mList=data;
    }

    @Override
    public int getCount() {
        if (mList==null||mList.size()==0) {
            return 0;
        }
        return mList.size()+2;
    }

    /**
     * Maps list positions back to data by subtracting one; the header and footer positions return
     * null.
     */
    @Override
    public Object getItem(int i) {
        if(i>0&&(i-1)<mList.size()){
            return mList.get(i-1);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only the header row is disabled; the footer stays clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return position!=0?true:false;
    }

    /**
     * -1 is the framework's ignore type, so the header and footer views are never handed back for
     * recycling and the same instances are returned each time.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return -1;
        }
        if (mList!=null&&mList.size() + 1==position) {
            return -1;
        }
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(i==0){
            return header;
        }
        if(i==mList.size()+1){
            return footer;
        }
        if(view==null){
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crieteria_history_item,viewGroup,false);
        }
        String item=mList.get(i-1);
        TextView tv= (TextView) view.findViewById(io.dcloud.base.R.id.tv_name);
        tv.setText(item);
        return view;
    }
}
