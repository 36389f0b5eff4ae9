/*
 * A drop-down panel for picking a room-count filter on a house list. The user either taps a preset
 * row, loaded from DataProviderAPI.loadHouseParams into the ListView, or types a min/max range and
 * presses the done button. Both paths set selectOption, close the panel through onCloseListener,
 * then fire onConfirmListener, whose handler can read the value with getSearchOption. The
 * confirmed choice is kept in onConfirmOptionName, onConfirmOptionPosstion and
 * onConfirm_S/onConfirm_L so that onShow can restore it when the panel reopens, and reset clears
 * it.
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

public class HouseListSeachOptionHuxingModule extends BaseModule {

    /**
     * Marker stored in onConfirmOptionName after a typed range is confirmed; onShow compares
     * against it to decide whether to refill the edit texts.
     */
    private static final String USER_DEFINED = "自定义";
    private final HuxingAdapter adapter;
    private List<HouseParamsInfo.Item> areas = new ArrayList<>();
    private ListView listView;
    /**
     * Either the tapped item's ID or a range string built from the typed bounds, with one side
     * left empty when that bound was not entered.
     */
    private String selectOption;
    private EditText et_large;
    private EditText et_small;
    private Button btDone;
    private String onConfirmOptionName = "不限";
    private String onConfirm_S, onConfirm_L;
    /**
     * Row to highlight on reopen; -1 means a typed range was confirmed, and it starts at 0 so the
     * first row is highlighted the first time onShow runs.
     */
    private int onConfirmOptionPosstion = 0;

    /**
     * The adapter is created further down, but the listeners only read it when they run, after
     * construction has finished.
     */
    public HouseListSeachOptionHuxingModule(Activity activity) {
        listView = (ListView) getModuleView().findViewById(R.id.lv_list);
        et_large = (EditText) getModuleView().findViewById(R.id.et_large);
        et_small = (EditText) getModuleView().findViewById(R.id.et_small);
        btDone = (Button) getModuleView().findViewById(R.id.bt_done);
        btDone.setEnabled(true);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so whitespace alone counts as empty for the checks
                // below.
                String smallText = et_small.getText().toString().trim();
                String largeText = et_large.getText().toString().trim();

                if (TextUtils.isEmpty(smallText) && TextUtils.isEmpty(largeText)) {
                    toastShort("请输入自定义区间");
                    return;
                }

                // Bounds are compared only when both are present; for example small 5 and large 3
                // shows a toast and returns.
                if (!TextUtils.isEmpty(smallText) && !TextUtils.isEmpty(largeText)) {
                    Long l_small = Long.parseLong(smallText);
                    Long l_large = Long.parseLong(largeText);

                    if (l_large < l_small) {
                        toastShort("最小值不能大于最大值");
                        return;
                    }
                }
                // Each branch parses the text as a long and writes it back, which strips leading
                // zeros: small "03" and large "5" become "3" and "5" and give selectOption "3-5";
                // an empty small with large "8" gives "-8", and an empty large with small "2"
                // gives "2-".
                if (TextUtils.isEmpty(smallText) && !TextUtils.isEmpty(largeText)) {
                    et_large.setText("" + Long.parseLong(largeText));
                    selectOption = "-" + Long.parseLong(largeText);
                } else if (TextUtils.isEmpty(largeText) && !TextUtils.isEmpty(smallText)) {
                    et_small.setText("" + Long.parseLong(smallText));
                    selectOption = Long.parseLong(smallText) + "-";
                } else {
                    et_large.setText("" + Long.parseLong(largeText));
                    et_small.setText("" + Long.parseLong(smallText));

                    selectOption = Long.parseLong(smallText) + "-" + Long.parseLong(largeText);
                }
                // Close runs before confirm, and both run before the fields below are updated, so
                // the confirm handler sees the new selectOption but the earlier confirmed name.
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }

                // Records the typed range so onShow can put it back, and sets position -1 so no
                // preset row stays highlighted.
                onConfirmOptionName = USER_DEFINED;
                onConfirm_L = et_large.getText().toString().trim();
                onConfirm_S = et_small.getText().toString().trim();
                onConfirmOptionPosstion = -1;
                adapter.setCurrentSelectPosition(-1);
                adapter.notifyDataSetChanged();
            }
        });
        btDone.setEnabled(true);
        // Tapping the area outside the list only closes the panel and leaves the selection
        // unchanged.
        getModuleView().findViewById(R.id.fl_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
            }
        });
        // The adapter is built over the same areas list that initData refills, so the rows follow
        // that list.
        adapter = new HuxingAdapter(activity, areas, R.layout.house_list_option_area_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row becomes the confirmed preset, and the range inputs are cleared
                // further down so the two kinds of choice never show at once.
                adapter.setCurrentSelectPosition(position);
                selectOption = areas.get(position).getItemID();
                onConfirmOptionName = areas.get(position).getItemName();
                onConfirmOptionPosstion = position;
                adapter.notifyDataSetChanged();
                if (onCloseListener != null) {
                    onCloseListener.close();
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }

                btDone.setEnabled(true);
                // The watcher is detached while the fields are cleared and reattached afterwards,
                // so clearing the fields does not reach it.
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

    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_huxing;
    }

    /**
     * Loads the room options once, when the module is built; each exit of the callback returns
     * null.
     */
    private void initData() {
        DataProviderAPI.loadHouseParams(null, true, response -> {
            Context context = adapter.getContext();
            if (context == null) {
                return null;
            }
            // Skips the update when the adapter's context is an Activity that
            // ExtActivityKt.isValid reports as no longer valid.
            if ((context instanceof Activity) && !ExtActivityKt.isValid((Activity) context)) {
                return null;
            }

            HouseParamsInfo data = response.getData();
            if (data == null) {
                return null;
            }
            List<HouseParamsInfo.Item> houseRooms = data.getHouseRooms();
            if (houseRooms == null) {
                return null;
            }

            // The list is refilled in place instead of being reassigned, because the adapter was
            // built over this same list object.
            areas.clear();
            areas.addAll(houseRooms);
            adapter.notifyDataSetChanged();
            return null;
        });
    }

    class HuxingAdapter extends CommonAdapter<HouseParamsInfo.Item> {

        /**
         * -1 matches no row, so nothing is highlighted until a position is set.
         */
        private int currentSelectPosition = -1;

        public HuxingAdapter(Context context, List<HouseParamsInfo.Item> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        /**
         * Each row gets a white background; it is drawn in the highlight color with its check icon
         * shown only when its position equals currentSelectPosition.
         */
        @Override
        public void convert(ViewHolder helper, HouseParamsInfo.Item item) {

            TextView tv = (TextView) helper.getView(R.id.tv);
            ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
            tv.setText(item.getItemName());
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (currentSelectPosition == helper.getPosition()) {
                tv.setTextColor(Color.parseColor("#22a7fb"));
                iv_check.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#888888"));
                iv_check.setVisibility(View.GONE);
            }
        }

        public void setCurrentSelectPosition(int selectPosition) {
            this.currentSelectPosition = selectPosition;
        }

        public int getCurrentSelectPosition() {
            return currentSelectPosition;
        }
    }

    /**
     * Returns null if nothing has been confirmed or reset yet, and an empty string after reset.
     */
    public String getSearchOption() {
        return selectOption;
    }

    /**
     * Clears the range and the stored name; because the name is no longer the custom marker, the
     * next onShow highlights row 0.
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
     * Restores the last confirmed state: either the typed bounds with no row highlighted, or empty
     * inputs with the stored row highlighted.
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

        // Sizes the list to the screen each time the panel is shown.
        UIUtils.houseListSeachOptionModuleMatchingScreen(listView);
    }

    /**
     * A field initializer, so it is already set when the constructor attaches it to both edit
     * texts.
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
