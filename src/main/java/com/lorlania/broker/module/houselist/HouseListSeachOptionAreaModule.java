/*
 * Provides the area filter panel for the house list: a list of preset ranges loaded from the house
 * parameters, plus two fields for a custom minimum and maximum. Picking a preset or pressing the
 * done button sets selectOption, which callers read through getSearchOption, and then fires the
 * base close and confirm listeners in that order. The last confirmed choice is also kept in
 * onConfirmOptionName, onConfirm_L, onConfirm_S and onConfirmOptionPosstion. This lets onShow
 * redraw the panel as it was when last confirmed, not as it was left. reset clears the option and
 * the saved state and highlights the first row.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.app.ExtActivityKt;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.tools.UIUtils;
import com.lorlania.model.HouseParamsInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HouseListSeachOptionAreaModule extends BaseModule {

    /**
     * Stored in onConfirmOptionName to mark that the last confirmation came from the custom fields
     * rather than a list row; onShow checks for it.
     */
    private static final String USER_DEFINED = "自定义";
    /**
     * The value returned by getSearchOption: a preset's item id, or a custom range such as
     * "80-120", "-120" or "80-"; null until something is confirmed, and empty after reset.
     */
    private String selectOption;

    private List<HouseParamsInfo.Item> areas = new ArrayList<>();

    /**
     * Trimmed texts of the max and min fields at the last custom confirmation, put back into the
     * fields by onShow.
     */
    private String onConfirm_L;
    private String onConfirm_S;
    private String onConfirmOptionName = "不限";
    /**
     * Row index of the last confirmed preset: 0 at start, and -1 after a custom range.
     */
    private int onConfirmOptionPosstion = 0;
    private final ListView listView;
    private final Button btDone;

    public HouseListSeachOptionAreaModule(Activity gContext) {

        listView = (ListView) getModuleView().findViewById(R.id.lv_list);
        et_large = (EditText) getModuleView().findViewById(R.id.et_large);
        et_small = (EditText) getModuleView().findViewById(R.id.et_small);
        btDone = (Button) getModuleView().findViewById(R.id.bt_done);
        btDone.setEnabled(true);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String small = et_small.getText().toString().trim();
                String large = et_large.getText().toString().trim();
                // Both fields empty is refused with a toast; one empty field is allowed and gives
                // an open-ended range.
                if (TextUtils.isEmpty(small) && TextUtils.isEmpty(large)) {
                    toastShort("请输入自定义区间");
                    return;
                }

                if ((!TextUtils.isEmpty(small)) && (!TextUtils.isEmpty(large))) {
                    Long l_small = Long.parseLong(small);
                    Long l_large = Long.parseLong(large);
                    // Equal bounds pass; only a maximum below the minimum is refused.
                    if (l_large < l_small) {
                        toastShort("最小值不能大于最大值");
                        return;
                    }
                }

                // Each branch parses the numbers and writes them back, which normalises the input.
                // For example, small "050" with large empty gives et_small "50" and selectOption
                // "50-", while small "80" with large "0120" gives "80-120".
                if (TextUtils.isEmpty(small) && (!TextUtils.isEmpty(large))) {
                    et_large.setText("" + Long.parseLong(large));
                    selectOption = "-" + Long.parseLong(large);
                } else if (TextUtils.isEmpty(large) && (!TextUtils.isEmpty(small))) {
                    et_small.setText("" + Long.parseLong(small));
                    selectOption = Long.parseLong(small) + "-";
                } else {
                    et_large.setText("" + Long.parseLong(large));
                    et_small.setText("" + Long.parseLong(small));
                    selectOption = Long.parseLong(small) + "-" + Long.parseLong(large);
                }
                // Close and confirm run before the saved state below is updated, but selectOption
                // is already set, so a confirm handler reads the new value.
                if (onCloseListener != null) onCloseListener.close();
                if (onConfirmListener != null) onConfirmListener.onConfirm();

                // Remembers the custom range for onShow and clears the list highlight, since -1
                // matches no row.
                onConfirmOptionName = USER_DEFINED;
                onConfirm_L = et_large.getText().toString().trim();
                onConfirm_S = et_small.getText().toString().trim();
                onConfirmOptionPosstion = -1;
                adapter.setCurrentSelectPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });
        btDone.setEnabled(true);

        getModuleView().findViewById(R.id.fl_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) onCloseListener.close();
            }
        });
        adapter = new AreaAdapter(gContext, areas, R.layout.house_list_option_area_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter.setCurrentSelectPosition(position);
                // A preset replaces selectOption with the item's id and becomes the confirmed row.
                selectOption = areas.get(position).getItemID();
                onConfirmOptionName = areas.get(position).getItemName();
                onConfirmOptionPosstion = position;
                adapter.notifyDataSetChanged();
                if (onCloseListener != null) onCloseListener.close();
                if (onConfirmListener != null) onConfirmListener.onConfirm();

                btDone.setEnabled(true);
                // The fields are cleared while textWatcher is detached, so the clearing does not
                // reach its callbacks, and then it is attached again.
                et_large.removeTextChangedListener(textWatcher);
                et_small.removeTextChangedListener(textWatcher);
                et_large.setText("");
                et_small.setText("");
                et_large.addTextChangedListener(textWatcher);
                et_small.addTextChangedListener(textWatcher);

            }
        });
        et_large.addTextChangedListener(textWatcher);
        et_small.addTextChangedListener(textWatcher);
        initData();
    }

    private final AreaAdapter adapter;

    private void initData() {
        // The callback returns null on every path. It refills areas only if the adapter's context
        // exists, an Activity context passes ExtActivityKt.isValid, and the response has data with
        // a non-null house proportion list.
        DataProviderAPI.loadHouseParams(null, true, response -> {

            Context context = adapter.getContext();
            if (context == null) return null;

            if (context instanceof Activity) {
                if (!ExtActivityKt.isValid(((Activity) context))) return null;
            }

            HouseParamsInfo data = response.getData();
            if (data == null) return null;

            List<HouseParamsInfo.Item> items = data.getHouseProportion();
            if (items == null) {
                return null;
            }

            // areas is the list given to AreaAdapter, so it is refilled in place before the
            // adapter is notified.
            areas.clear();
            areas.addAll(items);
            adapter.notifyDataSetChanged();

            return null;
        });

    }

    private EditText et_large;
    private EditText et_small;

    /**
     * All three callbacks have empty bodies.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public String getSearchOption() {
        return selectOption;
    }


    /**
     * Clears the filter value, both fields and the saved confirmation, and highlights row 0 as the
     * confirmed preset.
     */
    public void reset() {
        selectOption = "";
        et_large.setText("");
        et_small.setText("");
        onConfirmOptionName = "";
        onConfirmOptionPosstion = 0;
        adapter.setCurrentSelectPosition(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the panel from the last confirmed state, so typing that was never confirmed is
     * discarded. A custom confirmation refills the fields and clears the highlight; otherwise the
     * fields are emptied and the confirmed row is highlighted.
     */
    public void onShow() {
        if (USER_DEFINED.equals(onConfirmOptionName)) {
            et_large.setText(onConfirm_L);
            et_small.setText(onConfirm_S);
            adapter.setCurrentSelectPosition(-1);
            adapter.notifyDataSetChanged();
        } else {
            et_large.setText("");
            et_small.setText("");
            adapter.setCurrentSelectPosition(onConfirmOptionPosstion);
            adapter.notifyDataSetChanged();
        }
        UIUtils.houseListSeachOptionModuleMatchingScreen(listView);
    }


    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_area;
    }

    class AreaAdapter extends CommonAdapter<HouseParamsInfo.Item> {
        /**
         * Index of the highlighted row; -1 means none, since no row has that position.
         */
        private int currentSelectPosition = -1;

        public AreaAdapter(Context context, List<HouseParamsInfo.Item> datas, int layoutResId) {
            super(context, datas, layoutResId);
        }

        @Override
        public void convert(ViewHolder helper, HouseParamsInfo.Item item) {
            final TextView tv = helper.getView(R.id.tv);
            final ImageView iv_check = helper.getView(R.id.iv_check);
            tv.setText(item.getItemName());
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Matches by row position, so after a reload that reorders areas the highlight moves
            // to whichever item now sits at that index.
            if (currentSelectPosition == helper.getPosition()) {
                tv.setTextColor(Color.parseColor("#22a7fb"));
                iv_check.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#888888"));
                iv_check.setVisibility(View.GONE);
            }
        }

        public void setCurrentSelectPosition(int currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }
    }
}
