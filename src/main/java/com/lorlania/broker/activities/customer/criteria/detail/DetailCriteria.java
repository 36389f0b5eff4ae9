/*
 * Builds a filter panel out of DetailItem rows and keeps the panel's button in step with them.
 * Tapping a row opens that item's edit panel through PanelController and records it as the current
 * item until hideItem or hiding the whole panel clears it. backup copies each item's params, label
 * and Range selection into its map in mBackup, rollback feeds those back through setParams, and
 * reset empties every item. After a change, updateCriteria counts the items holding a value and
 * shows that count, while getCriteria flattens all params into one string map.
 */
package com.lorlania.broker.activities.customer.criteria.detail;

import android.app.Activity;
import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.activities.customer.criteria.Criteria;
import com.lorlania.starmate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Detail filter panel: one Range item per option entry, the Estate item, then one Time item. mBackup
 * holds every item together with its saved state.
 */
public class DetailCriteria extends Criteria implements View.OnClickListener {
    /**
     * Extra keys stored next to the param values in each backup map: the row's shown label and,
     * for Range rows, the selected entry. An item param with either name would share the same
     * slot.
     */
    private static final String KEY_LABEL = "label";
    private static final String KEY_SELECTION = "sel";

    /**
     * Reused by every getCriteria call and returned as is, so keys from earlier calls remain, and
     * a cleared param stays with a null value.
     */
    private Map<String, String> mCriteria = new LinkedHashMap<String, String>();
    /**
     * Button text as it was at construction, so updateCriteria can add a count suffix without the
     * suffixes stacking up.
     */
    private final String TITLE;

    private TextView mTipView;
    /**
     * The item whose edit panel is open, and that panel; both are null when none is open.
     */
    private DetailItem mCurrentItem;
    private View mCurrentSubPanel;

    private PanelController mController;
    /**
     * One-slot array handed to every Range, so all ranges read and write the same slot.
     */
    private View[] mRangePanel = new View[1];

    protected Time mTime;
    protected Map<DetailItem, Map<String, Object>> mBackup = new LinkedHashMap<DetailItem, Map<String, Object>>(); // 面板选择状态备份列表
    public final Activity mActivity;
    private RelativeSizeSpan mSpan;

    public DetailCriteria(LinearLayout panel, TextView button, Activity activity, JSONObject options) {
        super(panel, button);

        mActivity = activity;
        TITLE = mButton.getText().toString();
        init(options);
    }

    /**
     * Called from the constructor after mActivity and TITLE are set; a subclass may add rows to
     * ll_panel and mBackup before calling this one.
     */
    protected void init(JSONObject options) {
        LinearLayout ll_content = (LinearLayout) mPanel.findViewById(R.id.ll_content);
        LinearLayout ll_panel = (LinearLayout) ll_content.findViewById(R.id.ll_panel);
        LayoutInflater inflater = LayoutInflater.from(mPanel.getContext());

        mTipView = (TextView) mPanel.findViewById(R.id.tv_criteria_tip);

        ll_content.findViewById(com.taobao.weex.R.id.tv_cancel).setOnClickListener(this);

        // 根据number优先级进行排序，number值越小，优先级越高
        Iterator<String> keys = options.keys();
        // Options are ordered by "number", and a missing number counts as 0. Options with equal
        // numbers keep their key order, and each gets its own item.
        // Every option value must be a JSON object, or the comparator meets null.
        List<JSONObject> items = new ArrayList<JSONObject>();
        Map<JSONObject, String> subOptions = new HashMap<JSONObject, String>();

        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject option = options.optJSONObject(key);
            items.add(option);
            subOptions.put(option, key);
        }
        Collections.sort(items, new ItemComparator());
        // 插入控制项
        for (JSONObject item : items) {
            String name = subOptions.get(item);
            View itemView = inflater.inflate(R.layout.panel_criteria_detail_item, ll_panel, false);
            ll_panel.addView(itemView);
            // Param names come from the option key: for a key price the Range uses min_price and
            // max_price.
            Range range = new Range(this, itemView, mRangePanel, item, "min_" + name, "max_" + name);
            mBackup.put(range, new LinkedHashMap<String, Object>());
            itemView.setTag(range);
            itemView.setOnClickListener(this);
        }

        View estateView = inflater.inflate(R.layout.panel_criteria_detail_item, ll_panel, false);
        ll_panel.addView(estateView);
        Estate estate = new Estate(this, estateView);
        mBackup.put(estate, new LinkedHashMap<String, Object>());
        estateView.setTag(estate);
        estateView.setOnClickListener(this);

        // The Time row gets no click listener, so onClick never opens a sub panel for it; it is
        // still kept in mBackup and mTime.
        View itemView = inflater.inflate(R.layout.panel_criteria_time, ll_panel, false);
        ll_panel.addView(itemView);
        Time time = new com.lorlania.broker.activities.customer.criteria.detail.Time(this, itemView);
        mBackup.put(time, new LinkedHashMap<String, Object>());
        itemView.setTag(time);
        mTime = time;

