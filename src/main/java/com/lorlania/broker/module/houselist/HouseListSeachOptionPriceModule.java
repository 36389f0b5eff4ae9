/*
 * Implements the price filter panel of the house-list search, which offers two ways to pick a
 * price. One is a list of preset price ranges, loaded asynchronously through
 * DataProviderAPI.loadHouseParams; the sale or hire list is chosen by type. The other is a custom
 * min–max range typed into two fields. Either path sets selectOption, records the confirmed
 * option's name and position, and fires the close and confirm listeners. onShow rebuilds the panel
 * from that confirmed state, reset returns it to position 0 with blank fields, and the adapter's
 * currentSelectPosition drives which row is highlighted.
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
import com.lorlania.broker.Constants;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.tools.UIUtils;
import com.lorlania.model.HouseParamsInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.welbenor.model.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 找房首页房源筛选价格
 *
 */
public class HouseListSeachOptionPriceModule extends BaseModule {
    private static final String USER_DEFINED = "自定义" ;
private ListView listView;
    private Button btDone ;
    /**
     * Assigned near the end of the constructor; the listeners that read it run only after
     * construction.
     */
    private final PriceAdapter adapter;
    /**
     * Value returned by getSearchOption: a preset item ID, a custom "min-max" string with either
     * end possibly open, or "" after reset.
     */
    private String selectOption ;
    private EditText et_large,et_small;
    private List<HouseParamsInfo.Item> areas = new ArrayList<>();
    private final int type;
    /**
     * Custom field texts saved on confirm, so onShow can refill the fields when the custom option
     * was the last one confirmed.
     */
    private String onConfirm_L;
    private String onConfirm_S;
    public HouseListSeachOptionPriceModule(Activity activity, int type) {
        super();
        this.type = type ;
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
                // Both fields empty: nothing to confirm, so the panel stays open.
                if(TextUtils.isEmpty(small) && TextUtils.isEmpty(large)){
                  toastShort("请输入自定义区间");
                    return;
                }

                // The order check applies only when both ends are given, e.g. min "500" and max
                // "300" gives 300 < 500 and is rejected.
                if(!TextUtils.isEmpty(small) && !TextUtils.isEmpty(large)) {
                    Long l = Long.parseLong(small);
                    Long range = Long.parseLong(large);
                    if(range < l ){
                        toastShort("最小值不能大于最大值");
                        return;
                    }
                }

                // Only a max was typed, e.g. "300", giving selectOption "-300". Rewriting the
                // field through parseLong normalises text such as "0300" to "300".
                if (TextUtils.isEmpty(small) && !TextUtils.isEmpty(large)){
                    et_large.setText(""+Long.parseLong(large));
                    selectOption = "-"+ Long.parseLong(large);
                }else if(TextUtils.isEmpty(large) && !TextUtils.isEmpty(small)){
                    et_small.setText(""+Long.parseLong(small));
                    selectOption = Long.parseLong(small) +"-";
                }else{
                    et_large.setText(""+Long.parseLong(large));
                    et_small.setText(""+Long.parseLong(small));
                    selectOption = Long.parseLong(small) + "-" + Long.parseLong(large);
                }
                // selectOption is already set when the listeners run; the confirmed name, texts
                // and position are recorded after them.
                if(onCloseListener != null){
                    onCloseListener.close();
                }
                if(onConfirmListener != null){
                    onConfirmListener.onConfirm();
                }

                onConfirmOptionName = USER_DEFINED;
                onConfirm_L =  et_large.getText().toString().trim();
                onConfirm_S = et_small.getText().toString().trim();

                // Position -1 marks the custom choice, so no preset row stays highlighted.
                onConfirmOptionPosstion = -1;

                adapter.setCurrentSelectPosition(-1);
                adapter.notifyDataSetChanged();

            }
        });

        btDone.setEnabled(true);
