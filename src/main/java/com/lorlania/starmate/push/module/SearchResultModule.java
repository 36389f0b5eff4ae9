/*
 * Shows a search result for a phone number: a header with the number, the contact, a label image
 * and the recorded input history, and below it a list of houses whose rows unlock and become
 * public on countdowns. setData fills both parts, and the adapter's notifyDataSetChanged turns
 * each house's unlock_at seconds into absolute lock and public times stored as row tags. A
 * one-second Timer posts chageUITread to the UI thread, which reads those tags from the visible
 * rows and updates each countdown and enabled state. Clicks open PushDetailActivity only for rows
 * no longer locked, and onActivityDestroy stops the timer and its posted work.
 */
package com.lorlania.starmate.push.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.push.PushDetailActivity;
import com.lorlania.starmate.push.bean.HistoryInfo;
import com.lorlania.starmate.push.bean.ListHouseInfo;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.util.StringUtils;
import com.lorlania.starmate.view.BaseModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchResultModule extends BaseModule {

    /**
     * initView uses this view from inside the constructor, so it must already be bound once the
     * implicit BaseModule constructor has run.
     */
    @BindView(R.id.lv_list)
    ListView listView;

    private MyAdapter adapter;
    private final Activity activity;
    private TextView tv_head_phone_num;
    private TextView tv_head_name;
    private ImageView iv_lable;
    private LinearLayout ll_history;
    private LinearLayout ll_history_content;
    private View headView;
    /**
     * Backing rows shared by setData, the adapter and the click listener; it is filled in place
     * and never reassigned after initView.
     */
    private List<ListHouseInfo> datas;
    private Timer timer;
    private TimerTask task;

    public SearchResultModule(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * TimerTask.run executes on the Timer's own background thread, so it only posts the UI update
     * instead of touching views directly.
     */
    private void initTimer() {
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {
                StarMateAppReally.runOnUiThread(chageUITread, 0);
            }
        };
        // A delay of 0 gives a first tick right away, then one every 1000 ms until
        // onActivityDestroy cancels it.
        timer.schedule(task, 0, 1000);
    }

    /**
     * The header is added before setAdapter, and datas and adapter are created before the timer
     * starts so that a tick or click never sees them null.
     */
    private void initView() {
        listView.addHeaderView(getHeadView());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the single header added above, which carries no house.
                if (position == 0) {
                    return;
                }
                // With one header, list position 3 maps to datas index 2.
                int pos = position - listView.getHeaderViewsCount();
                ListHouseInfo houseInfo = datas.get(pos);

                // While the row is still locked the click is ignored.
                if (!adapter.isOnLock(pos)) {
                    Intent intent = new Intent(SearchResultModule.this.activity, PushDetailActivity.class);
                    intent.putExtra("house_id", houseInfo.house_id);
                    intent.putExtra("house_type", houseInfo.house_type);
                    SearchResultModule.this.activity.startActivity(intent);
                }
            }
        });
        datas = new ArrayList<ListHouseInfo>();
        adapter = new MyAdapter();

        listView.setAdapter(adapter);

        initTimer();
    }

    /**
     * Each call replaces the whole list and rewrites the header; passing null searchInfo leaves an
     * empty list.
     */
    public void setData(String phone_num, HistoryInfo history, List<ListHouseInfo> searchInfo) {
        show();

        // Going through the adapter's notifyDataSetChanged rebuilds the lock and public time lists
        // for the new rows, which getView indexes by the same position.
        datas.clear();
        if (searchInfo != null) {
            datas.addAll(searchInfo);
        }
        adapter.notifyDataSetChanged();

        tv_head_phone_num.setText(phone_num);
        // When history is null, the name, label and history section keep whatever the previous
        // call set.
        if (history != null) {
            tv_head_name.setText(String.format("联系人：%s", history.contact_people));

            // A broker result shows only the broker label, and the history section is hidden
            // without clearing its old lines.
            if (history.filter_type == -1) {///经纪人
                /*
                判断出是经纪人的时候，直接隐藏历史房源，只显示经纪人标签
                */
                iv_lable.setVisibility(View.VISIBLE);
                iv_lable.setImageResource(R.drawable.look_like_broker);
                ll_history.setVisibility(View.GONE);
            } else {
                // No input records means no label and no history section.
                if (history.input_list == null || history.input_list.size() == 0) {///不是录入的
                    iv_lable.setVisibility(View.GONE);
                    ll_history.setVisibility(View.GONE);
                } else {///录入的
                    // Old lines are removed before adding one TextView per input record, so
                    // repeated calls do not stack entries.
                    ll_history_content.removeAllViews();
                    iv_lable.setVisibility(View.VISIBLE);
                    iv_lable.setImageResource(R.drawable.is_input);
                    ll_history.setVisibility(View.VISIBLE);

                    for (int i = 0; i < history.input_list.size(); i++) {
                        HistoryInfo.Inputinfo inputinfo = history.input_list.get(i);

                        TextView tv = new TextView(activity);
                        String tpye = "";
                        // authorization_type 381 is shown as sale, 382 as rent, and any other
                        // value as both.
                        if (inputinfo.authorization_type == 381) {
                            tpye = "出售";
                        } else if (inputinfo.authorization_type == 382) {
                            tpye = "出租";
                        } else {
                            tpye = "租售";
                        }
                        String status = inputinfo.house_status_name;
                        // Each line holds created_at, the type word, the status name and dic_name,
                        // separated by four spaces, in grey 12sp text with 5 dp margins above and
                        // below.
                        tv.setText(String.format("%s    %s    %s    %s", inputinfo.created_at, tpye, status, inputinfo.dic_name));
                        tv.setTextColor(Color.parseColor("#888888"));
                        tv.setLineSpacing(Utils.dp2px(3), 1);
                        tv.setTextSize(12);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = Utils.dp2px(5);
                        layoutParams.bottomMargin = Utils.dp2px(5);
                        tv.setLayoutParams(layoutParams);
                        ll_history_content.addView(tv);
                    }
                }
            }
        }
    }

    /**
     * Inflates the header and caches its child views in fields that setData writes to; calling it
     * again repoints those fields to a new header.
     */
    public View getHeadView() {
        headView = View.inflate(activity, R.layout.module_search_result_head, null);
        tv_head_phone_num = (TextView) headView.findViewById(R.id.tv_phone_num);
        tv_head_name = (TextView) headView.findViewById(R.id.tv_name);
        iv_lable = (ImageView) headView.findViewById(R.id.iv_lable);
        ll_history = ((LinearLayout) headView.findViewById(R.id.ll_history));
        ll_history_content = ((LinearLayout) headView.findViewById(R.id.ll_history_content));
        return headView;
    }

    @Override
    protected int setModuleViewId() {
        return R.layout.module_search_result;
    }

    /**
     * Builds one row per house and keeps two lists parallel to datas with the absolute times, in
     * epoch milliseconds, at which each row unlocks and becomes public.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Both lists are rebuilt only in notifyDataSetChanged, so datas must not change without
         * calling it, or getView can index past their end.
         */
        ArrayList<Long> mLockTimeList = new ArrayList<>();
        ArrayList<Long> mPublicTimeList = new ArrayList<>();


        @Override
        public int getCount() {
            return datas.size();
        }

        /**
         * Rows are read straight from datas by the click listener and getView, so getItem and
         * getItemId are not relied on here.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(activity, R.layout.item_push_house_list, null);
            } else {
                view = convertView;
            }
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_read = (TextView) view.findViewById(R.id.tv_read);
            TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
            TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
            TextView tv_source = (TextView) view.findViewById(R.id.tv_source);
            TextView tv_stat = (TextView) view.findViewById(R.id.tv_stat);
            TextView tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
            TextView tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            TextView tv_countdown = (TextView) view.findViewById(R.id.tv_countdown);
            ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);

            ListHouseInfo houseInfo = datas.get(position);

            tv_title.setText(houseInfo.house_title);
            tv_title.requestLayout();

            tv_read.setVisibility(houseInfo.is_read == 1 ? View.VISIBLE : View.GONE);

            // Line such as room counts followed by the area with a ㎡ suffix, as built by the
            // StringUtils helpers.
            String info = String.format("%s  %s",
                    StringUtils.getHuxin(houseInfo.house_room_cnt,
                            houseInfo.house_living_room_cnt,
                            houseInfo.house_toliet_cnt),
                    StringUtils.defultNullStr(houseInfo.house_area, "", "㎡"));
            tv_info.setText(info);

            String district_name = houseInfo.district_name;
            String block_name = houseInfo.block_name;
            String dic_name = houseInfo.dic_name;

            // Non-empty names are joined with spaces: district "A", no block and dic "C" give "A
            // C"; a trailing space remains when dic_name is empty.
            StringBuilder location = new StringBuilder();

            if (!TextUtils.isEmpty(district_name)) {
                location.append(district_name);
                location.append(" ");
            }
            if (!TextUtils.isEmpty(block_name)) {
                location.append(block_name);
                location.append(" ");
            }
            if (!TextUtils.isEmpty(dic_name)) {
                location.append(dic_name);
            }
            // All three names empty gives "--" instead of a blank line.
            if (location.length() == 0) {
                location.setLength(0);
                location.append("--");
            }

            tv_location.setText(location.toString());

            tv_source.setText(String.format("来源:%s", houseInfo.origin));
            tv_stat.setText(String.format("%s 浏览%d  拨打%d", houseInfo.published_at, houseInfo.view_cnt, houseInfo.call_cnt));

            // house_type 381 shows total price in 万 and unit price per ㎡; any other type shows
            // monthly rent and whole or shared rental, where only rent type 1 counts as whole.
            if (houseInfo.house_type == 381) {///出售房源
                tv_price1.setText(String.format("%s万", houseInfo.house_sell_total_price));
                tv_price2.setText(String.format("%s元/㎡", houseInfo.house_sell_unit_price));
            } else {///出租房源
                tv_price1.setText(String.format("%s元/月", houseInfo.house_rent_price));
                int type = houseInfo.house_rent_type;
                if (type == 1) {
                    tv_price2.setText("整租");
                } else {
                    tv_price2.setText("合租");
                }
            }

            // 如果是经纪人
            if (houseInfo.filter_type == -1) {
                // Tagged rows, broker (-1) or input (-2), get a disabled price; the countdown
                // runnable reads the tag's visibility to keep this rule once the row is public.
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageResource(R.drawable.look_like_broker);
                tv_price1.setEnabled(false);
            }
            // 如果是录入的
            else if (houseInfo.filter_type == -2) {
                iv_tag.setVisibility(View.VISIBLE);
                tv_price1.setEnabled(false);
                iv_tag.setImageResource(R.drawable.is_input);
            } else {
                tv_price1.setEnabled(true);
                iv_tag.setVisibility(View.GONE);
            }

            // The two absolute times ride on the row view so the timer runnable can find them
            // without knowing the row's position; recycled views get them overwritten here.
            view.setTag(R.id.time_tag1, mLockTimeList.get(position));
            view.setTag(R.id.time_tag2, mPublicTimeList.get(position));

            return view;
        }

        /**
         * Times are taken from the moment of the call, not from any server time, so calling this
         * again restarts every countdown.
         */
        @Override
        public void notifyDataSetChanged() {
            mLockTimeList.clear();
            mPublicTimeList.clear();

            for (int i = 0; i < datas.size(); i++) {
                ListHouseInfo houseInfo = datas.get(i);
                long now = System.currentTimeMillis();
                if (houseInfo.is_push == 1) {///推送的房源
                    // A pushed house with unlock_at 90 is public at now + 90000 ms but unlocked at
                    // once; a browsed house gets the reverse, locked for 90000 ms and public at
                    // once.
                    mPublicTimeList.add(now + (houseInfo.unlock_at * 1000L));
                    mLockTimeList.add(now);
                } else {///浏览的房源
                    mLockTimeList.add(now + (houseInfo.unlock_at * 1000L));
                    mPublicTimeList.add(now);
                }
            }

            // The base notify runs after the lists are full, so rows redrawn by it find a time at
            // every position.
            super.notifyDataSetChanged();
        }

        /**
         * A negative index, which would mean a header, counts as unlocked; an index past the list
         * throws.
         */
        public boolean isOnLock(int pos) {
            if (pos < 0) {
                return false;
            }
            Long timeLock = mLockTimeList.get(pos);
            long now = System.currentTimeMillis();
            // Equality still counts as locked, so a row opens only once the clock has passed its
            // lock time.
            return timeLock == null || now <= timeLock;
        }

    }

    /**
     * Runs on the UI thread once per timer tick and updates only rows currently on screen.
     */
    private Runnable chageUITread = new Runnable() {

        @SuppressWarnings("deprecation")
        @Override
        public void run() {
            // getChildCount covers only visible child views, including the header when it is on
            // screen.
            for (int i = 0; i < listView.getChildCount(); i++) {
                View v = listView.getChildAt(i);
                Long time1 = (Long) v.getTag(R.id.time_tag1);
                Long time2 = (Long) v.getTag(R.id.time_tag2);

                // The header has no time tags, so it is skipped.
                if (time1 != null && time2 != null) {
                    long now = System.currentTimeMillis();

                    TextView tv_countdown = (TextView) v.findViewById(R.id.tv_countdown);
                    // Three states: past both times the row is fully open, past only the lock time
                    // it counts down to public, otherwise it counts down to unlocking.
                    if (now > time1) {
                        if (now > time2) {
                            tv_countdown.setVisibility(View.GONE);
                            v.findViewById(R.id.tv_title).setEnabled(true);
                            v.findViewById(R.id.tv_info).setEnabled(true);

                            if (v.findViewById(R.id.iv_tag).getVisibility() == View.VISIBLE) {
                                /*
                                 延迟公开的时候，不能判断这个房源是不是经纪人，这里可以是经纪人或者录入或者正常
                                 正常的是可点击文字的，其余的是不能点击，所以这边根据‘iv_tag’是否隐藏来决定显示
                                */
                                v.findViewById(R.id.tv_price1).setEnabled(false);
                            } else {
                                v.findViewById(R.id.tv_price1).setEnabled(true);
                            }

                            tv_countdown.setText(null);
                        } else {
                            // Between unlocking and going public, the countdown shows the time
                            // left until public and the row's texts are enabled.
                            tv_countdown.setVisibility(View.VISIBLE);
                            tv_countdown.setText(DateUtils.getTimeGapStr(time2 - now) + "后将公开");

                            v.findViewById(R.id.tv_title).setEnabled(true);
                            v.findViewById(R.id.tv_info).setEnabled(true);
                            v.findViewById(R.id.tv_price1).setEnabled(true);
                        }
                    } else {
                        // Still locked: the countdown shows the time left until unlocking, and
                        // title, info and price are greyed out by disabling them.
                        tv_countdown.setVisibility(View.VISIBLE);
                        tv_countdown.setText(DateUtils.getTimeGapStr(time1 - now) + "后可查看");

                        v.findViewById(R.id.tv_title).setEnabled(false);
                        v.findViewById(R.id.tv_info).setEnabled(false);
                        v.findViewById(R.id.tv_price1).setEnabled(false);
                    }
                }
            }
        }
    };

    /**
     * Cancels the task and timer first so no new posts arrive, then removes any post already
     * queued.
     */
    public void onActivityDestroy() {
        task.cancel();
        timer.cancel();

        StarMateAppReally.removeRunnable(chageUITread);
        // Clearing the field drops the runnable's reference to this module and its views.
        chageUITread = null;
    }
}
