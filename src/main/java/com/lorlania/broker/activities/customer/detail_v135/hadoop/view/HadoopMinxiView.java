/*
 * Compound view that shows the detail list for one statistic type of a customer. It inflates a
 * title bar, an error panel and a content area, and reads its type from an XML attribute. After
 * init supplies the customer id, period and version, initData hides the view and sends a request,
 * and onResponse either shows an error with a retry icon or hands the detail_list array to
 * setData. setData renders at most four entries inline. When there are more than four, tapping the
 * title or the right icon opens CustomerHadoopMinxiActivity with the full array. The datas and
 * networkError fields carry state from onResponse to setData and onClick.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopMinxiActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HadoopMinxiView extends LinearLayout implements View.OnClickListener, Callback{
    /**
     * Type codes shared with HadoopMinxiAdapter; initData sends the same number as statistic_type.
     */
    public static final int TYPE_BAOBEI = 1;
    public static final int TYPE_XINFANGDAIKAN = 2;
    public static final int TYPE_ERSHOUFANGDAIKAN = 3;
    public static final int TYPE_GENJIN = 4;
    public static final int TYPE_JINGJIREN = 5;

    private View rootview;
    private int type;
    private String customer_id;
    /**
     * initData maps 1, 2 and 3 to 7, 15 and 30; any other value leaves statistic_dimension out of
     * the request.
     */
    private int dimension_type;
    private int up_info_at;

    private final Context mContext;
    private LinearLayout ll_title, ll_contant,ll_networkerr;
    private ImageView iv_title_icon, iv_title_right;
    private TextView tv_title, tv_title_count,tv_networkerr;
    /**
     * onClick uses this to decide whether the right icon retries the request or opens the full
     * list.
     */
    private boolean networkError;//上次请求是否失败


    public HadoopMinxiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.HadoopMinxiView);
        // Reads the styleable's first attribute by index, and falls back to 1 (TYPE_BAOBEI) when
        // the attribute is absent or attrs is null.
        type = ta.getInteger(0, 1);

        // The TypedArray must be released once the value is read, and nothing after this line
        // reads from it.
        ta.recycle();
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated children directly to the view, so
        // initView can find them afterwards.
        rootview = View.inflate(context, R.layout.hadoop_minxiview, this);
        initView();

    }

    public HadoopMinxiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HadoopMinxiView(Context context) {
        this(context, null);
    }


    private void initView() {
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_networkerr = (LinearLayout) findViewById(R.id.ll_networkerr);
        // The error panel stays hidden until a failed response makes it visible.
        ll_networkerr.setVisibility(GONE);
        tv_networkerr = (TextView) findViewById(R.id.tv_networkerr);
        ll_contant = (LinearLayout) findViewById(R.id.ll_contant);
        ll_title.setOnClickListener(this);
        tv_title = (TextView) findViewById(com.norvodor.imsdk.R.id.tv_title);
        tv_title_count = (TextView) findViewById(R.id.tv_title_count);
        iv_title_icon = (ImageView) findViewById(R.id.iv_title_icon);
        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);

        // Title text and icon are set once, from the type read in the constructor; an unknown type
        // leaves the layout's defaults.
        if (type == TYPE_BAOBEI) {
            tv_title.setText("报备明细");
            iv_title_icon.setImageResource(R.drawable.data_baobei);
        } else if (type == TYPE_XINFANGDAIKAN) {
            tv_title.setText("新房带看明细");
            iv_title_icon.setImageResource(R.drawable.data_xinfang);
        } else if (type == TYPE_ERSHOUFANGDAIKAN) {
            tv_title.setText("二手房带看明细");
            iv_title_icon.setImageResource(R.drawable.data_ershoufang);
        } else if (type == TYPE_GENJIN) {
            tv_title.setText("跟进明细");
            iv_title_icon.setImageResource(R.drawable.data_gengjin);
        } else if (type == TYPE_JINGJIREN) {
            tv_title.setText("服务经纪人明细");
            iv_title_icon.setImageResource(R.drawable.data_fuwu);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the title does nothing after an error or when four or fewer entries exist,
        // because those entries are already all shown inline.
        if (v.getId() == R.id.ll_title) {
            if(!networkError) {
                if (datas != null && datas.length() > 4) {
                    startBigDataMinxiActivity();
                }
            }
        } else if (v.getId() == R.id.iv_title_right) {
            // After a failure the right icon shows the refresh image, so tapping it retries the
            // request; otherwise it opens the full list like the title does.
            if(networkError){
                initData();
            }else {
                if (datas != null && datas.length() > 4) {
                    startBigDataMinxiActivity();
                }
            }
        }
    }

    private void startBigDataMinxiActivity(){
        Intent intent = new Intent(mContext, CustomerHadoopMinxiActivity.class);
        // Only type travels as an intent extra, and the array itself is handed over through the
        // activity's static field.
        CustomerHadoopMinxiActivity.sDatas = datas;
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * init must run first, or customer_id goes out as null and up_info_at as "0".
     */
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", customer_id);
        params.put("up_info_at", "" + up_info_at);

        if (dimension_type == 1) {//近7天
            params.put("statistic_dimension", "7");
        } else if (dimension_type == 2) {//近15天
            params.put("statistic_dimension", "15");
        } else if (dimension_type == 3) {//近30天
            params.put("statistic_dimension", "30");
        }
        // statistic_type is the view's own type code as text, e.g. TYPE_GENJIN sends "4".
        if (type == TYPE_BAOBEI) {
            params.put("statistic_type", "1");
        } else if (type == TYPE_XINFANGDAIKAN) {
            params.put("statistic_type", "2");
        } else if (type == TYPE_ERSHOUFANGDAIKAN) {
            params.put("statistic_type", "3");
        } else if (type == TYPE_GENJIN) {
            params.put("statistic_type", "4");
        } else if (type == TYPE_JINGJIREN) {
            params.put("statistic_type", "5");
        }

        // The whole view stays hidden while the request is pending; onResponse decides whether it
        // reappears.
        setVisibility(GONE);

        // Results come back to onResponse, because this view is passed as the Callback.
        Network.requestSilently(new API().getHADOOP_ACTIVITY_DETAIL(), params, this, mContext);
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError e) {
        // The listener is notified before this view updates itself, and it receives the raw
        // arguments even when the request failed.
        if (onNetResponseListener != null) {
            onNetResponseListener.onResponse(this,type, response,headers, e);
        }
        if (response != null) {
            networkError = false;
            try {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    // A missing or non-array detail_list throws JSONException and lands in the
                    // error branch below, leaving datas unchanged.
                    datas = data.getJSONArray("detail_list");
                    setData();
                } else {
                    networkError = true;
                    tv_networkerr.setText("网络连接失败");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                networkError = true;
                tv_networkerr.setText("网络连接失败");
            }
        } else {
            networkError = true;
            // A ProtocolError supplies its own message; any other failure shows the generic text.
            if (e instanceof ProtocolError) {
                ProtocolError error =  (ProtocolError) e;
                tv_networkerr.setText(error.msg);
            } else {
                tv_networkerr.setText("网络连接失败");
            }
        }
        // In the error state the count is cleared and the right icon becomes a refresh button,
        // which onClick treats as a retry.
        if(networkError) {
            setVisibility(VISIBLE);
            tv_title_count.setText("");
            iv_title_right.setVisibility(VISIBLE);
            iv_title_right.setImageResource(R.drawable.data_refresh);
            ll_networkerr.setVisibility(VISIBLE);
            ll_contant.setVisibility(GONE);
        }else{
            ll_networkerr.setVisibility(GONE);
            ll_contant.setVisibility(VISIBLE);
            // A successful response with no entries hides the whole view instead of showing an
            // empty block.
            if (datas == null || datas.length() == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // The arrow appears only when entries exist beyond the four shown inline, e.g. for
                // 7 entries.
                if (datas.length() > 4) {
                    iv_title_right.setVisibility(VISIBLE);
                    iv_title_right.setImageResource(com.norvodor.imsdk.R.drawable.arrow_right);
                } else {
                    iv_title_right.setVisibility(GONE);
                }
            }
        }

    }

    /**
     * Rebuilds ll_contant from datas: the count appears in the title only above four entries, and
     * at most four entries are drawn, each one framed by spacers with a divider between entries.
     */
    private void setData() {
        if (datas == null || datas.length() == 0) {
            tv_title_count.setText("");
            return;
        }
        ll_contant.removeAllViews();
        if (datas != null && datas.length() > 4) {
            // For example, 7 entries show "(7)", while 3 entries leave the count blank.
            tv_title_count.setText(String.format("(%d)", datas.length()));
        } else {
            tv_title_count.setText("");
        }
        // 最多显示4条
        int min = 4;
        // min becomes min(4, length): 2 entries loop twice, and 9 entries loop four times.
        if (datas.length() < min) {
            min = datas.length();
        }
        for (int i = 0; i < min; i++) {
            ViewUtils.addSpace(mContext, ll_contant);
            try {

                // If an element is not an object, the JSONException skips the rest of that entry
                // (its leading spacer stays) and the loop moves to the next index.
                JSONObject jsonObject = datas.getJSONObject(i);

                if (type == TYPE_BAOBEI) {
                    long reportTime = jsonObject.optLong("report_time", 0);
                    String reportTimeStr = "";
                    if (reportTime > 0) {
                        reportTimeStr = ViewUtils.dateFormat(reportTime * 1000L);
                    }
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "报备时间", reportTimeStr);
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "报备人员", String.format("%s(%s)", jsonObject.optString("report_people", ""), jsonObject.optString("report_group", "")));

                } else if (type == TYPE_XINFANGDAIKAN) {
                    long lookTime = jsonObject.optLong("look_time", 0);
                    String lookTimeStr = "";
                    if (lookTime > 0) {
                        lookTimeStr = ViewUtils.dateFormat(lookTime * 1000L);
                    }
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看时间", lookTimeStr);
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看楼盘", jsonObject.optString("look_house", ""));
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看人员", String.format("%s(%s)", jsonObject.optString("look_people", ""), jsonObject.optString("look_group", "")));

                } else if (type == TYPE_ERSHOUFANGDAIKAN) {
                    long lookTime = jsonObject.optLong("look_time", 0);
                    String lookTimeStr = "";
                    if (lookTime > 0) {
                        lookTimeStr = ViewUtils.dateFormatForSecondHand(lookTime * 1000L);
                    }
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看时间", lookTimeStr);
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看房源", jsonObject.optString("look_house", ""));
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "带看人员", String.format("%s(%s)", jsonObject.optString("look_people", ""), jsonObject.optString("look_group", "")));
                    String look_status = jsonObject.optString("look_status", "");
                    if ("1".equals(look_status)) {
                        ViewUtils.addContantItemOne(mContext, ll_contant, "客户已确认带看", Color.parseColor("#444444"));
                    }
                    String house_comment = jsonObject.optString("house_comment", "");
                    if (!TextUtils.isEmpty(house_comment)) {
                        ViewUtils.addContantItemTwo(mContext, ll_contant, "客户评价", house_comment);
                    }

                } else if (type == TYPE_GENJIN) {
                    long followTime = jsonObject.optLong("follow_time", 0);
                    String followTimeStr = "";
                    if (followTime > 0) {
                        followTimeStr = ViewUtils.dateFormat(followTime * 1000L);
                    }
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "跟进时间", followTimeStr);
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "跟进人员", String.format("%s(%s)", jsonObject.optString("follow_people", ""), jsonObject.optString("follow_group", "")));

                } else if (type == TYPE_JINGJIREN) {
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "经纪人", String.format("%s(%s)", jsonObject.optString("server_broker", ""), jsonObject.optString("server_broker_group", "")));

                    long serverTime = jsonObject.optLong("server_time", 0);
                    String serverTimeStr = "";
                    if (serverTime > 0) {
                        serverTimeStr = ViewUtils.dateFormat(serverTime * 1000L);
                    }
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "服务时间", serverTimeStr);
                    ViewUtils.addContantItemTwo(mContext, ll_contant, "服务内容", jsonObject.optString("server_content", ""));
                }
                ViewUtils.addSpace(mContext, ll_contant);
                // A divider separates entries but is left off after the last one, so 3 entries get
                // 2 dividers.
                if (i != min - 1) {
                    ViewUtils.addLine(mContext, ll_contant);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public interface OnNetResponseListener {
        public void onResponse(View view,int type, JSONObject response, Map<String, String> headers,VolleyError e);
    }

    /**
     * An optional observer that receives every network result along with this view and its type.
     */
    private OnNetResponseListener onNetResponseListener;

    public void setOnNetResponseListener(OnNetResponseListener onNetResponseListener) {
        this.onNetResponseListener = onNetResponseListener;
    }

    /**
     * The last successfully parsed detail_list; setData draws from it, and onClick and
     * startBigDataMinxiActivity read it.
     */
    private JSONArray datas;

    /**
     * Only stores the parameters, and initData must be called afterwards to fetch the data.
     */
    public void init(String customer_id, int dimension_type, int up_info_at) {
        this.customer_id = customer_id;
        this.dimension_type = dimension_type;
        this.up_info_at = up_info_at;
    }

    public void onDestroy() {
        //取消以当前 Context 为标记的请求
        if (Network.sRequestQueue != null && mContext != null) {
            Network.sRequestQueue.cancelAll(mContext);
        }
    }
}
