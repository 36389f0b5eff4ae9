/*
 * A dialog that slides up from the bottom and shows a single-choice list built from maps, each
 * with a "name" string and a "val" object. Choosing a row moves the highlight and passes the row's
 * position, name and value to the callback. When there are more than five rows, the list is
 * measured and capped at two thirds of the screen height.
 */
package com.lorlania.broker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * 底部滑出单选Dialog
 */
public class BottomSingleChoiceDialog extends Dialog {


    private final ListView listView;
    private final ArrayList<Map<String, Object>> mDatas;
    private final CommonAdapter<Map<String, Object>> adapter;
    /**
     * Defaults to 0, so the first row is highlighted until a selection is set.
     */
    private int selectItem;
    private final OnItemClickClickListener onItemClickClickListener;

    public interface OnItemClickClickListener {
        void onItemClick(BottomSingleChoiceDialog dialog, int position, String name, Object val);
    }

    public BottomSingleChoiceDialog(Context context, final ArrayList<Map<String, Object>> lists, OnItemClickClickListener onItemClickClickListener) {
        super(context, R.style.BottomSlideDialog);
        mDatas = lists;
        this.onItemClickClickListener = onItemClickClickListener;
        adapter = new CommonAdapter<Map<String, Object>>(context, lists, R.layout.item_bottomsinglechoicedialog_list) {
            @Override
            public void convert(ViewHolder helper, Map<String, Object> item) {
                TextView mTextView = (TextView) helper.getView(io.dcloud.base.R.id.tv_name);
                // The selected row gets accent text on a grey background, and the others get dark
                // text on white. Each selection change redraws every row through
                // notifyDataSetChanged.
                if (getSelectItem() == helper.getPosition()) {
                    mTextView.setTextColor(Color.parseColor("#22a7fb"));
                    mTextView.setBackgroundColor(Color.parseColor("#f1f1f1"));
                } else {
                    mTextView.setTextColor(Color.parseColor("#333333"));
                    mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                mTextView.setText((String) item.get("name"));
            }
        };
        listView = new ListView(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        listView.setVerticalFadingEdgeEnabled(true);
        // Fading edges 50 dp tall hint that the list can scroll.
        listView.setFadingEdgeLength((int) (dm.density * 50.0f));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated before the callback runs, so the callback sees the new
                // selection.
                setSelectItem(position);
                if (BottomSingleChoiceDialog.this.onItemClickClickListener != null) {
                    Map<String, Object> map = mDatas.get(position);
                    BottomSingleChoiceDialog.this.onItemClickClickListener.onItemClick(BottomSingleChoiceDialog.this, position, (String) map.get("name"), map.get("val"));
                }
            }
        });
        setContentView(listView);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        listView.setTag(this);
        // Lists of five rows or fewer keep their natural height. Longer lists are measured within
        // the screen size and cut to two thirds of the screen height if taller. For example, on a
        // 1920 px screen the limit is 1280 px.
        int count = adapter.getCount();
        if (count > 5) {
            listView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            int h = listView.getMeasuredHeight();
            int len = dm.heightPixels * 2 / 3;
            if (h > len)
                listView.getLayoutParams().height = len;
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        adapter.notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Selects the first row whose "val" equals the key. If no row matches, row 0 is selected. A
     * null key leaves the selection unchanged.
     */
    public void setSelectItemValue(Object key) {
        if (key == null) return;
        int item = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, Object> map = mDatas.get(i);
            if (key.equals(map.get("val"))) {
                item = i;
                break;
            }
        }
        setSelectItem(item);
    }


}
