/*
 * Static helpers that build rows of a detail view by appending children to a caller's vertical
 * LinearLayout, plus text formatters for timestamps, string lists and phone numbers. No state is
 * kept between calls. Each add method appends exactly one child to the end of the container, so
 * the order of calls is the order of rows on screen.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.util.ui.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ViewUtils {

    /**
     * 添加单个textView内容ITEM
     */
    public static void addContantItemOne(Context mContext, LinearLayout ll_contant, String title, int titlecolor) {
        // The row is inflated with a null root, so the layout attributes on its root are not
        // applied; the container gives it default layout params when it is added.
        View view = View.inflate(mContext, R.layout.item_hadoop_dataminxiview_one, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setTextColor(titlecolor);
        ll_contant.addView(view);
    }

    /**
     * 日期格式化
     */
    public static String dateFormat(long time) {
        // A new formatter is built on every call, so callers never share one. Locale.CHINA makes
        // EEEE print Chinese weekday names. The epoch-millisecond time is shown in the device's
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss  EEEE", Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * 日期格式化
     */
    public static String dateFormatForSecondHand(long time) {
        // Same as dateFormat but shows only the hour, followed by a literal character, then the
        // weekday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH点  EEEE", Locale.CHINA);
        return format.format(new Date(time));
    }

    /**
     * @param time 格式化日期
     * @param type 转化类型
     */
    public static String dateFormat(long time, String type) {
        // type is a SimpleDateFormat pattern in the default locale; a malformed pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(new Date(time));
    }

    /**
     * 添加分割线
     */
    public static void addLine(Context mContext, LinearLayout ll_contant) {
        View viewLine = new View(mContext);
        // The divider is 1 pixel high, not 1 dp, with 12 dp side margins converted to pixels.
        viewLine.setBackgroundColor(Color.rgb(225, 225, 225));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = DensityUtil.dip2px(mContext, 12);
        params.rightMargin = DensityUtil.dip2px(mContext, 12);
        viewLine.setLayoutParams(params);
        ll_contant.addView(viewLine);
    }

    /**
     * 添加单个textView内容ITEM 分左右两份
     */
    public static void addContantItemTwo(Context mContext, LinearLayout ll_contant, String title, String content) {
        View view = View.inflate(mContext, R.layout.item_hadoop_dataminxiview, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        ll_contant.addView(view);
    }

    /**
     * 添加空白区域
     */
    public static void addSpace(Context mContext, LinearLayout ll_contant) {
        View viewSpace = new View(mContext);
        // The spacer has no background and is 10 dp high, converted to pixels for the device
        // density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 10));
        viewSpace.setLayoutParams(params);
        ll_contant.addView(viewSpace);
    }

    /**
     * 把list集合 变成以顿号隔开的字符串
     */
    public static String getStringList(List<String> strings) {
        // Empty or null lists give "" rather than null.
        String result = "";
        if (strings == null || strings.size() == 0) {
            return result;
        } else {
            for (int i = 0; i < strings.size(); i++) {
                // The separator is added only once result is non-empty, so leading empty items
                // vanish. For example, ["", "a", "b"] gives "a、b", but ["a", "", "b"] gives
                // "a、、b".
                if (TextUtils.isEmpty(result)) {
                    result = strings.get(i);
                } else {
                    result = result + "、" + strings.get(i);
                }
            }
        }
        return result;
    }

    /**
     * Input of 11 or more characters is split 3-4-rest, so "12345678901" becomes "123-4567-8901".
     * Null or shorter input comes back unchanged.
     */
    public static String formatPhone(String input){
        String output = input;
        if( input != null && input.length() >= 11){
            output = String.format("%s-%s-%s", input.substring(0, 3), input.substring(3, 7), input.substring(7, input.length()));
        }
        return output;
    }
}
