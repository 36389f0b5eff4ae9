/*
 * Shows one house entry in an editable list: its name, a sale-or-rent choice, a price field, a
 * unit picker for rent, and a delete button. The current type is stored in the tag of tv_sel_type.
 * A text watcher copies each price edit into the sale or rent field for that type, so switching
 * type swaps the price shown without losing the other one. initData fills the view from stored
 * values, and the getters, getSendMsgContent and getData read the state back out. Listeners set by
 * the owner are told about deletes and about any value change.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SystemConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseItemView extends LinearLayout implements View.OnClickListener {
    /**
     * These values are also stored as the tag of tv_sel_type, and initData matches incoming
     * authorization_type strings against them as text.
     */
    public static final int TYPE_SALE = 381;  // 出售
    public static final int TYPE_RENT = 382;  // 出租
    private ImageView iv_del;
    private EditText et_price;
    private TextView tv_sel_type;
    private TextView tv_house_name;
    private TextView tv_rent_price_unit;
    private TextView tv_reshou_price_unit;
    private OnDelClickListener onDelClickListener;
    private OnValueChangeListener onValueChangeListener;
    /**
     * Both dialogs are built lazily on the first click and reused afterwards.
     */
    private BottomSingleChoiceDialog choiceTypeDialog, choiceUnitDialog;
    private Context mContext;
    private String hs_id, retrieval_name, house_room_count;
    /**
     * The last price typed for each type. The text watcher writes only the one matching the
     * current type, so both survive type switches.
     */
    private String houseSellTotalPrice, houseRentPrice;
    /**
     * Zero means no default unit; createUnitDialog and the rent branch of the type dialog skip the
     * default in that case.
     */
    private int defult_house_rent_unit;
    private String defult_house_rent_unit_name;
    private String defult_authorization_type;
    private String houseArea;
    private String dicName;
    private String dicId;
    private View v_under_line;
    private LinearLayout ll_price_detail;
    private boolean simpMode;

    public HouseItemView(Context context) {
        this(context, null);
    }

    public HouseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search its own children.
        View view = View.inflate(context, R.layout.item_add_house_add_look, this);

        iv_del = (ImageView) view.findViewById(R.id.iv_house_del);
        ll_price_detail = (LinearLayout) view.findViewById(R.id.ll_price_detail);
        v_under_line = view.findViewById(R.id.v_under_line);
        tv_sel_type = (TextView) view.findViewById(R.id.tv_sel_type);
        et_price = (EditText) view.findViewById(R.id.et_price);
        tv_rent_price_unit = (TextView) view.findViewById(R.id.tv_rent_price_unit);
        tv_reshou_price_unit = (TextView) view.findViewById(R.id.tv_reshou_price_unit);
        tv_house_name = (TextView) view.findViewById(R.id.tv_house_name);

        iv_del.setOnClickListener(this);
        tv_sel_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // createTypeDialog assigns the dialog synchronously, so it is shown on the first
                // click too.
                if (choiceTypeDialog == null) {
                    createTypeDialog(v);
                }
                if (choiceTypeDialog != null) {
                    choiceTypeDialog.show();
                }
            }
        });

        tv_rent_price_unit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit dialog is assigned inside the config callback. It is shown here only if
                // that callback has already run by the time createUnitDialog returns; otherwise a
                // later click finds it set.
                if (choiceUnitDialog == null) {
                    createUnitDialog(v);
                }
                if (choiceUnitDialog != null) {
                    choiceUnitDialog.show();
                }
            }
        });
        // Starts in full mode with the price row visible.
        setSimpMode(false);

        tv_sel_type.setText("出售");
        // The constructor sets this tag so it is present before getRentType casts it to int; the
        // text watcher below relies on it.
        tv_sel_type.setTag(R.id.tag_key_value, TYPE_SALE);
        tv_rent_price_unit.setVisibility(View.GONE);
        tv_reshou_price_unit.setVisibility(View.VISIBLE);
        tv_reshou_price_unit.setText("万元");

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the type at the moment of the edit, so code that changes the type must set
                // the new tag before setting the text, as createTypeDialog does.
                if (getRentType() == TYPE_RENT) {//租
                    houseRentPrice = s.toString();
                } else {
                    houseSellTotalPrice = s.toString();
                }
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange();
                }
            }
        });
    }

    /**
     * Builds the unit list from the "rent_unit_type" array of the system config, mapping each
     * entry to a name and an int value for the dialog. A null config does nothing, and a config
     * without the array only shows a toast and leaves the dialog null.
     */
    private void createUnitDialog(final View v) {
        SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject jsonObject, boolean isFinal, boolean isCache) {
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("rent_unit_type");
                    if (jsonArray != null) {
                        ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            Map<String, Object> map = new HashMap<>(2);
                            map.put("name", item.optString("house_rent_unit_name"));
                            map.put("val", item.optInt("house_rent_unit"));
                            listData.add(map);
                        }
                        choiceUnitDialog = new BottomSingleChoiceDialog(mContext, listData, new BottomSingleChoiceDialog.OnItemClickClickListener() {
                            @Override
                            public void onItemClick(BottomSingleChoiceDialog fragment, int position, String name, Object val) {
                                fragment.dismiss();
                                tv_rent_price_unit.setText(name);
                                tv_rent_price_unit.setTag(R.id.tag_key_value, val);
                                if (onValueChangeListener != null) {
                                    onValueChangeListener.onValueChange();
                                }
                            }
                        });
                        // Preselects the unit given to initData; 0 means none was given.
                        if (HouseItemView.this.defult_house_rent_unit != 0) {
                            choiceUnitDialog.setSelectItemValue(HouseItemView.this.defult_house_rent_unit);
                        }
                    } else {
                        Toast.makeText(mContext, "配置参数获取错误请重新登陆后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * With an empty hs_id the entry shows dic_name and carries dic_id as its id; otherwise it
     * shows retrieval_name with hs_id. Both prices are normalised by decimalFormat and kept even
     * though only one is shown, so switching type later restores the other.
     */
    public void initData(String retrieval_name, String hs_id, String authorization_type, String authorization_type_name, String house_sell_total_price, String house_rent_price, String house_rent_unit, String house_rent_unit_name, String house_area, String dic_id, String dic_name, String house_room_count) {
        this.hs_id = hs_id;
        this.retrieval_name = retrieval_name;
        this.dicName = dic_name;
        this.dicId = dic_id;
        this.house_room_count = house_room_count;
        // An empty unit keeps the current default, which is 0 on a new view; a non-numeric value
        // makes parseInt throw.
        if (!TextUtils.isEmpty(house_rent_unit)) {
            this.defult_house_rent_unit = Integer.parseInt(house_rent_unit);
        }
        this.defult_house_rent_unit_name = house_rent_unit_name;

        this.defult_authorization_type = authorization_type;
        this.houseSellTotalPrice = decimalFormat(house_sell_total_price);
        this.houseRentPrice = decimalFormat(house_rent_price);
        this.houseArea = decimalFormat(house_area);

        if (TextUtils.isEmpty(hs_id)) {
            tv_house_name.setText(dic_name);
            tv_house_name.setTag(dic_id);
        } else {
            tv_house_name.setText(retrieval_name);
            tv_house_name.setTag(hs_id);
        }
        // "381" and "382" are the TYPE_SALE and TYPE_RENT values as text; any other value, null
        // included, falls back to sale.
        if ("381".equals(authorization_type)) {
            tv_sel_type.setText(authorization_type_name);
            tv_sel_type.setTag(R.id.tag_key_value, TYPE_SALE);
            tv_rent_price_unit.setVisibility(View.GONE);
            tv_reshou_price_unit.setVisibility(View.VISIBLE);
            tv_reshou_price_unit.setText("万元");
            // setText fires the text watcher, which sees the tag just set and writes the same
            // price back into houseSellTotalPrice.
            et_price.setText(decimalFormat(house_sell_total_price));
        } else if ("382".equals(authorization_type)) {
            tv_sel_type.setText(authorization_type_name);
            tv_sel_type.setTag(R.id.tag_key_value, TYPE_RENT);
            tv_rent_price_unit.setVisibility(View.VISIBLE);
            tv_reshou_price_unit.setVisibility(View.GONE);
            et_price.setText(decimalFormat(house_rent_price));
            tv_rent_price_unit.setText(house_rent_unit_name);
            // The unit tag is the parsed default, or 0 when house_rent_unit was empty, and
            // getUnitId returns it.
            tv_rent_price_unit.setTag(R.id.tag_key_value, defult_house_rent_unit);
        } else {
            tv_sel_type.setText("出售");
            tv_sel_type.setTag(R.id.tag_key_value, TYPE_SALE);
            tv_rent_price_unit.setVisibility(View.GONE);
            tv_reshou_price_unit.setVisibility(View.VISIBLE);
            tv_reshou_price_unit.setText("万元");
            et_price.setText(decimalFormat(house_sell_total_price));
        }
        if (et_price.getVisibility() == View.VISIBLE) {
            et_price.requestFocus();
        }
    }

    /**
     * Rounds to at most two decimals and strips trailing zeros. For example, "80.00" parses to
     * 80.0 and formats as "80", and "12.50" becomes "12.5". Empty or null input is returned as is,
     * and a non-numeric string makes parseDouble throw.
     */
    private String decimalFormat(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        double data = Double.parseDouble(price);
        DecimalFormat df = new DecimalFormat("#.##");
        String Format = df.format(data);
        return subZeroAndDot(Format);
    }

    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros. For example, "3.50" becomes "3.5", and "3.0" becomes "3." and then
        // "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes this view so the owner knows which entry to remove.
            case R.id.iv_house_del:
                if (onDelClickListener != null) {
                    onDelClickListener.onDelClick(this);
                }
                break;
        }
    }

    public String getDicName() {
        return dicName;
    }

    /**
     * Builds a summary from the name, two spaces, a rent or sale marker, and the live price with
     * its unit; a sale of 80 ends in "售80万元". With an empty price, both the price and the unit are
     * left out.
     */
    public String getHouseInfoStr() {
        String str;
        if (getRentType() == TYPE_RENT) {//出租+单位
            str = getHouseName() + "  租" + stringBuid(getHousePrice(), getUnitName());
        } else {
            str = getHouseName() + "  售" + stringBuid(getHousePrice(), "万元");
        }
        return str;
    }

    private String stringBuid(String number, String unit) {
        if (TextUtils.isEmpty(number)) {
            return "";
        } else {
            return number + unit;
        }
    }

    public void setOnChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public interface OnDelClickListener {
        void onDelClick(View view);
    }

    public interface OnValueChangeListener {
        void onValueChange();
    }

    /**
     * Offers the two types, each mapped to its TYPE value. On a pick it sets the tag first and
     * then restores that type's saved price, so the text watcher files the text under the new type
     * instead of overwriting the other price.
     */
    private void createTypeDialog(final View v) {
        ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>(2);
        map.put("name", "出售");
        map.put("val", TYPE_SALE);
        listData.add(map);
        map = new HashMap<>(2);
        map.put("name", "出租");
        map.put("val", TYPE_RENT);
        listData.add(map);

        SimpleAdapter adapter = new SimpleAdapter(mContext, listData,
                R.layout.item_dialog_list, new String[]{"name"}, new int[]{io.dcloud.base.R.id.tv_name});
        choiceTypeDialog = new BottomSingleChoiceDialog(mContext, listData, new BottomSingleChoiceDialog.OnItemClickClickListener() {
            @Override
            public void onItemClick(BottomSingleChoiceDialog fragment, int position, String name, Object val) {
                fragment.dismiss();
                tv_sel_type.setText(name);
                // This tag must be set before et_price.setText below, because the text watcher
                // reads it to decide which price field to update.
                tv_sel_type.setTag(R.id.tag_key_value, val);
                if ((Integer) val == TYPE_SALE) {//出售
                    tv_rent_price_unit.setVisibility(View.GONE);
                    tv_reshou_price_unit.setVisibility(View.VISIBLE);
                    tv_reshou_price_unit.setText("万元");
                    et_price.setText(houseSellTotalPrice);
                } else {//出租
                    tv_rent_price_unit.setVisibility(View.VISIBLE);
                    tv_reshou_price_unit.setVisibility(View.GONE);
                    et_price.setText(houseRentPrice);

                    // When switching to rent with no unit shown yet, the default unit from
                    // initData is used if both its id and name are set. Otherwise the first entry
                    // of the config's unit list is filled in when the config arrives.
                    if (TextUtils.isEmpty(tv_rent_price_unit.getText().toString())) {
                        if (HouseItemView.this.defult_house_rent_unit != 0 && !TextUtils.isEmpty(HouseItemView.this.defult_house_rent_unit_name)) {
                            tv_rent_price_unit.setText(HouseItemView.this.defult_house_rent_unit_name);
                            tv_rent_price_unit.setTag(R.id.tag_key_value, HouseItemView.this.defult_house_rent_unit);
                        } else {
                            SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
                                @Override
                                public void onCallback(JSONObject jsonObject, boolean isFinal, boolean isCache) {
                                    if (jsonObject != null) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("rent_unit_type");
                                        if (jsonArray != null) {
                                            ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
                                            JSONObject item = jsonArray.optJSONObject(0);
                                            tv_rent_price_unit.setText(item.optString("house_rent_unit_name"));
                                            tv_rent_price_unit.setTag(R.id.tag_key_value, item.optInt("house_rent_unit"));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange();
                }
            }
        });
        // Preselects the type given to initData at the moment the dialog is first built.
        if ("382".equals(defult_authorization_type)) {
            choiceTypeDialog.setSelectItemValue(TYPE_RENT);
        } else {
            choiceTypeDialog.setSelectItemValue(TYPE_SALE);
        }
    }

    public String getHouseId() {
        // Holds hs_id, or dic_id when hs_id was empty, as set by initData.
        return (String) tv_house_name.getTag();
    }

    public String getHouseName() {
        return tv_house_name.getText().toString();
    }

    public int getRentType() {
        return (int) tv_sel_type.getTag(R.id.tag_key_value);
    }

    public String getRentTypeName() {
        return tv_sel_type.getText().toString();
    }

    /**
     * Reads the live text, trims it and strips trailing zeros; blank input yields "".
     */
    public String getHousePrice() {
        if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
            return "";
        } else {
            return subZeroAndDot(et_price.getText().toString().trim());
        }
    }

    public int getUnitId() {
        Object tag = tv_rent_price_unit.getTag(R.id.tag_key_value);
        if (tag != null) {
            // An unset tag gives 0; otherwise the value comes from initData or the unit dialog.
            return ((int) tag);
        }
        return 0;
    }

    public String getUnitName() {
        return tv_rent_price_unit.getText().toString();
    }

    /**
     * Uses the cached price for the current type. For example, "X", "3", "89.5" and a sale of 200
     * give "X 3房89.5㎡200万". A missing price is left out, while other null fields print as "null"
     * through String.format.
     */
    public String getSendMsgContent() {
        String price = "";
        if (getRentType() == TYPE_RENT) {//租
            if (!TextUtils.isEmpty(houseRentPrice)) {
                price += houseRentPrice + getUnitName();
            }
        } else {
            if (!TextUtils.isEmpty(houseSellTotalPrice)) {
                price += houseSellTotalPrice + "万";
            }
        }
        String str = String.format("%s %s房%s㎡%s", dicName, house_room_count, houseArea, price);
        return str;
    }

    /**
     * Entries with an empty hs_id send only dic_name and dic_id. Others add the type, name and id,
     * plus the price fields of the current type only. A JSONException is printed and the partly
     * filled object is returned.
     */
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            if (isLouPan()) {
                data.put("dic_name", dicName);
                data.put("dic_id", dicId);
            } else {
                data.put("dic_name", dicName);
                data.put("dic_id", dicId);
                data.put("authorization_type", getRentType());
                data.put("authorization_type_name", getRentTypeName());
                data.put("hs_id", getHouseId());
                data.put("retrieval_name", getHouseName());
                if (getRentType() == TYPE_RENT) {
                    data.put("house_rent_price", houseRentPrice);
                    data.put("house_rent_unit", getUnitId());
                    data.put("house_rent_unit_name", getUnitName());
                } else {
                    data.put("house_sell_total_price", houseSellTotalPrice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean isLouPan() {
        return TextUtils.isEmpty(hs_id);
    }

    public String getDicId() {
        return dicId;
    }

    /**
     * Simple mode hides the price row and its underline; the stored prices are kept.
     */
    public void setSimpMode(boolean simp) {
        simpMode = simp;
        if (simp) {
            ll_price_detail.setVisibility(View.GONE);
            v_under_line.setVisibility(View.GONE);
        } else {
            ll_price_detail.setVisibility(View.VISIBLE);
            v_under_line.setVisibility(View.VISIBLE);
        }
    }
}