getModuleView().findViewById(R.id.fl_outside).setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        if(onCloseListener != null){
            onCloseListener.close();
        }
    }
});
        adapter = new PriceAdapter(activity,areas, R.layout.house_list_option_area_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A preset tap confirms at once: it uses the item's ID as the option and remembers
                // its name and position for onShow.
                adapter.setCurrentSelectPosition(position);
                selectOption = areas.get(position).getItemID();
                onConfirmOptionName = areas.get(position).getItemName();
                onConfirmOptionPosstion = position;

                adapter.notifyDataSetChanged();

                if(onCloseListener != null){
                    onCloseListener.close();
                }
                if(onConfirmListener != null){
                    onConfirmListener.onConfirm();
                }

                btDone.setEnabled(true);

                // The watcher is detached while the fields are cleared and reattached afterwards,
                // so the clearing does not reach it.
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

    private void initData() {
       // The callback first checks that the adapter's context still exists and, if it is an
       // Activity, that ExtActivityKt.isValid accepts it. The lambda returns null on every path.
       DataProviderAPI.loadHouseParams(null,true, (CommonResponse<HouseParamsInfo> response) ->  {
           Context context = adapter.getContext();
           if(context == null){
               return null;
           }
           if(context instanceof Activity && !ExtActivityKt.isValid((Activity) context)){
               return null;
           }
           HouseParamsInfo data = response.getData();
           if(data != null){
               // Defaults to the sale list. Only TYPE_HIRE_PRICE switches to the hire list, so any
               // other type keeps the sale list.
               List<HouseParamsInfo.Item> houseType = data.getHouseSell();
               switch (type){
                   case Constants.TYPE_SELL_PRICE:
                       houseType = data.getHouseSell() ;
                       break ;
                   case Constants.TYPE_HIRE_PRICE:
                       houseType = data.getHouseHire() ;
                       break ;
               }
               // A null list leaves the current items untouched. Otherwise the shared areas list
               // is replaced in place, because the adapter holds that same list.
               if(houseType != null) {
                   areas.clear();
                   areas.addAll(houseType);
                   adapter.notifyDataSetChanged();
               }
           }
        return null;
        });
    }
    public String getSearchOption() {
        return selectOption;
    }

    /**
     * Clears the option and the custom fields and highlights position 0. The empty name is not
     * USER_DEFINED, so a later onShow also highlights position 0 and blanks the fields.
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

    class PriceAdapter extends CommonAdapter<HouseParamsInfo.Item> {

        /**
         * -1 means no row is highlighted.
         */
        private int currentSelectPosition = -1;

        public PriceAdapter(Context context, List<HouseParamsInfo.Item> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, HouseParamsInfo.Item obj) {

            // Each row is painted from currentSelectPosition: the selected row gets blue text and
            // the check icon, and every other row gets grey text with the icon hidden.
            TextView tv = (TextView) helper.getView(R.id.tv);
            ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
            tv.setText(obj.getItemName());
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            int currentSelectPosition = this.currentSelectPosition;
            if(currentSelectPosition == helper.getPosition()){
                tv.setTextColor(Color.parseColor("#22a7fb"));
                ivCheck.setVisibility(View.VISIBLE);
            }else {
                tv.setTextColor(Color.parseColor("#888888"));
                ivCheck.setVisibility(View.GONE);
            }

        }

        public void setCurrentSelectPosition( int selectPosition) {
            currentSelectPosition = selectPosition ;
        }
        public int  getCurrentSelectPosition() {
            return  currentSelectPosition ;
        }

    }
    /**
     * Last confirmed option name and position, starting at position 0. onShow compares the name
     * with USER_DEFINED to decide which mode to restore.
     */
    private String onConfirmOptionName = "不限";
    private int onConfirmOptionPosstion = 0 ;
    /**
     * Called when the panel is displayed. It discards edits that were never confirmed by restoring
     * either the saved custom texts or the saved preset highlight.
     */
    public void onShow() {

        if (USER_DEFINED.equals( onConfirmOptionName )) {
            et_large.setText(onConfirm_L);
            et_small.setText(onConfirm_S);
            adapter.setCurrentSelectPosition(-1);
            adapter.notifyDataSetChanged();
        }else{
            et_large.setText("");
            et_small.setText("");
            adapter.setCurrentSelectPosition(onConfirmOptionPosstion);
            adapter.notifyDataSetChanged();
        }

        UIUtils.houseListSeachOptionModuleMatchingScreen(listView);
    }

    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_price;
    }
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
}
