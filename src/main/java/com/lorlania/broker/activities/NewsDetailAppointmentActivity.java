/*
 * Lists appointment reminders kept in local storage, with pull-to-refresh, paged loading and an
 * edit mode for deleting several reminders at once. On create, and again on each new intent, it
 * fetches the user's appointment notifications from the server and passes the array to
 * Manager.sync. Once sync calls back, everything is marked read and the first page is reloaded
 * from local storage through onRefresh. The inner Adapter owns the rows, the set of selected row
 * indices and the editing flag. The activity's click, item-click and select-all handlers change
 * that set and then call updateSelection so the delete label and the select-all box match it.
 */
package com.lorlania.broker.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.notification.AlarmReceiver;
import com.lorlania.broker.notification.Manager;
import com.lorlania.broker.notification.Seeing;
import com.lorlania.broker.tools.ICallback;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.view.XListView;
import com.yh.appbasic.logger.Logs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailAppointmentActivity extends BaseActivity implements Callback, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, XListView.IXListViewListener {
    private View mBottomBar;
    private XListView mListView;
    private Adapter mAdapter;
    /**
     * Cut-off time captured by onRefresh; onLoadMore queries with the same value so later pages
     * come from the same snapshot as the first.
     */
    private long mTime;
    /**
     * Both slide the bottom bar vertically by its own height over 300 ms: in from below, or out
     * downward.
     */
    private TranslateAnimation mAnimationIn, mAnimationOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_appointment);
        initView();
        // The request carries only the user id; the waiting dialog shown here is dismissed at the
        // top of onResponse.
        HashMap<String, String> data = new HashMap<>(1);
        data.put("u_id", Account.getUserId());
        showWaitingDialog();
        Network.request(new API().getGetAppointmentNotifications(), data, this);
        // The order notice counter is zeroed only on create, not when a new intent reuses this
        // instance.
        NotificationUtils.setOrderNoticeCount(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the server fetch so a reused instance picks up reminders that arrived after it
        // was created.
        super.onNewIntent(intent);
        HashMap<String, String> data = new HashMap<>(1);
        data.put("u_id", Account.getUserId());
        showWaitingDialog();
        Network.request(new API().getGetAppointmentNotifications(), data, this);
    }

    private void initView() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("预约提醒");
        LayoutInflater inflater = getLayoutInflater();

        LinearLayout titleRoot = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        TextView button = (TextView) inflater.inflate(R.layout.top_title_bar_button, titleRoot, false);
        button.setText("编辑");
        // The inflated button is given the tv_edit id so onClick can route it and setEditing can
        // find it to swap its text.
        button.setId(R.id.tv_edit);
        titleRoot.addView(button);
        button.setOnClickListener(this);//编辑

        // The Y offset runs from one full self-height to zero, so the bar rises into place from
        // below.
        mAnimationIn = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mAnimationIn.setDuration(300);
        mAnimationOut = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mAnimationOut.setDuration(300);

        XListView listView = (XListView) findViewById(R.id.lv_content);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        mListView = listView;

        mAdapter = new Adapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        mBottomBar = findViewById(R.id.ll_edit);
        ((CheckBox) mBottomBar.findViewById(R.id.cb_all)).setOnCheckedChangeListener(this);
        mBottomBar.findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        // The dialog is dismissed before the error check so it also closes on failure; on error
        // the list is left as it was.
        dismissWaitingDialog();
        if (error != null) {
            return;
        }

        // optJSONArray yields null when "data" is missing or not an array, and that null is passed
        // on to Manager.sync unchanged.
        JSONArray arr = response.optJSONArray("data");
        Manager.sync(System.currentTimeMillis(), arr, new ICallback<int[]>() {
            @Override
            public void onCallback(int[] value) {
                long markTime = System.currentTimeMillis();
                Manager.markRead(markTime);
                // When either of the two counts from sync is non-zero, the alarm is set up again
                // from the same markTime used to mark the reminders read.
                if (value != null && (value[0] != 0 || value[1] != 0)) {
                    Logs.logW("+" + value[0] + " -" + value[1]);
                    AlarmReceiver.setup(markTime, false);
                }
                // The list is always rebuilt from local storage after sync, whatever the counts
                // were.
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                return;
            case R.id.tv_edit:
                // The bottom bar's visibility doubles as the edit-mode state, so each tap flips
                // it.
                setEditing(mBottomBar.getVisibility() != View.VISIBLE);
                return;
            case R.id.tv_customer:
                // In edit mode a tap on the customer link is ignored, so it does not open details
                // while rows are being selected.
                if (mAdapter.isEditing) {
                    return;
                }
                // getPositionForView returns -1 when the view is no longer attached to a list row;
                // the position includes headers, which getItemAtPosition also expects.
                int pos = mListView.getPositionForView(v);
                if (pos == -1) {
                    return;
                }
                Seeing see = (Seeing) mListView.getItemAtPosition(pos);
                // Without a customer id no request is made; the user only gets a toast.
                if (see.ctId == null) {
                    Toast.makeText(this, "客户信息不完整,无法查看详情", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> data = new LinkedHashMap<>();
                    data.put("ct_id", see.ctId);
                    Network.request(new API().getGetCustomerDetail(), data, new Callback() {
                        @Override
                        public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                            dismissWaitingDialog();
                            if (error != null) {
                                return;
                            }
                            // A response with no "data" object is treated as a deleted customer;
                            // otherwise its contact_id is passed to the detail screen.
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                Toast.makeText(NewsDetailAppointmentActivity.this, "亲，该客户已被删除", Toast.LENGTH_SHORT).show();
                                return;//客户被删除
                            }
                            Intent intent = new Intent(NewsDetailAppointmentActivity.this, CustomerDetailAct.class);
                            intent.putExtra("contact_id", data.optString("contact_id"));
                            startActivity(intent);
                        }
                    });
                    // The dialog is shown after the request is queued; the callback above
                    // dismisses it on every path.
                    showWaitingDialog();
                }
                return;
            case R.id.tv_delete:
                // With nothing selected the delete button does nothing; otherwise delete runs only
                // after the user confirms.
                if (mAdapter.getSelected().size() == 0) {
                    return;
                }
                Utils.createDialog(this, "您确定删除选定的消息吗？", "删除", "取消", new Mycallback() {
                    @Override
                    public void exePositivemethod(Dialog dialog) {
                        delete();
                    }

                    @Override
                    public void exeNegativemethod(Dialog dialog) {

                    }
                }).show();
                return;
            default:
        }
    }

    private void setEditing(boolean editing) {
        View bottomBar = mBottomBar;
        TextView edit = (TextView) findViewById(R.id.tv_edit);
        if (editing) {
            // Edit mode is not entered on an empty list, so the button keeps its text and the bar
            // stays hidden.
            if (mAdapter.getCount() == 0) {
                return;
            }
            edit.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.startAnimation(mAnimationIn);
            mAdapter.setEditing(true);
            TreeSet<Integer> selected = mAdapter.getSelected();
            // The selection starts empty each time edit mode begins; updateSelection then resets
            // the label and unchecks select-all.
            selected.clear();
            updateSelection(selected);
        } else {
            edit.setText("编辑");
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(mAnimationOut);
            mAdapter.setEditing(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mAdapter.isEditing) {
            return;
        }
        // ListView positions count header views, but the selection holds adapter indices. With one
        // header, tapping the first row gives 1, which becomes 0.
        int hc = mListView.getHeaderViewsCount();
        position -= hc;
        TreeSet<Integer> selected = mAdapter.getSelected();
        if (selected.contains(position)) {
            selected.remove(position);
        } else {
            selected.add(position);
        }
        updateSelection(selected);
        mAdapter.notifyDataSetChanged();
    }

    private void delete() {
        // TreeSet iterates indices in ascending order. Rows are resolved to objects here, before
        // the background work, so the later removal does not depend on positions.
        TreeSet<Integer> selected = mAdapter.getSelected();
        if (selected.size() == 0) {
            return;
        }
        final ArrayList<Seeing> list = mAdapter.getList();
        final ArrayList<Seeing> toDelete = new ArrayList<>(selected.size());
        for (int i : selected) {
            Seeing see = list.get(i);
            String promoteId = see.id;
            toDelete.add(see);
        }
        new AsyncTask() {
            @Override
            protected void onPreExecute() {
                showWaitingDialog();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                // Storage deletion runs off the main thread; the UI list is changed only in
                // onPostExecute, back on the main thread.
                Manager.delete(toDelete);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                dismissWaitingDialog();
                // removeAll drops the same Seeing objects from the adapter's list, and
                // setEditing(false) then leaves edit mode.
                mAdapter.getList().removeAll(toDelete);
                mAdapter.notifyDataSetChanged();
                setEditing(false);
            }
        }.execute();
    }

    private void updateSelection(TreeSet<Integer> selected) {
        int cnt = selected.size();
        TextView tvDelete = (TextView) mBottomBar.findViewById(R.id.tv_delete);
        if (cnt > 0) {
            // The label shows the count, for example three selected rows give "删除 (3)".
            tvDelete.setText(String.format("删除 (%d)", cnt));
        } else {
            tvDelete.setText("删除");
        }
        CheckBox cbAll = (CheckBox) mBottomBar.findViewById(R.id.cb_all);
        // The listener is detached while the box is set from code, so onCheckedChanged does not
        // fire and select or clear every row. Unselecting a single row therefore unchecks
        // select-all without wiping the other selections.
        cbAll.setOnCheckedChangeListener(null);
        if (cnt == mAdapter.getCount()) {
            if (!cbAll.isChecked()) {
                cbAll.setChecked(true);
            }
        } else {
            if (cbAll.isChecked()) {
                cbAll.setChecked(false);
            }
        }
        cbAll.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TreeSet<Integer> selected = mAdapter.getSelected();
        if (isChecked) {
            if (selected.size() < mAdapter.getCount()) {
                for (int i = 0; i < mAdapter.getCount(); ++i) {
                    selected.add(i);
                }
                updateSelection(selected);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (selected.size() > 0) {
                selected.clear();
                updateSelection(selected);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds the rows and slides their content sideways to reveal a checkbox in edit mode.
     * ObjectAnimator drives the "animationValue" property through the setAnimationValue and
     * getAnimationValue pair.
     */
    class Adapter extends BaseAdapter {

        private ObjectAnimator mAnimator;
        private GregorianCalendar mCalendar = new GregorianCalendar();
        /**
         * Holds adapter indices starting at 0, with headers excluded, that match positions in
         * mList.
         */
        private TreeSet<Integer> mSelected = new TreeSet<>();
        private ArrayList<Seeing> mList = new ArrayList<>();
        private boolean isEditing;
        private int mOffset;
        private float mAnimationValue;

        public Adapter() {
            Resources res = getResources();
            // A 40 dp reveal offset converted to pixels; at density 2.0 this is 80 px.
            mOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());
        }

        public ArrayList<Seeing> getList() {
            return mList;
        }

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
                convertView = getLayoutInflater().inflate(R.layout.item_news_appointment, parent, false);
                // The listener is attached only when a row is inflated; recycled views keep it.
                convertView.findViewById(R.id.tv_customer).setOnClickListener(NewsDetailAppointmentActivity.this);
            }
            // The position tag marks real rows; setAnimationValue skips children whose tag is
            // null.
            convertView.setTag(position);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
            // While the animator runs, setAnimationValue moves the rows. Otherwise a recycled view
            // may still carry the other mode's offset, so it is snapped to the resting state here.
            if (mAnimator == null || !mAnimator.isRunning()) {
                int ofs = isEditing ? mOffset : 0;
                View content = convertView.findViewById(R.id.ll_content);
                float tx = content.getTranslationX();
                if (tx != ofs) {
                    content.setTranslationX(ofs);
                    if (isEditing) {
                        cb.setVisibility(View.VISIBLE);
                        cb.setAlpha(1.0f);
                    } else {
                        cb.setVisibility(View.GONE);
                        cb.setAlpha(0.0f);
                    }
                }
            }
            if (isEditing) {
                // Checkbox state is refreshed only in edit mode; outside it the box is hidden.
                cb.setChecked(mSelected.contains(position));
            }
            Seeing see = mList.get(position);
            TextView tvNotify = (TextView) convertView.findViewById(R.id.tv_notify);
            long t = see.date;
            tvNotify.setText(formatNotifyTime(see.notify));

            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            // A zero date leaves the time field blank rather than formatting the epoch.
            if (t == 0) {
                tvTime.setText(null);
            } else {
                mCalendar.setTimeInMillis(t);
                // Formats as ISO date followed by 24-hour hour and minute.
                tvTime.setText(String.format("%tF %1$tR", mCalendar));
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(see.name);
            ((TextView) convertView.findViewById(R.id.tv_message)).setText(see.message);
            return convertView;
        }

        /**
         * Non-positive times give null, which leaves the field blank. The same calendar day as now
         * shows "今天" with the time. Otherwise one day is added, and if that lands on today the
         * note is labelled "昨天".
         */
        private String formatNotifyTime(long ms) {
            if (ms <= 0) {
                return null;
            }
            mCalendar.setTimeInMillis(ms);
            Calendar today = Calendar.getInstance();
            if (isSameDate(mCalendar, today)) {
                return String.format("今天 %tR", mCalendar);
            }
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
            if (isSameDate(mCalendar, today)) {
                return String.format("昨天 %tR", mCalendar);
            }
            return String.format("%tF %1$tR", mCalendar);
        }

        private boolean isSameDate(Calendar c1, Calendar c2) {
            // Comparing the year as well as the day-of-year keeps a date from a different year
            // from matching on day number alone.
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
        }

        public void setEditing(boolean editing) {
            // The flag is set first so rows bound by getView during the animation already reflect
            // the target mode.
            isEditing = editing;
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            // With only an end value given, ObjectAnimator reads the start from getAnimationValue,
            // so a reversed toggle continues from wherever the running animation stopped.
            mAnimator = ObjectAnimator.ofFloat(this, "animationValue", editing ? 1.0f : 0.0f);
            mAnimator.start();
        }

        public TreeSet<Integer> getSelected() {
            return mSelected;
        }

        /**
         * Applies to visible rows only. For example, at 0.5 with an 80 px offset the content sits
         * 40 px in and the checkbox is half transparent; at exactly 0 the checkbox is removed from
         * layout.
         */
        public void setAnimationValue(float value) {
            mAnimationValue = value;
            for (int i = mListView.getChildCount() - 1; i >= 0; --i) {
                View item = mListView.getChildAt(i);
                if (item.getTag() == null) {
                    continue;
                }
                View content = item.findViewById(R.id.ll_content);
                View cb = item.findViewById(R.id.cb);
                content.setTranslationX((int) (mOffset * value));
                cb.setAlpha(value);
                cb.setVisibility(value == 0.0f ? View.GONE : View.VISIBLE);
            }
        }

        public float getAnimationValue() {
            return mAnimationValue;
        }
    }

    @Override
    public void onRefresh() {
        // The cut-off is fixed here so that load-more queries skip reminders newer than this first
        // page.
        long now = System.currentTimeMillis();
        mTime = now;
        ArrayList<Seeing> list = Manager.readNotified(now, 0, 20);
        ArrayList<Seeing> oldList = mAdapter.getList();
        // The list is cleared and refilled in place because the adapter reads this same object.
        if (oldList.size() > 0) {
            oldList.clear();
        }
        oldList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mListView.stopRefresh();
        // Footer text: no rows means there are no messages, fewer than 20 means the end was
        // reached, and otherwise more can be loaded.
        if (oldList.size() == 0) {
            mListView.setFootViewText("暂无消息");
        } else if (list.size() < 20) {
            mListView.setFootViewText("没有更多消息了");
        } else {
            mListView.setFootViewText("查看更多");
        }
    }

    @Override
    public void onLoadMore() {
        ArrayList<Seeing> list = mAdapter.getList();
        int offset = list.size();
        // Requests enough rows to reach the next multiple of 20. With 45 rows, 45 % 20 is 5, so 15
        // rows are read from offset 45; with 40 rows a full 20 are read.
        int cnt = offset % 20 == 0 ? 20 : 20 - offset % 20;
        list.addAll(Manager.readNotified(mTime, offset, cnt));
        mAdapter.notifyDataSetChanged();
        mListView.stopLoadMore();
        if (list.size() == 0) {
            mListView.setFootViewText("暂无消息");
        } else if (list.size() < offset + cnt) {
            mListView.setFootViewText("没有更多消息了");
        } else {
            mListView.setFootViewText("查看更多");
        }
    }
}
