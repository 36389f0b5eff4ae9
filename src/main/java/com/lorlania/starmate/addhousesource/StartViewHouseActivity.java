/*
 * Lets the user pick a community, a building and unit, and a room through a shared search screen,
 * then posts a request that opens a new viewing visit for that house. The single
 * SearchHouseResultInfo in mSHRI is the state everything shares: onCreate seeds it from the
 * launching intent, onActivityResult overwrites it with the search result, and refreshView,
 * selectSources and createWatch all read it. The activity is its own network Callback, so the post
 * from createWatch comes back in onResponse. On success, onResponse opens SiteSurveyEditAct and
 * finishes. A protocol error that carries an existing visit id instead shows a popup offering that
 * visit's detail screen.
 */
package com.lorlania.starmate.addhousesource;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.cons.HouseType;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.bean.Event;
import com.lorlania.starmate.sitesurvey.SiteSurveyDetailAct;
import com.lorlania.starmate.sitesurvey.SiteSurveyEditAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.utils.search.house.CommonSearchHouseAct;
import com.lorlania.utils.search.house.model.SearchHouseResultInfo;
import com.lorlania.utils.search.house.module.SearchHouseModule;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class StartViewHouseActivity extends BaseActivity implements Callback {

    /**
     * Matched in onActivityResult so that only the search screen's result reaches loadSelectHouse.
     */
    private final static int REQUEST_CODE_SEARCH_HOUSE = 289;
    /**
     * Read in onCreate and forwarded unchanged under the same key to the editor on success.
     */
    public final static String EXTRA_OPEN_FROM_HOUSE_DETAIL = "extra_open_from_house_detail";
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_view_time)
    TextView tvViewTime;
    @BindView(R.id.tv_local_name)
    TextView tvLocalName;
    @BindView(R.id.ll_btn_local)
    LinearLayout llBtnLocal;
    @BindView(R.id.tv_unit_num)
    TextView tvUnitNum;
    @BindView(R.id.ll_btn_unit)
    LinearLayout llBtnUnit;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.ll_btn_room_num)
    LinearLayout llBtnRoomNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private Dialog exitDialog;
    private PopupWindow exitPop;
    /**
     * Final, so its contents are only ever replaced through copy; the views, the search screen and
     * the request all read from this one instance.
     */
    private final SearchHouseResultInfo mSHRI = new SearchHouseResultInfo();

    private boolean formhousedetail;     // 是否是 从房源详情 过来的
    /**
     * When true, the back button closes the screen without the discard confirmation.
     */
    private boolean fromEdit = false; //是否是从编辑 进入。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        formhousedetail = intent.getBooleanExtra(EXTRA_OPEN_FROM_HOUSE_DETAIL, false);

        String from = intent.getStringExtra("from");
        if (from != null && TextUtils.equals(from, "edit")) {
            fromEdit = true;
        } else {
            fromEdit = false;
        }
        // Only a SearchHouseResultInfo payload is copied in; a missing or differently typed extra
        // leaves mSHRI empty, so every row shows its prompt.
        Serializable serializable = intent.getSerializableExtra("extra_result_info");
        if (serializable instanceof SearchHouseResultInfo) {
            SearchHouseResultInfo shri = (SearchHouseResultInfo) serializable;
            mSHRI.copy(shri);
        }
        setContentView(R.layout.aty_startviewhouse);

    }

    @Override
    protected void initView() {
        // Binding must run before anything below touches the bound views, including refreshView.
        ButterKnife.bind(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.back);
        llTitleLeft.addView(imageView);
        findViewById(R.id.title_line).setVisibility(View.GONE);

        refreshView();
    }

    private void refreshView() {
        // An empty house id means the selection is incomplete, so all three rows show prompt
        // titles with a next arrow. Otherwise the rows show the chosen names with no arrow.
        if (TextUtils.isEmpty(mSHRI.getHouseId())) {
            Drawable arrow = getResources().getDrawable(R.mipmap.next);
            tvLocalName.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            tvLocalName.setText(R.string.local_name_title);

            tvUnitNum.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            tvUnitNum.setText(R.string.building_unit_title);

            tvRoomNum.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            tvRoomNum.setText(R.string.room_num_title);
        } else {
            tvLocalName.setText(mSHRI.getDicName());
            tvLocalName.setCompoundDrawables(null, null, null, null);

            // Building and unit names are concatenated with no separator, e.g. "B3" and "U2" give
            // "B3U2"; an empty unit name leaves just "B3".
            String sourceNumber = mSHRI.getBuildName();
            if (!TextUtils.isEmpty(mSHRI.getUnitName())) {
                sourceNumber += mSHRI.getUnitName();
            }
            tvUnitNum.setCompoundDrawables(null, null, null, null);
            tvUnitNum.setText(sourceNumber);

            tvRoomNum.setText(mSHRI.getRoomNum());
            tvRoomNum.setCompoundDrawables(null, null, null, null);

            // The submit text turns white once a house is chosen; the empty branch above does not
            // change it back.
            btnSubmit.setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the visit date always shows today's date in yyyy-MM-dd
        // format.
        String nowDate = "看房时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        tvViewTime.setText(nowDate);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_title_left, R.id.ll_btn_local, R.id.ll_btn_unit, R.id.ll_btn_room_num, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                // With no community chosen, or when entered from edit, back closes at once;
                // otherwise the user must confirm discarding the selection.
                if (TextUtils.isEmpty(mSHRI.getDicId())) {
                    finish();
                } else {
                    if (fromEdit) {
                        finish();
                    } else {
                        checkExit();
                    }
                }
                break;
            case R.id.ll_btn_local:
                selectSources(SearchHouseModule.SearchType.DIC);
                break;
            case R.id.ll_btn_unit:
                selectSources(SearchHouseModule.SearchType.UNIT);
                break;
            case R.id.ll_btn_room_num:
                selectSources(SearchHouseModule.SearchType.ROOM);
                break;
            case R.id.btn_submit:
                createWatch();
                break;
        }
    }

    private void checkExit() {
        // The dialog is built once and reused; the isShowing check stops repeated taps from
        // showing it twice. Only the positive button finishes the screen.
        if (exitDialog == null) {
            exitDialog = Utils.createDialog(mAct, "还未创建看房记录，确认放弃？", "确认", "取消", new Mycallback() {
                @Override
                public void exePositivemethod(Dialog dialog) {
                    finish();
                }

                @Override
                public void exeNegativemethod(Dialog dialog) {

                }
            });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    //选择小区、楼栋单元或房号，缺少前一级时先选前一级
    private void selectSources(SearchHouseModule.SearchType searchType) {
        // Worked cases: tapping room with a community but no building opens BUILD instead. Tapping
        // unit with a community chosen always opens BUILD, even when a unit is already set. DIC
        // passes through unchanged.
        switch (searchType) {
            case ROOM:
                if (TextUtils.isEmpty(mSHRI.getDicId())) {
                    searchType = SearchHouseModule.SearchType.DIC;
                } else if (TextUtils.isEmpty(mSHRI.getBuildId())) {
                    searchType = SearchHouseModule.SearchType.BUILD;
                }
                break;
            case UNIT:
                if (TextUtils.isEmpty(mSHRI.getDicId())) {
                    searchType = SearchHouseModule.SearchType.DIC;
                } else {
                    searchType = SearchHouseModule.SearchType.BUILD;
                }
                break;
        }
        // The search screen receives a new instance filled by copy rather than mSHRI itself, so
        // mSHRI changes only when a RESULT_OK result arrives in loadSelectHouse.
        CommonSearchHouseAct.openCommonSearchHouse(mAct, REQUEST_CODE_SEARCH_HOUSE,
                searchType,
                true,
                true,
                true,
                new API().getQueryDicV2(),
                new API().getQueryBuildV2(),
                new API().getQueryUnitV2(),
                new API().getQuerySiteSurveyHouseV2(),
                new SearchHouseResultInfo().copy(mSHRI));
    }

    private void createWatch() {
        // Checks run in the order community, building, house, and the first missing one is
        // toasted. A unit is not required, and only a complete selection reaches the network.
        if (TextUtils.isEmpty(mSHRI.getDicId())) {
            toast_Short("请选择小区名称");
        } else if (TextUtils.isEmpty(mSHRI.getBuildId())) {
            toast_Short("请选择楼栋单元");
        } else if (TextUtils.isEmpty(mSHRI.getHouseId())) {
            toast_Short("请选择房号");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", Account.getUserId());
            params.put("house_id", mSHRI.getHouseId());
            params.put("latitude", mSHRI.getLatitudeStr());
            params.put("longitude", mSHRI.getLongitudeStr());
            params.put("operate_type", "1");

            // Dismissed at the top of onResponse, on both the success and the error path.
            showWaitingDialog();
            Network.postSilently(new API().getADD_WATCH_ROOM(), params, StartViewHouseActivity.this);
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> params, VolleyError error) {
        dismissWaitingDialog();
        if (error == null) {
            JSONObject data = response.optJSONObject("data");
            // A response without a data object returns silently and leaves this screen open.
            if (data == null) return;

            Intent intent = new Intent(this, SiteSurveyEditAct.class);
            String house_visit_id = data.optString("house_visit_id");

            // Posted before the editor starts, so subscribers learn the new visit id even if the
            // editor is never used.
            EventBusUtils.post(new Event("UPDATE_VISIT", house_visit_id));

            intent.putExtra("house_visit_id", house_visit_id);
            intent.putExtra("extra_result_info", mSHRI);
            intent.putExtra("house_id", mSHRI.getHouseId());
            intent.putExtra("house_type", HouseType.getItem(data.optString("property_use")));
            intent.putExtra("is_new", true);
            ArrayList<String> name_list = new ArrayList<>();
            name_list.add(mSHRI.getDicName());
            name_list.add(mSHRI.getBuildName());
            name_list.add(mSHRI.getUnitName());
            name_list.add(mSHRI.getRoomNum());
            // Empty or non-string name parts are dropped and the rest are joined with "·", with no
            // truncation (limit -1). For example, community "A", building "B3", empty unit and
            // room "101" give "A·B3·101".
            intent.putExtra("house_name", CollectionsKt.joinToString(
                    ArraysKt.filter(name_list.toArray(), new Function1<Object, Boolean>() {
                        @Override
                        public Boolean invoke(Object it) {
                            return it instanceof String && !((String) it).isEmpty();
                        }
                    }),
                    "·", "", "", -1, "...", null));
            intent.putExtra("extra_open_from_house_detail", formhousedetail);

            startActivity(intent);
            // Finishing removes this screen from the back stack, so back from the editor does not
            // return here.
            finish();
        } else {
            // The popup appears only for a ProtocolError whose json data holds a non-empty
            // house_visit_id. Other protocol errors are ignored silently, and any other error is
            // toasted.
            if (error instanceof ProtocolError) {
                if (((ProtocolError) error).json != null) {
                    JSONObject data = ((ProtocolError) error).json.optJSONObject("data");
                    if (data != null) {
                        String visit_id = data.optString("house_visit_id");
                        if (!TextUtils.isEmpty(visit_id)) {
                            mSHRI.setHouseVisitId(visit_id);

                            String message = ((ProtocolError) error).json.optString("msg");
                            // The popup is skipped when ExtActivityKt.isInvalid reports the
                            // activity as invalid.
                            if (!ExtActivityKt.isInvalid(mAct)) {
                                showExistTips(visit_id, message);
                            }
                        }
                    }
                }
            } else {
                toast_Short(error.getMessage());
            }
        }

    }

    private void showExistTips(final String house_visit_id, String msg) {
        // The popup is inflated once, but its listeners and message are set again on each call,
        // because the listener captures this call's visit id.
        if (exitPop == null) {
            View inflate = getLayoutInflater().inflate(R.layout.pop_add_view, null);
            exitPop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        View.OnClickListener mOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only view_detail opens the existing visit and finishes; the close, reselect and
                // root views just dismiss the popup.
                if (view.getId() == R.id.view_detail) {
                    Intent intent = new Intent(StartViewHouseActivity.this, SiteSurveyDetailAct.class);
                    intent.putExtra("extra_visit_id", house_visit_id);
                    startActivity(intent);
                    finish();
                }
                exitPop.dismiss();
            }
        };
        exitPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        exitPop.getContentView().findViewById(R.id.iv_close).setOnClickListener(mOnclick);
        exitPop.getContentView().findViewById(R.id.tv_reselect).setOnClickListener(mOnclick);
        exitPop.getContentView().findViewById(R.id.view_detail).setOnClickListener(mOnclick);
        exitPop.getContentView().findViewById(R.id.ll_root).setOnClickListener(mOnclick);
        TextView tv_tips = (TextView) exitPop.getContentView().findViewById(R.id.tv_tips);
        tv_tips.setText(msg);

        exitPop.showAtLocation(llRoot, Gravity.CENTER, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the search, leaves mSHRI and the
        // views untouched.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH_HOUSE:
                    loadSelectHouse(data);
                    break;
            }
        }
    }


    /**
     * Replaces the shared selection with the search result and redraws the rows; a null intent or
     * a payload of another type is ignored.
     */
    private void loadSelectHouse(Intent data) {
        if (data != null) {
            Serializable serializable = data.getSerializableExtra("extra_result_data");
            if (serializable instanceof SearchHouseResultInfo) {
                SearchHouseResultInfo param = (SearchHouseResultInfo) serializable;
                mSHRI.copy(param);
                refreshView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed here so that its window is not left showing once the activity is
        // destroyed.
        if (exitPop != null && exitPop.isShowing()) {
            exitPop.dismiss();
        }
        super.onDestroy();
    }
}
