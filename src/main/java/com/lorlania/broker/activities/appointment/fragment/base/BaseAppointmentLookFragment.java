/*
 * Shows a list of appointments that the user can filter by time range and by department, with
 * pull-to-refresh, load-more and a scroll-to-top button. Subclasses supply the time choices and do
 * the loading in refreshData and loadMoreData. The base class keeps the filter state in
 * time_start, time_end, department_id, department_name and query_type, and calls refreshData
 * whenever any of these changes. initView builds the views before the first refreshData runs, so
 * the loading code can rely on every view existing. onDestroy releases the shared waiting dialog,
 * the time popup and the pending hide task for the scroll button.
 */
package com.lorlania.broker.activities.appointment.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.app.ExtDialogKt;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlania.broker.activities.appointment.SelectDepartmentActivity;
import com.lorlania.broker.activities.appointment.module.TimeInfo;
import com.lorlania.broker.activities.appointment.module.TimePwModule;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.view.XListView;

import java.util.List;

public abstract class BaseAppointmentLookFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
    private final String                LOG_TAG           = "BaseALF";
    /**
     * Request code that routes the department picker's result back to onActivityResult.
     */
    private static final int            SELECTDEPARTMENT  = 1;
    private Dialog                      mWaitingDialog;
    protected View                      mRootView;
    protected View                      ll_empty;
    protected TextView                  tv_empty_msg;
    protected TextView                  tv_time;
    protected LinearLayout              ll_time;
    protected LinearLayout              ll_department;
    /**
     * Read by subclasses when they query; each department selection replaces it with the picker's
     * data_type extra.
     */
    protected String                    query_type        = "1";
    /**
     * True when the last time choice was a user-defined range; it decides which label tv_time
     * shows.
     */
    private boolean                     mIsUserDefined;
    protected String                    department_id;
    protected String                    department_name;
    protected ImageView                 iv_time;
    protected ImageView                 iv_department;
    protected TextView                  tv_department;
    protected ImageView                 iv_scroll_head;
    protected XListView                 lv_list;
    /**
     * The filter starts with today's whole day, which matches the label that initView sets on
     * tv_time.
     */
    protected long                      time_start        = DateUtils.todayStartTime();
    protected long                      time_end          = DateUtils.todayEndTime();

    private TimePwModule                mTimePw;
    private LinearLayout                ll_selectoption_root;

    private String                      mContactID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container's layout params are not applied.
        mRootView = View.inflate(getActivity(), R.layout.fragment_appointmentlook_base, null);
        initView();
        // Runs after initView, so the first load, which goes through onRefresh, finds every view
        // in place.
        initData();
        return mRootView;
    }

    private void initData() {
        onRefresh();
    }

    protected void initView() {
        ll_selectoption_root = (LinearLayout) mRootView.findViewById(R.id.ll_selectoption_root);

        ll_time = (LinearLayout) mRootView.findViewById(R.id.ll_time);
        ll_department = (LinearLayout) mRootView.findViewById(R.id.ll_department);
        ll_empty = mRootView.findViewById(R.id.ll_empty);
        tv_empty_msg = (TextView) mRootView.findViewById(R.id.tv_empty_msg);
        tv_time = (TextView) mRootView.findViewById(R.id.tv_time);
        tv_department = (TextView) mRootView.findViewById(R.id.tv_department);

        iv_time = (ImageView) mRootView.findViewById(R.id.iv_time);
        iv_department = (ImageView) mRootView.findViewById(R.id.iv_department);
        iv_scroll_head = (ImageView) mRootView.findViewById(R.id.iv_scroll_head);
        // The scroll-to-top button stays hidden until the user drags the list.
        iv_scroll_head.setVisibility(View.GONE);

        lv_list = (XListView) mRootView.findViewById(R.id.lv_list);
        lv_list.setPullRefreshEnable(true);
        lv_list.setPullLoadEnable(true);
        // Pull-down and load-more gestures come back through onRefresh and onLoadMore below.
        lv_list.setXListViewListener(this);

        lv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // A drag cancels any pending hide and any fade that is still running, then
                    // shows the button, so it never disappears in the middle of a scroll.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        StarMateAppReally.removeRunnable(dismissTread);
                        Animation animation = iv_scroll_head.getAnimation();
                        if (animation != null && !animation.hasEnded()) {
                            animation.cancel();
                        }
                        if (iv_scroll_head.getVisibility() != View.VISIBLE) {
                            iv_scroll_head.setVisibility(View.VISIBLE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Removing the task before posting it keeps at most one hide pending; the
                        // button fades out 3000 ms after scrolling stops.
                        if (iv_scroll_head.getVisibility() == View.VISIBLE) {
                            StarMateAppReally.removeRunnable(dismissTread);
                            StarMateAppReally.runOnUiThread(dismissTread, 3000L);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        ll_time.setOnClickListener(this);
        ll_department.setOnClickListener(this);
        iv_scroll_head.setOnClickListener(this);
        // The popup is created up front, so it exists before the first tap on ll_time.
        initTimePwModule();
        tv_time.setText("今天");
        tv_time.setTextColor(0xFF4285F4);
        iv_time.setImageResource(R.drawable.appointmentlook_arrowdown_blue);
    }

    /**
     * Hides the button first, then plays a fade-out on it; onDestroy removes this task so it
     * cannot run after the fragment is gone.
     */
    private Runnable dismissTread = new Runnable() {
        @Override
        public void run() {
            iv_scroll_head.setVisibility(View.GONE);
            Animation dismiss = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            iv_scroll_head.startAnimation(dismiss);
        }
    };

    /**
     * Helper for subclasses: each call inflates one title/content row and appends it to ll_root.
     */
    protected void addItemTwo(LinearLayout ll_root, String item_title1, String item_content1) {
        View view = View.inflate(getActivity(), R.layout.appointment_item_item_two, null);
        TextView title1 = (TextView) view.findViewById(R.id.title1);
        TextView content1 = (TextView) view.findViewById(R.id.content1);
        title1.setText(item_title1);
        content1.setText(item_content1);
        ll_root.addView(view);
    }

    /**
     * Called on first show, on pull-to-refresh and after any filter change; implementations read
     * the filter fields listed above.
     */
    protected abstract void refreshData();

    protected abstract void loadMoreData();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                showTimePw();
                break;
            case R.id.ll_department:
                startActivityForResult(new Intent(getActivity(), SelectDepartmentActivity.class)
                        , SELECTDEPARTMENT);
                break;
            case R.id.iv_scroll_head:
                // Jumps the list back to its first row.
                lv_list.setSelection(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the department picker is handled, and it expects a
        // non-null intent carrying department_id, department_name and data_type.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECTDEPARTMENT) {
            //获取部门id和名称
            department_id = data.getStringExtra("department_id");
            department_name = data.getStringExtra("department_name");
            query_type = data.getStringExtra("data_type");

            // An empty or missing name restores the placeholder text, a different color and the
            // black arrow; otherwise the chosen name is shown highlighted.
            if (!TextUtils.isEmpty(department_name)) {
                tv_department.setText(department_name);
                tv_department.setTextColor(0xFF4285F4);
                iv_department.setImageResource(R.drawable.appointmentlook_arrowdown_blue);
            } else {
                tv_department.setText("部门");
                tv_department.setTextColor(0xFF2A2B2E);
                iv_department.setImageResource(R.drawable.appointmentlook_arrowdown_black);
            }
            tv_department.requestLayout();
            refreshData();
        }
    }

    public Dialog showWaitingDialog() {
        // Returns null without showing anything when ExtActivityKt.isInvalid reports the host
        // activity; otherwise it creates one dialog lazily and reuses it on every later call.
        if (ExtActivityKt.isInvalid(getActivity()))
            return null;
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(getActivity());
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    public void dismissWaitingDialog() {
        ExtDialogKt.close(mWaitingDialog);
    }

    private void showTimePw() {
        // Normally initView has already built the popup; it is rebuilt here only if absent.
        if (mTimePw == null)
            initTimePwModule();

        // A tap toggles the popup: if it is open, the tap closes it; otherwise it opens below the
        // filter bar with no offset and the time label's look is updated.
        if (mTimePw.isShowing())
            mTimePw.dismiss();
        else {
            mTimePw.showAsDropDown(ll_selectoption_root, 0, 0);
            resetTimeSelect();
        }
    }

    private void initTimePwModule() {
        // getTimeList is read only once here, so the popup's choices stay fixed for the popup's
        // lifetime.
        mTimePw = new TimePwModule(getActivity(), getTimeList());
        mTimePw.setOnDismissListener(new TimePwModule.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetTimeSelect();
            }
        });
        mTimePw.setOnTimeSelectedListener(new TimePwModule.OnTimeSelectedListener() {
            @Override
            public void onTimeSelect(boolean isUserDefined, String name, long start, long end) {
                // The chosen range is stored before refreshData so the reload uses it; a
                // user-defined range shows a fixed label instead of the choice name.
                mIsUserDefined = isUserDefined;
                time_start = start;
                time_end = end;

                if (mIsUserDefined)
                    tv_time.setText("自定义");
                else
                    tv_time.setText(name);

                tv_time.requestLayout();
                refreshData();
            }
        });
    }

    protected abstract List<TimeInfo> getTimeList();

    /**
     * Called after the popup opens and from its dismiss listener to set the time label's color and
     * arrow.
     */
    private void resetTimeSelect() {
        if (mTimePw != null && mTimePw.isShowing()) {
            tv_time.setTextColor(0xFF4285F4);
            iv_time.setImageResource(R.drawable.appointmentlook_arrowdown_blue);
        } else if (mIsUserDefined) {
            tv_time.setTextColor(0xFF4285F4);
            iv_time.setImageResource(R.drawable.appointmentlook_arrowdown_blue);
        } else {
            tv_time.setTextColor(0xFF4285F4);
            iv_time.setImageResource(R.drawable.appointmentlook_arrowdown_blue);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog and the popup and drops the pending hide task, so nothing touches the
        // views after destruction.
        dismissWaitingDialog();
        if (mTimePw != null && mTimePw.isShowing())
            mTimePw.dismiss();

        StarMateAppReally.removeRunnable(dismissTread);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

}
