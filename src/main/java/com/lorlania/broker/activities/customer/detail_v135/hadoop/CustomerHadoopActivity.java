/*
 * Shows a big-data summary for one customer. onCreate reads the customer id from the intent, binds
 * the views, adds a refresh button to the title bar, then requests the base-info endpoint with
 * this activity as the callback. onResponse parses the "data" object into a HadoopBaseinfo, and
 * setdata fills the phone, the dates and the broker, houses, contact-tag and activity sections,
 * hiding each section that has no data. The parsed object is kept in mHadoopBaseinfo. The
 * houses-title click and the activity-row clicks read it to open the houses list or the detail
 * screen, and both do nothing until a response has arrived.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.bean.HadoopBaseinfo;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.view.ViewUtils;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.FSFlowLayout;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.AES;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.ui.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户大数据
 */
public class CustomerHadoopActivity extends BaseActivity implements Callback {
    @BindView(R.id.ll_houses)
    LinearLayout ll_houses;
    @BindView(R.id.tv_houses_title)
    TextView tv_houses_title;
    @BindView(R.id.iv_houses_title_arrow)
    ImageView iv_houses_title_arrow;
    @BindView(R.id.ll_houses_title)
    LinearLayout ll_houses_title;
    @BindView(R.id.ll_houses_content)
    LinearLayout ll_houses_content;
    @BindView(R.id.ll_contact)
    LinearLayout ll_contact;
    @BindView(R.id.fsf_contact_content)
    FSFlowLayout fsf_contact_content;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @BindView(R.id.ll_activity_content)
    LinearLayout ll_activity_content;

