/*
 * Binds customer JSON objects from the adapter's list to row views, using a broker or a manager
 * layout chosen by forManager when a row is inflated, so recycled rows keep the layout they were
 * created with. When a click listener is given, each new row gets a SwipeController that slides a
 * menu over its content, and all of them share one CurrentMenu. For each row, getView starts the
 * red-flag rule, sets the type icon, tag, name and phone, then hands off to the setup helpers. The
 * status, level and purpose helpers turn codes into labels through the maps filled by
 * setSystemConfig, and show fallback text until those maps exist.
 */
package com.lorlania.broker.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.model.CustomerInfo;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.SystemConfig;
import com.yh.jsonholder.Jackson;

import gallery.picker.R;

import java.util.Map;

import org.json.JSONObject;

public class CustomerAdapter_V135 extends JsonAdapter {


    /**
     * Passed to the red-flag rule calculation for each bound row.
     */
    private final Activity mAct;
    /**
     * When null, no swipe menu is wired and row tags stay unset, so both branches of getView test
     * this same field.
     */
    private View.OnClickListener mListener;
    /**
     * One instance shared by every SwipeController this adapter creates.
     */
    private SwipeController.CurrentMenu mCurrentMenu;
    /**
     * Colours are resolved once in the constructor and reused for every row.
     */
    private int mBlue;
    private int mRed;
    private int mYellow;
    private int mGray;
    private int mWhite;
    /**
     * Code-to-label maps; null until setSystemConfig receives a non-null config, and the setup
     * helpers fall back to placeholder text while null.
     */
    protected Map<String, String> mMapLevel;
    protected Map<String, String> mMapPurpose;
    protected Map<String, String> mMapStatus;

    /**
     * Read both when inflating, to pick the layout, and when binding, to fill the broker name and
     * group fields.
     */
    private boolean forManager;

    public CustomerAdapter_V135(Activity act, View.OnClickListener listener) {
        mAct = act;
        mListener = listener;
        mCurrentMenu = new SwipeController.CurrentMenu();
        Resources res = StarMateAppReally.getApp().getResources();
        mBlue = res.getColor(R.color.version_main_color_one_blue);
        mRed = res.getColor(com.lorlania.starmate.R.color.version_main_color_two_red);
        mYellow = res.getColor(com.lorlania.starmate.R.color.version_main_color_4);
        mGray = res.getColor(com.lorlania.starmate.R.color.gray2);
        mWhite = Color.WHITE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row gets the layout for the current forManager value and its swipe wiring; a
        // recycled row only needs its menu reset.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int res = forManager ? com.lorlania.starmate.R.layout.item_customer_list_for_manager_v135
                    : com.lorlania.starmate.R.layout.item_customer_list_for_broker_v135;
            convertView = inflater.inflate(res, parent, false);
            // The SwipeController goes into the row's tag so the recycled branch can fetch it
            // again without creating a new one.
            if (mListener != null) {
                View content = convertView.findViewById(com.yh.cxqr.R.id.content);
                View menuView = convertView.findViewById(com.taobao.weex.R.id.menu);
                menuView.setOnClickListener(mListener);
                SwipeController swipeController = new SwipeController(content, menuView, mCurrentMenu);
                convertView.setOnTouchListener(swipeController);

                convertView.setTag(swipeController);
            }
            // Made visible only at inflation, because the layout choice is fixed for the life of
            // the row.
            if (forManager) {
                convertView.findViewById(com.lorlania.starmate.R.id.ll_broker_info).setVisibility(View.VISIBLE);
            }
        } else {
            // Hides a menu left open on the row's previous item so it does not appear over the new
            // item.
            if (mListener != null) {
                SwipeController swipeController = (SwipeController) convertView.getTag();
                swipeController.setMenuVisible(false);
            }
        }

        // The item is parsed into CustomerInfo and passed to the red rule, and the callback paints
        // the strip red for a red result and white otherwise. The callback's return value is null.
        View viewRed = convertView.findViewById(com.lorlania.starmate.R.id.view_red);
        JSONObject item = mList.get(position);
        StarMateAppReally.getCustRedRuleVM().calculate(mAct, Jackson.parse(item, CustomerInfo.class), result -> {
            if (result.isRed()) {
                viewRed.setBackgroundColor(mRed);
            } else {
                viewRed.setBackgroundColor(mWhite);
            }
            return null;
        });


        // nh_cust and sh_cust are each compared to "1". Both "1" gives the combined icon, exactly
        // one gives that kind's icon, and neither, including a missing key, which optString reads
        // as "", hides the icon. Example: nh_cust "1" and sh_cust "0" picks the second branch.
        String sh_cust = item.optString("sh_cust");
        String nh_cust = item.optString("nh_cust");
        ImageView type = (ImageView) convertView.findViewById(com.lorlania.starmate.R.id.iv_customer_type);
        if ("1".equals(nh_cust) && "1".equals(sh_cust)) {//一二手
            type.setVisibility(View.VISIBLE);
            Resources res = StarMateAppReally.getContext().getResources();
            type.setImageResource(com.lorlania.starmate.R.drawable.icon_list_yiershou);
        } else if ("1".equals(nh_cust) && !"1".equals(sh_cust)) {//新房
            type.setVisibility(View.VISIBLE);
            Resources res = StarMateAppReally.getContext().getResources();
            type.setImageResource(com.lorlania.starmate.R.drawable.icon_list_yishou);
        } else if (!"1".equals(nh_cust) && "1".equals(sh_cust)) {//二手
            type.setVisibility(View.VISIBLE);
            Resources res = StarMateAppReally.getContext().getResources();
            type.setImageResource(com.lorlania.starmate.R.drawable.icon_list_ershou);
        } else {
            type.setVisibility(View.GONE);
        }

