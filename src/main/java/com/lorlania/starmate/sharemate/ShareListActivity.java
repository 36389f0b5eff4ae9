/*
 * Shows the team-share broker list as a tabbed ViewPager with one page per period. Each page is a
 * BrokerPage that owns its list view, adapter, request parameters and paging state, and it starts
 * its first request when it is built. Responses come back to the same page, which replaces or
 * extends its rows according to isRefresh and switches between the list and its empty or error
 * pages. Tapping a broker opens SharedSourceListActivity with his name, id and the page's period.
 */
package com.lorlania.starmate.sharemate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.databinding.AtyShareMateListBinding;
import com.lorlania.starmate.databinding.VListShareSourceBinding;
import com.lorlania.starmate.sharemate.adapter.BrokerAdapter;
import com.lorlania.starmate.sharemate.bean.ShareBrokerItem;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonUtils;
import com.lorlania.starmate.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc: 团队共享 经纪人列表. One tab per period (date_type 1 今日, 2 昨日, 3 本周, 4 全部), each listing the
 * team's brokers with their share counts, 20 a page; a broker opens his shared houses of that period.
 */
public class ShareListActivity extends BaseActivity {

    /**
     * The tab order fixes each page's date_type as its index plus one.
     */
    private static final String[] DATE_TYPE_NAMES = {"今日", "昨日", "本周", "全部"};

    private AtyShareMateListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtyShareMateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        // A limit equal to the page count keeps every page alive. All four pages are built, and
        // all four lists requested, when the pager is first laid out, and no page is rebuilt on a
        // swipe.
        binding.viewpager.setOffscreenPageLimit(DATE_TYPE_NAMES.length);
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return DATE_TYPE_NAMES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return DATE_TYPE_NAMES[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The position becomes the date_type text, so position 2 gives "3". The page's
                // view is its own key, which isViewFromObject compares by identity. The BrokerPage
                // stays reachable through the listeners it sets on that view.
                View page = new BrokerPage(container, String.valueOf(position + 1)).binding.getRoot();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Tab titles come from getPageTitle.
        binding.tlTab.setupWithViewPager(binding.viewpager);
    }

    /**
     * Each page loads its own list when it is made.
     */
    @Override
    protected void initData() {
    }

    /**
     * One period's brokers: pull to refresh, pull up for the next page, retry from the no-network page.
     */
    private class BrokerPage implements Callback, XListView.IXListViewListener {
        private final VListShareSourceBinding binding;
        private final BrokerAdapter adapter = new BrokerAdapter(ShareListActivity.this);
        private final String dateType;
        /**
         * One map per page, and each request overwrites only page, so user_id, date_type and
         * pagesize are set once.
         */
        private final Map<String, String> params = new HashMap<>();
        /**
         * True while the latest request is a first load or refresh. onResponse reads it to choose
         * between replacing and appending rows, and between a full error page and a toast.
         */
        private boolean isRefresh = true;