    @BindView(R.id.ll_broker_root)
    LinearLayout ll_broker_root;

    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_buiding)
    LinearLayout ll_buiding;

    @BindView(R.id.iv_like_broker)
    ImageView iv_like_broker;
    @BindView(io.dcloud.base.R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_refresh_time)
    TextView tv_refresh_time;

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_buiding)
    TextView tv_buiding;

    @BindView(R.id.tv_watermark)
    TextView tv_watermark;
    @BindView(com.norvodor.imsdk.R.id.tv_title)
    TextView tv_title;


    /**
     * Customer id taken from the "customer_id" intent extra. It is sent with both requests and
     * forwarded to the detail screen; if the extra is missing it is null and goes into the params
     * unchanged.
     */
    private String mCustomerId;

    /**
     * Last parsed response. It stays null until onResponse parses one, and the click handlers
     * check it for null, so taps made before then are ignored.
     */
    public HadoopBaseinfo mHadoopBaseinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCustomerId = intent.getStringExtra("customer_id");
        // The layout must be inflated before ButterKnife.bind, because binding looks the annotated
        // views up in it. initView runs before initData so the title and watermark are set while
        // the request is pending.
        setContentView(R.layout.activity_customer_hadoop);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Sends the customer id to the base-info endpoint. The waiting dialog shown here is dismissed
     * in onResponse, whatever the response holds.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", mCustomerId);
        showWaitingDialog();
        Network.request(new API().getHADOOP_BASEINFO(), params, this);
    }

    /**
     * Sets the title and the department/name watermark, then builds the title-bar refresh button
     * in code and wires its click.
     */
    private void initView() {
        tv_title.setText("客户大数据分析");
        tv_watermark.setText(String.format("%s   %s", Account.getDeptName(), Account.getName()));
        // The refresh button is an icon followed by a label in a horizontal, centred row, placed
        // inside ll_title_right. The click listener is on the whole container, not on the row.
        LinearLayout linearLayout = new LinearLayout(CustomerHadoopActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 12 dp of right margin, converted to pixels by Utils.dp2px.
        layoutParams.rightMargin = Utils.dp2px(12);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(CustomerHadoopActivity.this);
        imageView.setImageResource(R.drawable.hadoop_refresh);
        TextView textView = new TextView(CustomerHadoopActivity.this);
        textView.setTextColor(0xFF2681FF);
        textView.setTextSize(13);
        textView.setText(" 数据刷新");
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        ll_title_right.addView(linearLayout);
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaitingDialog();
                HashMap<String, String> params = new HashMap<>();
                params.put("customer_id", mCustomerId);
                // The refresh request has its own callback. It only closes the dialog and toasts
                // any non-empty "msg"; the displayed data is not reloaded here.
                Network.request(new API().getREFRESH_CUSTOMER_HADLOOP(), params, new Callback() {
                    @Override
                    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                        dismissWaitingDialog();
                        if (response != null) {
                            String msg = response.optString("msg", "");
                            if (!TextUtils.isEmpty(msg)) {
                                toast_Long(msg);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the full houses list, passing the whole HadoopBaseinfo as "extra_data". setdata
     * enables this title only when there are more than five houses, so with five or fewer the
     * click does nothing.
     */
    @OnClick(R.id.ll_houses_title)
    void ll_houses_title() {
        if (ll_houses_title.isEnabled() && mHadoopBaseinfo != null) {
            Intent intent = new Intent(CustomerHadoopActivity.this, CustomerHadoopHousesActivity.class);
            intent.putExtra("extra_data", mHadoopBaseinfo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_close)
    void close() {
        finish();
    }


    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        if (response != null) {
            try {
                setdata(GsonJsonUtils.parseJson2Obj(response.getJSONObject("data").toString(), HadoopBaseinfo.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tag colours for the contact section. The i-th tag uses entry i modulo the array length.
     */
    private int[] colors = {
            0xFFFF6D2C, 0xFF2380FF, 0xFF3BA800, 0xFFFFC12C,
    };

    /**
     * Renders one parsed response. It returns at once on null. Each list section clears its
     * container before adding views, so calling it again replaces rows instead of appending them.
     */
    private void setdata(HadoopBaseinfo data) {
        if (data == null) return;
        // Stored before rendering because the activity rows read is_canlook_detail from this field
        // when they are built and when they are clicked.
        mHadoopBaseinfo = data;
        if (!TextUtils.isEmpty(data.c_phone)) {
            // The phone is decrypted with AES.decrypt, formatted by ViewUtils.formatPhone and
            // shown in tv_name.
            tv_name.setText(ViewUtils.formatPhone(AES.decrypt(data.c_phone, "REPLACE_ME_KEY16")));
        }
        // create_time is in seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic. In int arithmetic, any value above 2,147,483 would overflow.
        if (data.create_time > 0) {
            tv_create.setText(String.format("客户创建时间：%s", ViewUtils.dateFormat(data.create_time * 1000L, "yyyy-MM-dd")));
        }
        if (data.up_info_at > 0) {
            tv_refresh_time.setText(String.format("数据刷新时间：%s", ViewUtils.dateFormat(data.up_info_at * 1000L, "yyyy-MM-dd")));
        }
        // The broker root is hidden first and made visible when either list is non-empty. For
        // example, with an empty server_company and a two-entry work_flat, the root shows, the
        // service row is gone, and the building row shows both entries joined by
        // ViewUtils.getStringList.
        if ("1".equals(data.is_like_broker)) {
            iv_like_broker.setVisibility(View.VISIBLE);
            ll_broker_root.setVisibility(View.GONE);
            if (data.server_company != null && data.server_company.size() > 0) {
                ll_broker_root.setVisibility(View.VISIBLE);
                ll_service.setVisibility(View.VISIBLE);
                tv_service.setText(ViewUtils.getStringList(data.server_company));
            } else {
                ll_service.setVisibility(View.GONE);
            }
            if (data.work_flat != null && data.work_flat.size() > 0) {
                ll_broker_root.setVisibility(View.VISIBLE);
                ll_buiding.setVisibility(View.VISIBLE);
                tv_buiding.setText(ViewUtils.getStringList(data.work_flat));
            } else {
                ll_buiding.setVisibility(View.GONE);
            }
        } else {
            iv_like_broker.setVisibility(View.GONE);
            ll_broker_root.setVisibility(View.GONE);
        }
        //houses
        if ("1".equals(data.is_house_owner)) {
            ll_houses.setVisibility(View.VISIBLE);
            tv_houses_title.setText(String.format("系统内业主  有%d套房源", data.house_count));
            // Clears the previous house rows before adding new ones.
            ll_houses_content.removeAllViews();
            if (data.house_list != null && data.house_list.size() > 0) {
                // At most five rows are shown. With 8 houses, 5 rows appear and the title is
                // enabled with an arrow to open the full list. With 3 houses, count becomes 3 and
                // the title is disabled.
                int count = 5;
                if (data.house_list.size() > count) {
                    ll_houses_title.setEnabled(true);
                    iv_houses_title_arrow.setVisibility(View.VISIBLE);
                } else {
                    ll_houses_title.setEnabled(false);
                    count = data.house_list.size();
                    iv_houses_title_arrow.setVisibility(View.GONE);
                }
                for (int i = 0; i < count; i++) {
                    HadoopBaseinfo.HouseInfo houseInfo = data.house_list.get(i);
                    View view = View.inflate(CustomerHadoopActivity.this, R.layout.item_hadoop_customer_house, null);
                    TextView tv_name = (TextView) view.findViewById(io.dcloud.base.R.id.tv_name);
                    TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                    TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                    // Builds the display name from the parts that are present, joined by "·". For
                    // example, name "A", 3 rooms and area "89" give "A·3室·89㎡". An empty name with
                    // rooms present gives a leading "·".
                    StringBuilder name = new StringBuilder();
                    if (!TextUtils.isEmpty(houseInfo.house_name)) {
                        name.append(houseInfo.house_name);
                    }
                    if (houseInfo.house_room_cnt > 0) {
                        name.append("·").append(houseInfo.house_room_cnt).append("室");
                    }
                    if (!TextUtils.isEmpty(houseInfo.house_area)) {
                        name.append("·").append(houseInfo.house_area).append("㎡");
                    }
                    tv_name.setText(name);
                    tv_type.setText(houseInfo.house_bargain_type);
                    tv_status.setText(houseInfo.house_status);
                    // Status "有效" uses the full colour; any other status uses the same colour with
                    // alpha 0x80, about half opacity.
                    if ("有效".equals(houseInfo.house_status)) {
                        tv_status.setTextColor(Color.parseColor("#FFFF3B3B"));
                    } else {
                        tv_status.setTextColor(Color.parseColor("#80FF3B3B"));
                    }
                    ll_houses_content.addView(view);
                }
            } else {
                // The owner flag is set but the list is empty, so there is nothing to expand.
                ll_houses_title.setEnabled(false);
                iv_houses_title_arrow.setVisibility(View.GONE);
            }
        } else {
            ll_houses.setVisibility(View.GONE);
        }
        //contact_us_type
        if (data.contact_us_type != null && data.contact_us_type.size() > 0) {
            // Each tag is a TextView built in code with fixed padding and margins, so the flow
            // layout can wrap them across lines.
            ll_contact.setVisibility(View.VISIBLE);
            fsf_contact_content.removeAllViews();
            for (int i = 0; i < data.contact_us_type.size(); i++) {
                String type = data.contact_us_type.get(i);
                TextView button = new TextView(this);
                button.setTextSize(11);
                button.setPadding(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 2),
                        DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 2));
                button.setText(type);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.bottomMargin = DensityUtil.dip2px(this, 10);
                lp.topMargin = DensityUtil.dip2px(this, 10);
                lp.leftMargin = DensityUtil.dip2px(this, 15);
                button.setLayoutParams(lp);
                // Colours cycle through the four entries. For example, i = 5 uses index 1, the
                // same colour as the second tag.
                int index = i % colors.length;
                int color = colors[index];
                // The background bitmap has the tag colour as a thin outline around a white fill,
                // and the text uses the same tag colour.
                button.setBackgroundDrawable(new BitmapDrawable(makeBitmapBg(color, Color.parseColor("#ffffff"))));
                button.setTextColor(color);
                fsf_contact_content.addView(button);
            }
        } else {
            ll_contact.setVisibility(View.GONE);
        }
        //customer_activity_list
        if (data.customer_activity_list != null && data.customer_activity_list.size() > 0) {
            // The section starts hidden and becomes visible only when an item has at least one
            // positive count. Null items and all-zero items add no row, so a list of only such
            // items leaves the section hidden.
            ll_activity.setVisibility(View.GONE);
            ll_activity_content.removeAllViews();
            for (int i = 0; i < data.customer_activity_list.size(); i++) {
                HadoopBaseinfo.CustomerActivity activity = data.customer_activity_list.get(i);
                if (activity != null) {
                    if (activity.secondhouse_look_cnt > 0 || activity.broker_cnt > 0 || activity.follow_cnt > 0
                            || activity.newhouse_look_cnt > 0 || activity.report_cnt > 0) {
                        ll_activity.setVisibility(View.VISIBLE);
                        View view = View.inflate(CustomerHadoopActivity.this, R.layout.item_hadoop_customer_huodongjilu, null);
                        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
                        TextView tv_title = (TextView) view.findViewById(com.norvodor.imsdk.R.id.tv_title);
                        TextView tv_baobei = (TextView) view.findViewById(R.id.tv_baobei);
                        TextView tv_daikan = (TextView) view.findViewById(R.id.tv_daikan);
                        TextView tv_gengjin = (TextView) view.findViewById(R.id.tv_gengjin);
                        TextView tv_fuwu = (TextView) view.findViewById(R.id.tv_fuwu);
                        ImageView iv_arrow_right = (ImageView) view.findViewById(R.id.iv_arrow_right);
                        // The arrow shows under the same is_canlook_detail condition that
                        // setOnItemClick checks before opening the detail screen.
                        if (mHadoopBaseinfo != null && "1".equals(mHadoopBaseinfo.is_canlook_detail)) {
                            iv_arrow_right.setVisibility(View.VISIBLE);
                        } else {
                            iv_arrow_right.setVisibility(View.GONE);
                        }
                        // statistic_dimension is a day count, so "7" renders as "7天内".
                        tv_title.setText(String.format("%s天内", activity.statistic_dimension));
                        if (activity.report_cnt > 0) {
                            tv_baobei.setVisibility(View.VISIBLE);
                            tv_baobei.setText(String.format("报备%d次", activity.report_cnt));
                        } else {
                            tv_baobei.setVisibility(View.GONE);
                        }
                        // Picks the viewing text by which counts are positive. For example, new 2
                        // and second-hand 0 give "带看(新房2次)". If both are zero the line is hidden.
                        if (activity.newhouse_look_cnt > 0 && activity.secondhouse_look_cnt > 0) {
                            tv_daikan.setVisibility(View.VISIBLE);
                            tv_daikan.setText(String.format("带看(新房%d次、二手房%d套)", activity.newhouse_look_cnt, activity.secondhouse_look_cnt));
                        } else if (activity.newhouse_look_cnt > 0 && activity.secondhouse_look_cnt == 0) {
                            tv_daikan.setVisibility(View.VISIBLE);
                            tv_daikan.setText(String.format("带看(新房%d次)", activity.newhouse_look_cnt));
                        } else if (activity.newhouse_look_cnt == 0 && activity.secondhouse_look_cnt > 0) {
                            tv_daikan.setVisibility(View.VISIBLE);
                            tv_daikan.setText(String.format("带看(二手房%d套)", activity.secondhouse_look_cnt));
                        } else if (activity.newhouse_look_cnt == 0 && activity.secondhouse_look_cnt == 0) {
                            tv_daikan.setVisibility(View.GONE);
                        }

                        if (activity.follow_cnt > 0) {
                            tv_gengjin.setVisibility(View.VISIBLE);
                            tv_gengjin.setText(String.format("跟进%d次", activity.follow_cnt));
                        } else {
                            tv_gengjin.setVisibility(View.GONE);
                        }
                        if (activity.broker_cnt > 0) {
                            tv_fuwu.setVisibility(View.VISIBLE);
                            tv_fuwu.setText(String.format("%d名青岚经纪人为其服务", activity.broker_cnt));
                        } else {
                            tv_fuwu.setVisibility(View.GONE);
                        }
                        // Only the row's title area is clickable; the rest of the row has no
                        // listener.
                        setOnItemClick(ll_title, activity);
                        ll_activity_content.addView(view);
                    }
                }
            }
        } else {
            ll_activity.setVisibility(View.GONE);
        }
    }

    /**
     * Checks again at click time, reading mHadoopBaseinfo at that moment, that details may be
     * viewed and that the item has any positive count. statistic_dimension "7", "15" or "30" maps
     * to detail type 1, 2 or 3; any other value adds no type extra. The customer id and the data
     * refresh time are passed along.
     */
    private void setOnItemClick(LinearLayout ll_title, final HadoopBaseinfo.CustomerActivity data) {
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHadoopBaseinfo != null
                        && "1".equals(mHadoopBaseinfo.is_canlook_detail) &&
                        (data.secondhouse_look_cnt > 0
                                || data.broker_cnt > 0
                                || data.follow_cnt > 0
                                || data.newhouse_look_cnt > 0
                                || data.report_cnt > 0)) {
                    Intent intent = new Intent(CustomerHadoopActivity.this, CustomerHadoopDetailActivity.class);
                    if ("7".equals(data.statistic_dimension)) {
                        intent.putExtra("detai_type_extra", 1);
                    } else if ("15".equals(data.statistic_dimension)) {
                        intent.putExtra("detai_type_extra", 2);
                    } else if ("30".equals(data.statistic_dimension)) {
                        intent.putExtra("detai_type_extra", 3);
                    }
                    intent.putExtra("customer_id", mCustomerId);
                    intent.putExtra("up_info_at", mHadoopBaseinfo.up_info_at);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Draws a 70×27 dp rounded rectangle with a 2 dp radius. It fills the whole area with the
     * border colour, then fills an area inset by 1 px with the background colour, which leaves a 1
     * px outline. The inner radius is reduced by one to follow the inset.
     */
    private Bitmap makeBitmapBg(int borderColor, int bgColor) {
        int width = DensityUtil.dip2px(this, 70);
        int height = DensityUtil.dip2px(this, 27);
        int radius = DensityUtil.dip2px(this, 2);
        // ARGB_4444 stores each pixel in 16 bits, so each colour channel keeps only 4 bits of
        // precision.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The draw filter adds anti-aliasing and bitmap filtering to every draw on this canvas, on
        // top of the paint's own anti-alias flag.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(borderColor);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0 + 1, 0 + 1, width - 1, height - 1), radius - 1, radius - 1, paint);
        return bitmap;
    }


}
