/*
 * Binds house JSON objects to item_push_house_list rows: title, room and area summary, sale or
 * rent prices chosen by house_type, location, source, publish date with view and call counts, a
 * read marker, and optionally an unlock countdown and a filter tag. Rows are recycled through
 * convertView, so each bind sets or resets every view it touches, apart from the tag when showTag
 * is off. The static setupCountdown and formatCountdown compute the seconds left until unlock_at,
 * then either enable or disable the title, info and first price views. Because they are static,
 * they can update a row without the adapter.
 */
package com.lorlania.starmate.push;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.starmate.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class HouseListAdapter extends BaseAdapter {
    /**
     * Rows in display order. getItemId returns the position, so ids change when the list changes.
     */
    ArrayList<JSONObject> mList = new ArrayList<JSONObject>();
    /**
     * When false, rows hide the countdown, and the first price view is disabled at inflation
     * because setupCountdown never re-enables it.
     */
    boolean showCountdown = true;
    /**
     * When false, iv_tag is left as the layout inflated it.
     */
    boolean showTag = false;

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_push_house_list, parent, false);
            if (!showCountdown) {
                convertView.findViewById(R.id.tv_price1).setEnabled(false);
            }
        }

        JSONObject house = mList.get(position);
        // The row's JSON is stored on the view so code holding only the view can reach its house.
        convertView.setTag(house);

        TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
        tv.setText(house.optString("house_title"));
        tv.requestLayout();

        if (showCountdown) {
            setupCountdown(convertView, house);
        } else {
            convertView.findViewById(R.id.tv_countdown).setVisibility(View.GONE);
        }

        TextView tvIsRead = (TextView) convertView.findViewById(R.id.tv_read);
        tvIsRead.setVisibility(house.optInt("is_read") == 1 ? View.VISIBLE : View.GONE);

        tv = (TextView) convertView.findViewById(R.id.tv_info);

        // Builds a summary of the form "2室1厅1卫  89㎡" and skips any count that is empty. If all
        // three counts are empty the prefix becomes "--", giving "--  89㎡".
        String roomCnt = house.optString("house_room_cnt");
        String livingRoomCnt = house.optString("house_living_room_cnt");
        String toiletCnt = house.optString("house_toliet_cnt");
        String area = house.optString("house_area");
        StringBuilder text = new StringBuilder();

        if (!TextUtils.isEmpty(roomCnt)) {
            text.append(roomCnt);
            text.append("室");
        }

        if (!TextUtils.isEmpty(livingRoomCnt)) {
            text.append(livingRoomCnt);
            text.append("厅");
        }

        if (!TextUtils.isEmpty(toiletCnt)) {
            text.append(toiletCnt);
            text.append("卫");
        }

        if (text.length() == 0) {
            text.setLength(0);
            text.append("--");
        }

        if (!TextUtils.isEmpty(area)) {
            text.append("  ");
            text.append(area);
            text.append("㎡");
        }

        tv.setText(text.toString());

        // A house_type of 381 shows total and unit sale prices; any other value shows the monthly
        // rent and the rent type.
        if (house.optInt("house_type") == 381) {
            tv = (TextView) convertView.findViewById(R.id.tv_price1);
            if (house.has("house_sell_total_price")) {
                // optInt truncates a decimal price, so 350.5 shows as "350万".
                tv.setText(String.format("%d万", house.optInt("house_sell_total_price")));
            } else {
                tv.setText("--");
            }

            tv = (TextView) convertView.findViewById(R.id.tv_price2);
            if (house.has("house_sell_unit_price")) {
                text.setLength(0);
                text.append(house.optString("house_sell_unit_price"));
                text.append("元/㎡");
                tv.setText(text);
            } else {
                tv.setText("--");
            }
        } else {
            tv = (TextView) convertView.findViewById(R.id.tv_price1);
            if (house.has("house_rent_price")) {
                tv.setText(String.format("%d元/月", house.optInt("house_rent_price")));
            } else {
                tv.setText("--");
            }

            tv = (TextView) convertView.findViewById(R.id.tv_price2);
            // Rent type 1 and 2 get labels. Any other value, including a missing one, clears the
            // text, which is left over from a recycled row.
            switch(house.optInt("house_rent_type")) {
            case 1:
                tv.setText("整租");
                break;
            case 2:
                tv.setText("合租");
                break;
            default:
                tv.setText("");
            }
        }

        String districtName = house.optString("district_name");
        String blockName = house.optString("block_name");
        String dicName = house.optString("dic_name");
        // Joins district, block and community names with spaces, so district "A" and block "B"
        // alone give "A B ". If all are empty, it shows "--".
        text.setLength(0);
        if (!TextUtils.isEmpty(districtName)) {
            text.append(districtName);
            text.append(" ");
        }

        if (!TextUtils.isEmpty(blockName)) {
            text.append(blockName);
            text.append(" ");
        }

        if (!TextUtils.isEmpty(dicName)) {
            text.append(dicName);
        }

        if (text.length() == 0) {
            text.setLength(0);
            text.append("--");
        }

        tv = (TextView) convertView.findViewById(R.id.tv_location);
        tv.setText(text.toString());

        tv = (TextView) convertView.findViewById(R.id.tv_source);
        String source = house.optString("origin");
        text.setLength(0);
        text.append("来源: ");
        text.append(!TextUtils.isEmpty(source) ? source : "--");

        tv.setText(text);

        tv = (TextView) convertView.findViewById(R.id.tv_stat);
        // A missing published_at leaves the line starting with the two spaces before the view
        // count.
        tv.setText(String.format("%s  浏览%d  拨打%d", house.optString("published_at", ""),
                house.optInt("view_cnt"), house.optInt("call_cnt")));

        if (showTag) {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_tag);
            // filter_type -2 and -1 choose the duplicate-owner and suspicious-owner images. Any
            // other value hides the tag, which resets a recycled row.
            switch(house.optInt("filter_type")) {
            case -2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.push_house_duplicate_owner);
                break;
            case -1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.push_house_suspicious_ower);
                break;
            default:
                imageView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Works out the whole seconds until unlock_at, in epoch milliseconds, using integer division;
     * for example, 90,500 ms ahead gives 90. Nothing here reschedules itself, so the text reflects
     * the moment of the call.
     */
    public static void setupCountdown(View root, JSONObject house) {
        TextView tv = (TextView) root.findViewById(R.id.tv_countdown);
        long currentTime = System.currentTimeMillis();
        int countdown = (int) ((house.optLong("unlock_at") - currentTime) / 1000);
        boolean isPush = house.optInt("is_push") == 1;

        // Unlocked or past due: the countdown is hidden and the row is fully enabled.
        if (countdown <= 0) {
            tv.setVisibility(View.GONE);
            root.findViewById(R.id.tv_title).setEnabled(true);
            root.findViewById(R.id.tv_info).setEnabled(true);
            root.findViewById(R.id.tv_price1).setEnabled(true);
        } else {
            tv.setVisibility(View.VISIBLE);
            // Pushed houses stay enabled while counting down; other houses are disabled until they
            // unlock.
            if (isPush) {
                tv.setText(formatCountdown(countdown, "将公开"));
                root.findViewById(R.id.tv_title).setEnabled(true);
                root.findViewById(R.id.tv_info).setEnabled(true);
                root.findViewById(R.id.tv_price1).setEnabled(true);
            } else {
                tv.setText(formatCountdown(countdown, "可查看"));
                root.findViewById(R.id.tv_title).setEnabled(false);
                root.findViewById(R.id.tv_info).setEnabled(false);
                root.findViewById(R.id.tv_price1).setEnabled(false);
            }
        }
    }

    /**
     * Splits seconds into minutes and seconds and drops the minutes part when it is zero: 125
     * gives "2分5秒后" plus action, and 45 gives "45秒后" plus action.
     */
    public static String formatCountdown(int countdown, String action) {
        int minute = countdown / 60;
        int second = countdown % 60;
        String text;
        if (minute > 0) {
            text = String.format("%d分%d秒后%s", minute, second, action);
        } else {
            text = String.format("%d秒后%s", second, action);
        }

        return text;
    }
}