        BrokerPage(ViewGroup container, String dateType) {
            this.dateType = dateType;
            binding = VListShareSourceBinding.inflate(getLayoutInflater(), container, false);
            params.put("user_id", Account.getUserId());
            params.put("date_type", dateType);
            params.put("pagesize", "20");
            binding.lvList.setAdapter(adapter);
            binding.lvList.setXListViewListener(this);
            binding.lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list's header row shifts positions; id is the adapter's own index.
                    if (id < 0 || id >= adapter.getCount()) return;
                    ShareBrokerItem item = adapter.getItem((int) id);
                    Intent intent = new Intent(ShareListActivity.this, SharedSourceListActivity.class);
                    intent.putExtra("emp_name", item.getEmp_name());
                    intent.putExtra("emp_id", item.getEmp_id());
                    // The page's own period goes along, so the next screen lists the same
                    // date_type.
                    intent.putExtra("date_type", BrokerPage.this.dateType);
                    startActivity(intent);
                }
            });
            binding.llNoNetErrorPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry is a refresh, which starts again from page 1.
                    onRefresh();
                }
            });
            // The first load starts as soon as the page is built.
            onRefresh();
        }

        @Override
        public void onRefresh() {
            isRefresh = true;
            request(1);
        }

        @Override
        public void onLoadMore() {
            // Stops once the adapter holds as many rows as the server's total, and turns the
            // load-more footer off.
            if (adapter.getCount() >= adapter.getTotal()) {
                binding.lvList.stopLoadMore();
                binding.lvList.setPullLoadEnable(false);
                return;
            }
            isRefresh = false;
            // The next page is worked out from the rows held at 20 a page: 40 rows give page 3.
            request(adapter.getCount() / 20 + 1);
        }

        private void request(int page) {
            // Each request shows the waiting dialog, and onResponse always dismisses it, whether
            // or not there was an error.
            showWaitingDialog();
            params.put("page", String.valueOf(page));
            // Replies come to this page's onResponse.
            Network.requestSilently(new API().getSHARE_BROKER_LIST(), params, this);
        }

        @Override
        public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
            dismissWaitingDialog();
            // Both spinners stop whatever the request was, so neither stays running.
            binding.lvList.stopRefresh();
            binding.lvList.stopLoadMore();
            if (error != null) {
                // A failed next page only shows a toast and keeps the rows already shown. A failed
                // refresh swaps the list for an error page: NetworkError picks the no-network
                // page, and any other error picks the server-error page.
                if (!isRefresh) {
                    toast_Short("网络连接失败");
                } else {
                    showPage(error instanceof NetworkError ? binding.llNoNetErrorPage : binding.llServerErrorPage);
                }
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // A missing data object or emp_list counts the same as an empty list.
            List<ShareBrokerItem> list = data == null ? null
                    : GsonUtils.get().toArrayList(data.optString("emp_list"), ShareBrokerItem.class);
            if (list == null || list.isEmpty()) {
                // An empty result on refresh clears the old rows and shows the empty page; an
                // empty result on load-more leaves the rows as they are.
                if (isRefresh) {
                    adapter.setList(new java.util.ArrayList<ShareBrokerItem>());
                    binding.tvErrorTitle.setText("暂无共享经纪人");
                    showPage(binding.llEmpty);
                } else {
                    toast_Short("暂无更多共享经纪人");
                }
                return;
            }
            // The total is read from the top level, as the shared-house lists do.
            adapter.setTotal(json.optInt("total"));
            // A refresh replaces the rows and a load-more appends to them.
            if (isRefresh) {
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }
            showPage(null);
            // Load-more stays on only while rows are short of the total. With a total of 45 it is
            // on after 20 and 40 rows and off at 45.
            binding.lvList.setPullLoadEnable(adapter.getCount() < adapter.getTotal());
        }

        /**
         * Shows one of the empty, no-network and server-error pages, or none; with a page shown
         * the list can't be pulled.
         */
        private void showPage(View shown) {
            binding.llEmpty.setVisibility(shown == binding.llEmpty ? View.VISIBLE : View.GONE);
            binding.tvErrorTitle.setVisibility(shown == binding.llEmpty ? View.VISIBLE : View.GONE);
            binding.llNoNetErrorPage.setVisibility(shown == binding.llNoNetErrorPage ? View.VISIBLE : View.GONE);
            binding.llServerErrorPage.setVisibility(shown == binding.llServerErrorPage ? View.VISIBLE : View.GONE);
            // Pull-to-refresh stays on for the list and the empty page and is off on both error
            // pages; only the no-network page has a tap to retry.
            binding.lvList.setPullRefreshEnable(shown == null || shown == binding.llEmpty);
            // Any page turns load-more off; onResponse turns it back on after the list is shown
            // again.
            if (shown != null) binding.lvList.setPullLoadEnable(false);
        }
    }
}
