package com.lorlania.starmate.sharemate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.databinding.AtyShareMateListBinding;
import com.lorlania.starmate.sharemate.adapter.BrokerAdapter;
import com.lorlania.starmate.sharemate.bean.ShareBrokerItem;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团队共享: one tab per date_type (1 今日, 2 昨日, 3 本周, 4 全部), each listing the group's brokers
 * with their share counts. A broker opens SharedSourceListActivity for that period.
 */
public class ShareListActivity extends BaseActivity {

    private static final String[] TITLES = {"今日", "昨日", "本周", "全部"};

    private AtyShareMateListBinding binding;
    private final BrokerAdapter[] adapters = new BrokerAdapter[TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtyShareMateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        final ListView[] pages = new ListView[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            final String dateType = String.valueOf(i + 1);
            final BrokerAdapter adapter = new BrokerAdapter(this);
            adapters[i] = adapter;
            pages[i] = new ListView(this);
            pages[i].setAdapter(adapter);
            pages[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShareBrokerItem item = adapter.getItem(position);
                    Intent intent = new Intent(ShareListActivity.this, SharedSourceListActivity.class);
                    intent.putExtra("emp_id", item.getEmp_id());
                    intent.putExtra("emp_name", item.getEmp_name());
                    intent.putExtra("date_type", dateType);
                    startActivity(intent);
                }
            });
        }
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        binding.tlTab.setupWithViewPager(binding.viewpager);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < adapters.length; i++) {
            loadBrokers(i);
        }
    }

    private void loadBrokers(final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", Account.getUserId());
        params.put("date_type", String.valueOf(index + 1));
        Network.request(new API().getSHARE_BROKER_LIST(), params, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (error != null || json == null) {
                    return;
                }
                BrokerAdapter adapter = adapters[index];
                adapter.setTotal(json.optInt("total"));
                JSONArray data = json.optJSONArray("data");
                adapter.getItemList().clear();
                if (data != null) {
                    adapter.getItemList().addAll(GsonUtils.get().toArrayList(data.toString(), ShareBrokerItem.class));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