        // 公客标签
        String c = item.optString("contact_cate");
        // The tag shows only when contact_cate is exactly "2". Any other value, empty or missing,
        // hides it.
        TextView txtGs = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.txt_gs);
        if (!TextUtils.isEmpty(c)) {
            if (TextUtils.equals(c, "2")) {
                txtGs.setText("公客");
                txtGs.setVisibility(View.VISIBLE);
            } else {
                txtGs.setVisibility(View.GONE);
            }
        } else {
            txtGs.setVisibility(View.GONE);
        }

        TextView editText = (TextView) convertView.findViewById(io.dcloud.base.R.id.tv_name);
        editText.setText(item.optString("customer_alias"));
        TextView textView = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_phone);
        // Phone is wrapped in parentheses, so "123" becomes "(123)" and a missing phone becomes
        // "()".
        textView.setText(String.format("(%s)", item.optString("customer_tel")));

        // Each helper finds its own views in the row and sets both visibility and text, so no
        // state from a recycled row is left behind.
        setupStatus(convertView, item);
        setupChannel(convertView, item);
        setupLevel(convertView, item);
        setupPurpose(convertView, item);
        setupRemark(convertView, item);

        // Only the manager layout has these fields, which match the broker info block made visible
        // at inflation.
        if (forManager) {
            TextView tvBroker = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_broker_name);
            tvBroker.setText(item.optString("c_broker_name"));

            TextView tvGroup = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_broker_group);
            tvGroup.setText(String.format("(%s)", item.optString("c_broker_deptname")));
        }
        return convertView;
    }

    /**
     * Hides the remark view when the remark is empty or missing; otherwise shows it and passes a
     * label plus the remark to textNoNull.
     */
    private void setupRemark(View convertView, JSONObject item) {
        TextView editText = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_remark);

        String remark = item.optString("remark");
        if (TextUtils.isEmpty(remark)) {
            editText.setVisibility(View.GONE);
            return;
        }

        editText.setVisibility(View.VISIBLE);
        ExtTextViewKt.textNoNull(editText, "备注", remark);
    }

    /**
     * The placeholder stays when the map is null, the purpose key is empty, the key is not in the
     * map, or the mapped label is empty.
     */
    private void setupPurpose(View convertView, JSONObject item) {
        TextView editText = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_purpose);

        String purpose = "无目的";
        if (mMapPurpose != null) {
            String key = item.optString("purpose");
            if (!TextUtils.isEmpty(key)) {
                String value = mMapPurpose.get(key);
                if (!TextUtils.isEmpty(value)) {
                    purpose = value;
                }
            }
        }
        editText.setText(purpose);
    }

    /**
     * Same lookup rules as setupPurpose, using the state key. Only the exact label "有效" is blue;
     * every other label, including the placeholder, is gray.
     */
    private void setupStatus(View convertView, JSONObject item) {
        TextView editText = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_state);

        String status = "无状态";
        if (mMapStatus != null) {
            String key = item.optString("state");
            if (!TextUtils.isEmpty(key)) {
                String value = mMapStatus.get(key);
                if (!TextUtils.isEmpty(value)) {
                    status = value;
                }
            }
        }
        if (TextUtils.equals("有效", status)) {
            editText.setTextColor(mBlue);
        } else {
            editText.setTextColor(mGray);
        }
        editText.setText(status);
    }

    /**
     * Shows the raw channel text with no map lookup, and uses a placeholder when it is empty. The
     * txt_channle marker appears only for one exact channel string.
     */
    private void setupChannel(View convertView, JSONObject item) {
        TextView tvSource = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_source);
        String source = item.optString("channel", "");
        if (TextUtils.isEmpty(source)) {
            source = "无来源";
        }
        if (TextUtils.equals("房星网微聊", source)) {
            convertView.findViewById(com.lorlania.starmate.R.id.txt_channle).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(com.lorlania.starmate.R.id.txt_channle).setVisibility(View.GONE);
        }
        tvSource.setText(source);
    }

    /**
     * After the same map lookup as the other helpers, an exact "A级" label is red, "B级" is yellow,
     * and anything else, including the placeholder, is gray.
     */
    private void setupLevel(View convertView, JSONObject item) {
        TextView editText = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_grade);

        String grade = "无等级";
        if (mMapLevel != null) {
            String key = item.optString("intent_grade");
            if (!TextUtils.isEmpty(key)) {
                String value = mMapLevel.get(key);
                if (!TextUtils.isEmpty(value)) {
                    grade = value;
                }
            }
        }

        if ("A级".equals(grade)) {
            editText.setTextColor(mRed);
        } else if ("B级".equals(grade)) {
            editText.setTextColor(mYellow);
        } else {
            editText.setTextColor(mGray);
        }

        editText.setText(grade);
    }

    /**
     * A null config returns early and keeps any maps already set. The new maps are read only by
     * rows bound after this call.
     */
    public void setSystemConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        mMapStatus = SystemConfig.getMap(config, SystemConfig.CUSTOMER_STATE);
        mMapLevel = SystemConfig.getMap(config, SystemConfig.CUSTOMER_INTENT_GRADE);
        mMapPurpose = SystemConfig.getMap(config, SystemConfig.CUSTOMER_PURPOSE);
    }


    /**
     * Affects layout only for rows inflated after this call; rows already created keep their
     * layout.
     */
    public void setForManager(boolean forManager) {
        this.forManager = forManager;
    }
}
