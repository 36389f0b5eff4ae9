/*
 * Lets the user pick house-search filters, meaning the rent type and blocks grouped by district,
 * and keeps them in static fields that the static build methods turn into request parameters.
 * mRentType tracks the live choice as bits, with -1 marking the sale form. District rows come from
 * the system config, and each District owns its views and its selected ids. Controls change only
 * views and instance state until submit copies them into the static fields for the current mode;
 * back and reset leave the saved values alone.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SystemConfig;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterCriteriaActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Boolean intent extra: true opens the rent form and restores the rent criteria, while false
     * or absent opens the sale form.
     */
    public static final String EXTRA_FOR_RENT = "rent";

    /**
     * One entry per config district, in config order; filled by initDistricts and read by setup,
     * submit, reset and the switch listener.
     */
    private ArrayList<District> mDistricts = new ArrayList<>();

    private SwitchButton mAllDistrictButton;

    /**
     * The inner OK text; it and its parent frame start disabled, and enableSubmitButton enables
     * them together.
     */
    private View mSubmitButton;

    /**
     * 用于实时记录所选的出租类型
     */
    private int mRentType;

    /**
     * 出租类型，保存上次的筛选条件
     * 0：不限，1：整租，2：合租，3：整租和合租
     */
    public static int rentType;

    /**
     * 出售是否选择全部区域，保存上次的筛选条件
     */
    public static boolean allForSell;

    /**
     * 出租是否选择全部区域，保存上次的筛选条件
     */
    public static boolean allForRent;

    /**
     * Saved sale block ids, kept across openings in String order; an empty set means no block
     * filter.
     */
    public static TreeSet<String> blocksForSell = new TreeSet<>();

    public static TreeSet<String> blocksForRent = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_criteria);
    }

    @Override
    protected void initView() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("筛选条件");

        findViewById(R.id.iv_back).setOnClickListener(this);

        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout titleRightView = (LinearLayout) findViewById(R.id.ll_title_right);
        // The reset button is inflated into the title bar and given R.id.reset so that onClick can
        // route it.
        TextView resetView = (TextView) layoutInflater.inflate(
                R.layout.title_button, titleRightView, false);
        resetView.setText("重置");
        resetView.setId(R.id.reset);
        resetView.setOnClickListener(this);
        titleRightView.addView(resetView);

        View.OnClickListener onClickListener = this;
        TextView entireView = (TextView) findViewById(R.id.tv_rent_entire);
        entireView.setText("整租");
        entireView.setOnClickListener(onClickListener);
        TextView partialView = (TextView) findViewById(R.id.tv_rent_partial);
        partialView.setText("合租");
        partialView.setOnClickListener(onClickListener);

        LinearLayout ll_all = (LinearLayout) findViewById(R.id.ll_all);
        SwitchButton swAll = (SwitchButton) ll_all.findViewById(R.id.sw_all);
        swAll.setOnCheckedChangeListener(this);
        mAllDistrictButton = swAll;

        View fl_ok = findViewById(R.id.fl_ok);
        fl_ok.setOnClickListener(this);
        mSubmitButton = fl_ok.findViewById(R.id.tv_ok);
        // Submit stays disabled until some control changes.
        mSubmitButton.setEnabled(false);
        ((View) mSubmitButton.getParent()).setEnabled(false);

        // District rows are built only when the callback delivers a non-null config, and they are
        // inserted right after the all-district row in the same parent.
        SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {

            @Override
            public void onCallback(JSONObject config, boolean fromCache, boolean needsRefresh) {
                if (config != null) {
                    JSONArray districts = config.optJSONArray("districts");
                    LinearLayout ll_district = (LinearLayout) ll_all.getParent();
                    initDistricts(districts, ll_district, ll_district.indexOfChild(ll_all) + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The rent form restores the saved rent type; the sale form passes -1, which hides the
        // rent-type row and marks mRentType as sale.
        if (getIntent().getBooleanExtra(EXTRA_FOR_RENT, false)) {
            setup(rentType, allForRent, blocksForRent);
        } else {
            setup(-1, allForSell, blocksForSell);
        }
    }

    /**
     * Inserts each district's divider, title and block group as three consecutive children from
     * indexOfContainer on; for example, at index 3 two districts land at 3–5 and 6–8.
     */
    private void initDistricts(JSONArray districts, LinearLayout container, int indexOfContainer) {
        LayoutInflater layoutInflater = getLayoutInflater();
        int districtSize = districts.length();
        for (int i = 0; i < districtSize; i++) {
            JSONObject district = districts.optJSONObject(i);
            District district1 = new District(layoutInflater, container, district);
            container.addView(district1.divider, indexOfContainer++);
            container.addView(district1.title, indexOfContainer++);
            container.addView(district1.blockGroup, indexOfContainer++);
            mDistricts.add(district1);
        }
    }

    /**
     * Pushes saved or default state into the views: rent-type buttons from the bits, the all
     * switch, and block marks. Only visible views whose tag is in blockIds get selected, each
     * selectedBlocks is rebuilt from scratch, and districts not yet in mDistricts are untouched.
     */
    private void setup(int rentType, boolean all, Set<String> blockIds) {
        // 出租类型的选择
        View rentTypeView = findViewById(R.id.ll_rent_type);
        if (rentType == -1) {
            // 如果是售房，那么不显示此功能
            rentTypeView.setVisibility(View.GONE);
        } else {
            View entireView = rentTypeView.findViewById(R.id.tv_rent_entire);
            View partialView = rentTypeView.findViewById(R.id.tv_rent_partial);
            switch (rentType) {
                case 1:
                    entireView.setSelected(true);
                    partialView.setSelected(false);
                    break;
                case 2:
                    entireView.setSelected(false);
                    partialView.setSelected(true);
                    break;
                case 3:
                    entireView.setSelected(true);
                    partialView.setSelected(true);
                    break;
                default:
                    entireView.setSelected(false);
                    partialView.setSelected(false);
            }
        }
        mRentType = rentType;

        // setChecked runs only on a real change, and that is when the switch listener hides or
        // shows the district rows.
        if (mAllDistrictButton.isChecked() != all) {
            mAllDistrictButton.setChecked(all);
        }
        for (District district : mDistricts) {
            LinearLayout blockGroup = district.blockGroup;
            district.selectedBlocks.clear();
            int linesCount = blockGroup.getChildCount();
            for (int i = 0; i < linesCount; i++) {
                LinearLayout line = (LinearLayout) blockGroup.getChildAt(i);
                int blocksCount = line.getChildCount();
                for (int j = 0; j < blocksCount; j++) {
                    View view = line.getChildAt(j);
                    // The select-all item has a null tag, so it is deselected here;
                    // updateSelectionInfo then restores its state from the count.
                    if (view.getVisibility() == View.VISIBLE) {
                        String blockId = (String) view.getTag();
                        if (blockId != null && blockIds.contains(blockId)) {
                            view.setSelected(true);
                            district.selectedBlocks.add(blockId);
                        } else {
                            view.setSelected(false);
                        }
                    }
                }
            }
            // With a blockCount of zero, the empty set already counts as the whole district.
            district.updateSelectionInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Submit logs an analytics event, then copies the live selection into the static
            // fields for the current mode; block ids from all districts merge into one sorted set.
            case R.id.fl_ok:
                if (getIntent().getBooleanExtra(EXTRA_FOR_RENT, false)) {
                    MobclickAgent.onEvent(mCtx, "HouseAdd_RentFilter", "房增宝-租房筛选");
                } else {
                    MobclickAgent.onEvent(mCtx, "HouseAdd_SaleFilter", "房增宝-售房筛选");
                }

                if (mRentType != -1) { // mRentType等于-1时表示是售房
                    // 租房
                    rentType = mRentType;
                    allForRent = mAllDistrictButton.isChecked();
                    blocksForRent.clear();
                    for (District district : mDistricts) {
                        blocksForRent.addAll(district.selectedBlocks);
                    }
                } else {
                    // 售房
                    allForSell = mAllDistrictButton.isChecked();
                    blocksForSell.clear();
                    for (District district : mDistricts) {
                        blocksForSell.addAll(district.selectedBlocks);
                    }
                }

                // The result carries no data; the criteria travel through the static fields.
                setResult(RESULT_OK);
                finish();
                break;

            // Rent type is a bit set: 1 for entire, 2 for partial. Tapping partial when the value
            // is 1 gives 1|2 = 3, and tapping entire then gives 3&~1 = 2.
            case R.id.tv_rent_entire:
                if (v.isSelected()) {
                    v.setSelected(false);
                    mRentType &= ~1;
                } else {
                    v.setSelected(true);
                    mRentType |= 1;
                }
                enableSubmitButton();
                break;

            case R.id.tv_rent_partial:
                if (v.isSelected()) {
                    v.setSelected(false);
                    mRentType &= ~2;
                } else {
                    v.setSelected(true);
                    mRentType |= 2;
                }
                enableSubmitButton();
                break;

            // Reset clears only the form; the saved static criteria change only on submit.
            case R.id.reset:
                if (mRentType != -1) { // mRentType等于-1时表示是售房
                    setup(0, false, Collections.<String>emptySet());
                } else {
                    setup(-1, false, Collections.<String>emptySet());
                }
                enableSubmitButton();
                for (District district : mDistricts) {
                    // Going through the title's click handler keeps the indicator rotation and
                    // isExpanded consistent.
                    if (district.isExpanded) {
                        district.onClick(district.title);  // 调用后会收缩
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.GONE : View.VISIBLE;
        for (District district : mDistricts) {
            district.divider.setVisibility(visibility);
            district.title.setVisibility(visibility);
            if (isChecked) {
                district.blockGroup.setVisibility(View.GONE);
            } else {
                district.blockGroup.setVisibility(
                        district.isExpanded ? View.VISIBLE : View.GONE);
            }
        }
        enableSubmitButton();
    }

    /**
     * Enables once; nothing in this class disables the button again, and the parent frame is
     * enabled alongside the text.
     */
    private void enableSubmitButton() {
        if (!mSubmitButton.isEnabled()) {
            mSubmitButton.setEnabled(true);
            ((View) mSubmitButton.getParent()).setEnabled(true);
        }
    }

    public static boolean hasCriteriaForSell() {
        return allForSell || blocksForSell.size() > 0;
    }

    /**
     * Any non-zero rent type, including both types (3), also counts as a criterion.
     */
    public static boolean hasCriteriaForRent() {
        return allForRent || blocksForRent.size() > 0 | rentType != 0;
    }

    /**
     * 封装售房搜索条件
     *
     * @param params
     */
    public static boolean buildCriteriaForSell(LinkedHashMap<String, String> params) {
        boolean hasCriteria = false;
        // All-districts or no blocks both mean no block filter, so block_ids is removed and false
        // is returned; otherwise the ids join in sorted order, so {"12", "3"} gives "12,3" because
        // strings compare by character.
        if (allForSell || blocksForSell.size() == 0) {
            params.remove("block_ids"); // 不限商圈
        } else {
            StringBuilder sb = new StringBuilder();
            for (String blockId : blocksForSell) {
                sb.append(blockId).append(",");
            }
            // substring drops the trailing comma; the set is non-empty here, so the length is at
            // least 2.
            params.put("block_ids", sb.substring(0, sb.length() - 1));
            hasCriteria = true;
        }
        return hasCriteria;
    }

    /**
     * 封装租房搜索条件
     *
     * @param params
     */
    public static boolean buildCriteriaForRent(LinkedHashMap<String, String> params) {
        boolean hasCriteria = false;

        // Only a single type (1 or 2) is sent as rent_type; both types (3) send none yet still
        // count as a criterion, and 0 or any other value means no rent filter.
        switch (rentType) {
            case 1:
            case 2:
                params.put("rent_type", String.valueOf(rentType));
                hasCriteria = true;
                break;
            case 3:
                params.remove("rent_type");
                hasCriteria = true;
                break;
            default:
                params.remove("rent_type"); // 不限出租类型
        }

        if (allForRent || blocksForRent.size() == 0) {
            params.remove("block_ids"); // 不限商圈
        } else {
            StringBuilder sb = new StringBuilder();
            for (String blockId : blocksForRent) {
                sb.append(blockId).append(",");
            }
            params.put("block_ids", sb.substring(0, sb.length() - 1));
            // A block filter makes the result true whatever the rent type gave.
            hasCriteria |= true;
        }
        return hasCriteria;
    }

    /**
     * 重置筛选条件
     */
    public static void clear() {
        // Restores the same defaults the static fields start with, without touching any open
        // screen's views.
        rentType = 0;
        allForRent = false;
        allForSell = false;
        blocksForRent.clear();
        blocksForSell.clear();
    }

    /**
     * One district's views: a divider, a clickable title with a name, a summary and an expand
     * indicator, and a group of block lines. It handles clicks on its title, its select-all item
     * and its blocks, and keeps selectedBlocks in step with the selected views.
     */
    class District implements View.OnClickListener {

        View divider;

        View title;

        TextView name;

        TextView info;

        ImageView expand;

        LinearLayout blockGroup;

        View selectAll;

        /**
         * Number of blocks in the config; compared with the size of selectedBlocks to decide
         * whether the whole district is chosen.
         */
        int blockCount;

        /**
         * Tracked apart from the group's visibility, because the all switch hides groups without
         * collapsing them.
         */
        boolean isExpanded;

        /**
         * Block ids currently selected here; submit copies them into the static sets.
         */
        TreeSet<String> selectedBlocks = new TreeSet<>();

        District(LayoutInflater inflater, LinearLayout container, JSONObject data) {
            divider = inflater.inflate(R.layout.criteria_divider, container, false);
            title = inflater.inflate(R.layout.criteria_label_district, container, false);
            title.setTag(this);
            title.setOnClickListener(this);
            name = (TextView) title.findViewById(R.id.tv_name);
            info = (TextView) title.findViewById(R.id.tv_info);
            expand = (ImageView) title.findViewById(R.id.iv_indicator);
            blockGroup = (LinearLayout) inflater.inflate(R.layout.criteria_blocks, container, false);

            name.setText(data.optString("district_name"));
            JSONArray blocks = data.optJSONArray("blocks");
            // 创建第一行
            LinearLayout line = (LinearLayout) inflater.inflate(R.layout.criteria_line, blockGroup, false);
            blockGroup.addView(line);
            // 创建“整个区域”那一项，并隐藏其它项
            TextView selectAllView = (TextView) line.getChildAt(0);
            selectAllView.setText("整个区域");
            selectAllView.setOnClickListener(this);
            selectAll = selectAllView;
            int count = line.getChildCount();
            for (int i = 1; i < count; i++) {
                line.getChildAt(i).setVisibility(View.INVISIBLE);
            }
            blockCount = blocks.length();
            // 每行三个商圈，多余的位置隐藏
            for (int i = 0; i < blockCount; i += 3) {
                line = (LinearLayout) inflater.inflate(R.layout.criteria_line, blockGroup, false);
                blockGroup.addView(line);
                for (int j = 0; j < 3; j++) {
                    TextView tv = (TextView) line.getChildAt(j);
                    int index = i + j;
                    if (index < blockCount) {
                        JSONObject block = blocks.optJSONObject(index);
                        tv.setText(block.optString("block_name"));
                        tv.setTag(block.optString("block_id"));
                    } else {
                        tv.setVisibility(View.INVISIBLE);
                    }
                    tv.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v == title) {
                // Title clicks toggle the group; the indicator rotates to 180 when collapsed and
                // to 0 when expanded.
                if (blockGroup.getVisibility() == View.VISIBLE) {
                    blockGroup.setVisibility(View.GONE);
                    expand.animate().rotation(180).start();
                    isExpanded = false;
                } else {
                    blockGroup.setVisibility(View.VISIBLE);
                    expand.animate().rotation(0).start();
                    isExpanded = true;
                }
            } else {
                String tag = (String) v.getTag();
                if (tag == null) {
                    // 选择整个区域
                    if (!v.isSelected()) {
                        // 选择
                        int count = blockGroup.getChildCount();
                        // Selecting marks every visible item, the select-all item included, and
                        // adds each non-null tag; duplicate block ids collapse in the set, so the
                        // count can stay below blockCount.
                        for (int i = 0; i < count; i++) {
                            LinearLayout line = (LinearLayout) blockGroup.getChildAt(i);
                            int count2 = line.getChildCount();
                            for (int j = 0; j < count2; j++) {
                                View view = line.getChildAt(j);
                                if (view.getVisibility() == View.VISIBLE) {
                                    view.setSelected(true);
                                    tag = (String) view.getTag();
                                    if (tag != null) {
                                        selectedBlocks.add(tag);
                                    }
                                }
                            }
                        }
                    } else {
                        // 取消选择
                        int count = blockGroup.getChildCount();
                        for (int i = 0; i < count; i++) {
                            LinearLayout line = (LinearLayout) blockGroup.getChildAt(i);
                            int count2 = line.getChildCount();
                            for (int j = 0; j < count2; j++) {
                                View view = line.getChildAt(j);
                                if (view.getVisibility() == View.VISIBLE) {
                                    view.setSelected(false);
                                }
                            }
                        }
                        selectedBlocks.clear();
                    }
                } else {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        selectedBlocks.remove(v.getTag());
                    } else {
                        v.setSelected(true);
                        selectedBlocks.add((String) v.getTag());
                    }
                }

                updateSelectionInfo();
                enableSubmitButton();
            }
        }

        /**
         * The summary shows the whole-district text when every block is chosen, a count when only
         * some are (2 of 5 gives 已选2个商圈), or nothing when none are. The select-all item is marked
         * exactly when the count equals blockCount.
         */
        void updateSelectionInfo() {
            int selectedSize = selectedBlocks.size();
            if (selectedSize > 0) {
                if (selectedSize == blockCount) {
                    info.setText("已选整个区域");
                } else {
                    info.setText(String.format("已选%d个商圈", selectedSize));
                }
            } else {
                info.setText(null);
            }

            if (selectedSize == blockCount) {
                if (!selectAll.isSelected()) {
                    selectAll.setSelected(true);
                }
            } else {
                if (selectAll.isSelected()) {
                    selectAll.setSelected(false);
                }
            }
        }
    }
}