        mController = new PanelController(this, mPanel);
    }

    /**
     * 复位
     */
    @Override
    public void reset() {
        // Each item gets a null label and no values, and then the count is refreshed.
        for (DetailItem item : mBackup.keySet()) {
            item.setParams(null);
        }

        updateCriteria();
    }

    @Override
    protected void backup() {
        // Values are added with putAll and never removed, so each call overwrites the same keys.
        for (Map.Entry<DetailItem, Map<String, Object>> entry : mBackup.entrySet()) {
            DetailItem item = entry.getKey();
            Map<String, Object> params = item.getParams();
            Map<String, Object> backup = entry.getValue();
            backup.putAll(params);

            // The label is read from the row's tv_content view and is stored as null when the row
            // has no such view.
            TextView lable = (TextView) item.mView.findViewById(R.id.tv_content);
            backup.put(KEY_LABEL, lable == null ? null : lable.getText().toString());

            if (item instanceof Range) {
                backup.put(KEY_SELECTION, ((Range) item).getSelectedItem());
            }
        }
    }

    @Override
    public void rollback() {
        for (Map.Entry<DetailItem, Map<String, Object>> entry : mBackup.entrySet()) {
            DetailItem item = entry.getKey();
            Map<String, Object> backup = entry.getValue();

            Map<String, Object> params = item.getParams();
            // Values are laid out in the iteration order of the item's param keys, so setParams
            // must read its arguments in that same order. Before any backup the map is empty and
            // every value is null.
            Object[] ps = new Object[params.size()];
            int i = 0;
            for (Iterator<String> iter = params.keySet().iterator(); iter.hasNext(); ) {
                String key = iter.next();

                ps[i++] = backup.get(key);
            }
            item.setParams((String) backup.get(KEY_LABEL), ps);

            if (item instanceof Range) {
                ((Range) item).setSelectedItem((Integer) backup.get(KEY_SELECTION));
            }
        }

        updateCriteria();
    }

    @Override
    public Map<String, String> getCriteria() {
        // Items are read in mBackup order; when two items share a key, the later one wins.
        for (DetailItem item : mBackup.keySet()) {
            Map<String, Object> params = item.getParams();
            for (String key : params.keySet()) {
                Object param = params.get(key);
                // Null and string values go in as they are; anything else, such as an Integer,
                // becomes its String.valueOf text.
                if (param == null || param instanceof String) {
                    mCriteria.put(key, (String) param);
                } else {
                    mCriteria.put(key, String.valueOf(param));
                }
            }
        }
        return mCriteria;
    }

    @Override
    public void setVisible(boolean visible, boolean backup) {
        super.setVisible(visible, backup);
        if (visible) {
            mController.show();
        } else {
            // The panel is made visible again after super's call, and the hiding itself is left to
            // mController.
            mPanel.setVisibility(View.VISIBLE);
            mController.hide();

            // Closing the whole panel drops the current item without calling hideItem, so the soft
            // keyboard is not hidden here.
            if (mCurrentItem != null) {
                mCurrentItem = null;
                mCurrentSubPanel = null;
            }
        }
    }

    /**
     * Does nothing unless item is the one whose panel is open; in that case it hides that sub
     * panel, clears the current item and closes the soft keyboard.
     */
    public void hideItem(DetailItem item) {
        if (item == mCurrentItem) {
            mController.hide(mCurrentSubPanel);
            mCurrentItem = null;
            mCurrentSubPanel = null;
            hideSoftInput();
        }
    }

    /**
     * 更新控制按钮的“已有选择”提示信息
     */
    public void updateCriteria() {
        // Counts items, not values: the break stops at an item's first non-null value. A Range
        // with only a minimum set plus an Estate with ids gives 2, so the button reads TITLE(2)
        // and the tip reads (2).
        int count = 0;
        for (DetailItem item : mBackup.keySet()) {
            Map<String, Object> params = item.getParams();
            for (Object value : params.values()) {
                if (value != null) {
                    count++;
                    break;
                }
            }
        }

        if (count > 0) {
            mTipView.setText(String.format("(%d)", count));
            setActive(true);

            mButton.setText(String.format("%s(%d)", TITLE, count));
        } else {
            mTipView.setText(null);
            setActive(false);
            mButton.setText(TITLE);
        }
    }

    public View getPanel() {
        return mPanel;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The cancel view passes mButton to mClickProcessor instead of closing the panel here.
            case com.taobao.weex.R.id.tv_cancel:
                mClickProcessor.onClick(mButton);
                break;

            default:
                Object tag = v.getTag();
                // Only rows tagged with a DetailItem open a panel. getEditPanel is called on every
                // tap, so an item can build or re-sync its panel each time.
                if (tag instanceof DetailItem) {
                    DetailItem item = (DetailItem) tag;
                    View subPanel = item.getEditPanel();
                    mController.show(subPanel);
                    mCurrentItem = item;
                    mCurrentSubPanel = subPanel;
                }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mPanel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mPanel.getWindowToken(), 0);
    }

    /**
     * Orders options by ascending number: for numbers 5 and 2, the option with 2 comes first.
     */
    private static class ItemComparator implements Comparator<JSONObject> {
        @Override
        public int compare(JSONObject lhs, JSONObject rhs) {
            return lhs.optInt("number") - rhs.optInt("number", 0);
        }
    }
}
