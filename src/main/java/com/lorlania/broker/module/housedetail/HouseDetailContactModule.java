/*
 * Runs the bottom contact bar of a house detail screen, wiring three clickable areas to loading
 * owner contacts, opening the add-follow screen and building a share card. Tapping the phone area
 * requests the owner list, refills list_phone with masked entries and shows them in a dialog
 * through adapter_phone. Tapping a masked number runs a server time check, then asks for the real
 * number, and the returned tip either files a phone order or writes the number back into
 * list_phone and opens the follow screen. house_id must be set through setHouseId or setData
 * before any click, and mCallEvent must be registered before a contact row is tapped.
 */
package com.lorlania.broker.module.housedetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.app.ExtDialogKt;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ixbevan.ExtTimeKt;
import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.activities.houseresource.HouseAddFollowActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.OwnerContactInfo;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.tools.HouseDetailUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.erp.model.ErpTipModel;
import com.lorlania.erp.model.ErpTipModelKt;
import com.lorlania.erp.verify.ServerTimeVerifyKt;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.ShareUtils;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.StringCommonResponse;
import com.yh.appbasic.logger.Logs;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.jsonholder.Jackson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseDetailContactModule extends BaseModule implements View.OnClickListener {

    /**
     * Milliseconds a clicked bar area stays disabled in multiClickFilter.
     */
    private static final int DELAY = 600;
    private final LinearLayout ll_phone;
    private String house_id;
    private final LinearLayout ll_add_follow;
    private Dialog mWaitingDialog; //等待对话框
    /**
     * This same list object is handed to adapter_phone in the constructor, and is later cleared,
     * refilled and edited in place, each time followed by notifyDataSetChanged.
     */
    private List<OwnerContactInfo> list_phone=new ArrayList<>();
    private final CommonAdapter<OwnerContactInfo> adapter_phone;
    private static final String TAG = "HouseDetailActivity2";
    private final BaseActivity activity;//当前Activity
    private ICallActionEvent mCallEvent;
    public static final int RESULT_ADDFOLOW_OK = 1002;
    /**
     * Request code used by addFollow; the follow screen opened after revealing a number uses 0x111
     * instead.
     */
    public static final int REQUEST_CODE_ADDFOLOW = 2002;
    /**
     * Used only to post the delayed re-enable in multiClickFilter.
     */
    private Handler handler = new Handler();
    private HouseDataInfo mHouseBaseData;
    private String mShareImgUrl; // 缩略图 url

    /**
     * The stored event is called from the row click runnable without a null check, so it must be
     * registered before the contact dialog is used.
     */
    public void registerCallActionEvent(ICallActionEvent event){
        mCallEvent = event;
    }

    /**
     * Binds the phone, add-follow and share areas of the module view to this class's onClick, then
     * builds the adapter that renders contacts inside the phone dialog.
     */
    public HouseDetailContactModule(final BaseActivity activity) {
        this.activity = activity;

        ll_phone = (LinearLayout) getModuleView().findViewById(R.id.ll_phone);
        ll_add_follow = (LinearLayout) getModuleView().findViewById(R.id.ll_add_follow);
        ll_phone.setOnClickListener(this);
        getModuleView().findViewById(R.id.ll_send_to_customer).setOnClickListener(this);
        ll_add_follow.setOnClickListener(this);


        adapter_phone = new CommonAdapter<OwnerContactInfo>(activity,list_phone,R.layout.item_listview_myhouse_detail_phone_alter) {

            @Override
            public void convert(final ViewHolder helper, final OwnerContactInfo item) {
                // The name line joins the type label and the customer name with a full-width
                // colon.
                helper.setText(R.id.tv_item_listview_myhouse_detail_phone_alter_name, item.customerTypeName+"："+item.customer_name);
                helper.setText(R.id.tv_item_listview_myhouse_detail_phone_alter_phone, item.mobile);
                // createdAt is parsed with a default of 0 when the server omits it, so such rows
                // show the formatter's result for 0.
                helper.setText(R.id.item_time,"录入时间："+ExtTimeKt.formatDate(item.createdAt, "yyyy-MM-dd"));
                // The remark line is hidden when comments is empty, which is also the parsed
                // default.
                if (!TextUtils.isEmpty(item.comments)) {
                    helper.getView(R.id.item_remark).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_remark,"备注："+item.comments);
                } else {
                    helper.getView(R.id.item_remark).setVisibility(View.GONE);
                }
                // The approval badge appears only for status 2; parsing defaults the status to 1,
                // so it stays hidden unless the server sends 2.
                helper.getView(R.id.txt_approve).setVisibility(item.stereoOwnerStatus == 2 ? View.VISIBLE : View.GONE);

                final TextView view = helper.getView(R.id.tv_item_listview_myhouse_detail_phone_alter_phone);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Length 11 tells a revealed number from the placeholder: a fresh entry
                        // holds the four-character "查看号码", so tapping it starts verifyTime; once
                        // the real number is written back, for example an 11-digit mobile, tapping
                        // copies it to the clipboard instead.
                        if (item.mobile.length()!=11){
                            verifyTime(item);
                        }else{
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(item.mobile);
                            Toast.makeText(activity,"该业主电话号码已复制成功",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The same length test picks the style: the placeholder has all paint flags
                // cleared, while a revealed number is underlined and anti-aliased; both are drawn
                // in the same blue.
                if (item.mobile.length()!=11){
                    view.setPaintFlags(0);
                    view.setTextColor(0xFF22A7FB);
                }else{
                    view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    view.getPaint().setAntiAlias(true);
                    view.setTextColor(0xFF22A7FB);
                }

                if (item.warning_mobile_status) {
                    helper.getView(R.id.layout_call_tips).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.layout_call_tips).setVisibility(View.GONE);
                }

                // Shared by the whole row and the call icon; posting to the view runs onChooseCall
                // on a later pass of the message queue rather than inside the click dispatch.
                final View.OnClickListener o = new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        arg0.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallEvent.onChooseCall(house_id,item);
                            }
                        });
                    }
                };

                helper.getConvertView().setOnClickListener(o);
                helper.getView(R.id.img_call).setOnClickListener(o);

            }
        };
    }

    /**
     * The real number is requested only from the callback that verifyCallOffset invokes; returning
     * null satisfies the Function0<Unit> signature.
     */
    private void verifyTime(final OwnerContactInfo item) {
        ServerTimeVerifyKt.verifyCallOffset(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ask_get_real_phone_num(item, house_id);
                return null;
            }
        });
    }

    public void setHouseId(String mCurrentHouseId) {
        house_id = mCurrentHouseId;
    }

    /**
     * Lets callers redraw the dialog rows after list_phone entries change.
     */
    public void freshAdapter(){
        if(adapter_phone !=null){
            adapter_phone.notifyDataSetChanged();
        }
    }

    /**
     * Sends the owner id, house id and protyle_mobile of the tapped entry, then shows the server's
     * call tip; nothing in the list changes until a tip callback runs.
     */
    private void ask_get_real_phone_num(final OwnerContactInfo item, final String house_id) {
        Map map=new HashMap();
        map.put("owner_id", item.customer_id);
        map.put("house_id", house_id);
        map.put("protyle_mobile", item.protyle_mobile);
        WelbeNor.get(new API().getGetHouseOwnerInfo())
                .params(map)
                .execute(new HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(activity) {
                    @Override
                    public void success(Response<StringCommonResponse> response) {
                        try {
                            String data = response.body().getData();
                            // An empty or null data payload ends the call silently, with no tip
                            // and no message.
                            if (data == null || TextUtils.isEmpty(data)) return;
                            final JSONObject object = new JSONObject(data);
                            // need_order equal to 1 switches the confirm button to filing an
                            // order; any other value, including a missing key, takes the follow
                            // path.
                            boolean order = object.optInt("need_order") == 1;
                            ErpTipModel model = Jackson.parse(object.optJSONObject("call_tip"), ErpTipModel.class);
                            // The first callback handles cancel with a toast, the second handles
                            // confirm, and the third runs the write-back and follow launch with no
                            // order check.
                            ErpTipModelKt.showTip(model, activity, order ? "提交工单" : "确定", "取消", () -> {
                                activity.toast_Short("操作取消");
                                return null;
                            }, () -> {
                                // 完成
                                if (order) {
                                    // The order path leaves list_phone untouched, so the entry
                                    // keeps its placeholder.
                                    DataProviderAPI.requestPhoneOrder(activity, item.customer_id, object.optString("rule_id"));
                                } else {
                                    // Every entry with a matching customer_id gets c_phone, and
                                    // position ends as the last matching index, or -1 when none
                                    // match; -1 is still sent as the extra.
                                    int position = -1;
                                    for (int i = 0; i < list_phone.size(); i++) {

                                        if (list_phone.get(i).customer_id.equals(item.customer_id)) {
                                            list_phone.get(i).mobile = object.optString("c_phone");
                                            position = i;
                                        }
                                    }
                                    // Passes the revealed contact details to the follow screen so
                                    // it opens filled in for this owner.
                                    Intent intent = new Intent();
                                    intent.putExtra("position", position);
                                    intent.putExtra("customer_name", object.optString("customer_name"));
                                    intent.putExtra("gender", object.optString("gender"));
                                    intent.putExtra("c_phone", object.optString("c_phone"));
                                    intent.putExtra("follow_status", object.optString("follow_status"));
                                    intent.putExtra("house_id", house_id);
                                    intent.setClass(activity, HouseAddFollowActivity.class);
                                    activity.startActivityForResult(intent, 0x111);
                                }
                                return null;
                            }, () -> {
                                int position = -1;
                                for (int i = 0; i < list_phone.size(); i++) {

                                    if (list_phone.get(i).customer_id.equals(item.customer_id)) {
                                        list_phone.get(i).mobile = object.optString("c_phone");
                                        position = i;
                                    }
                                }
                                Intent intent = new Intent();
                                intent.putExtra("position", position);
                                intent.putExtra("customer_name", object.optString("customer_name"));
                                intent.putExtra("gender", object.optString("gender"));
                                intent.putExtra("c_phone", object.optString("c_phone"));
                                intent.putExtra("follow_status", object.optString("follow_status"));
                                intent.putExtra("house_id", house_id);
                                intent.setClass(activity, HouseAddFollowActivity.class);
                                activity.startActivityForResult(intent, 0x111);
                                return null;
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.enableErrorDialog());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Branches on the clicked view's id; ll_send_to_customer is the share area.
        if (id == R.id.ll_phone) {
            ask_getowner_phone();
            // The request is sent first, then the area is disabled for DELAY ms, so a fast double
            // tap cannot start a second request in that window.
            multiClickFilter(ll_phone);
        } else if (id == R.id.ll_add_follow) {
            // addFollow runs only when canAddFollow calls done, so the follow screen opens only
            // after that check passes.
            HouseDetailUtils.canAddFollow(activity, house_id, new HouseDetailUtils.CallBack() {
                @Override
                public void done() {
                    addFollow();
                }
            });
            multiClickFilter(ll_add_follow);
        } else if (id == R.id.ll_send_to_customer) {// 分享
            // Sharing needs setData to have run; before that the click does nothing.
            if (mHouseBaseData != null) {
                // Builds a space-separated summary that skips empty fields; a sale with district
                // D, area A, price P, layout L and block B gives "D A P L B".
                StringBuilder section1 = new StringBuilder(mHouseBaseData.getDicName());
                section1.append(" ");
                if (!TextUtils.isEmpty(mHouseBaseData.getHouseArea())) {
                    section1.append(mHouseBaseData.getHouseArea());
                    section1.append(" ");
                }
                String path;
                // Any trade type other than "出租", including an empty one, is treated as a sale and
                // uses the sale page path.
                if (!TextUtils.equals("出租", mHouseBaseData.getHouseTradeType())) {
                    if (!TextUtils.isEmpty(mHouseBaseData.getHouseSellQuotedPrice())) {
                        section1.append(mHouseBaseData.getHouseSellQuotedPrice());
                        section1.append(" ");
                    }
                    if (!TextUtils.isEmpty(mHouseBaseData.getHouseApartment())) {
                        section1.append(mHouseBaseData.getHouseApartment());
                        section1.append(" ");
                    }
                    if (!TextUtils.isEmpty(mHouseBaseData.getHouseBlock())) {
                        section1.append(mHouseBaseData.getHouseBlock());
                    }

                    path = "pages/esf/details";
                } else {
                    // Rent price is added only when both the price and its unit are present, and
                    // they are joined with no space between them.
                    if (!TextUtils.isEmpty(mHouseBaseData.getHouseRentPrice()) && !TextUtils.isEmpty(mHouseBaseData.getHouseRentPriceUnit())) {
                        section1.append(mHouseBaseData.getHouseRentPrice());
                        section1.append(mHouseBaseData.getHouseRentPriceUnit());
                        section1.append(" ");
                    }
                    if (!TextUtils.isEmpty(mHouseBaseData.getHouseApartment())) {
                        section1.append(mHouseBaseData.getHouseApartment());
                        section1.append(" ");
                    }
                    if (!TextUtils.isEmpty(mHouseBaseData.getRentType())) {
                        section1.append(mHouseBaseData.getRentType());
                    }

                    path = "pages/zf/details";
                }

                // Adds the house code, the signed-in broker's name and phone, and an origin tag as
                // parameters to the chosen page path.
                String dispatchedPath = Utils.urlAppendParams(path,
                        "hs_code=" + mHouseBaseData.getHouseCode(),
                        "broker_name=" + Account.getName(),
                        "broker_phone=" + Account.getPhone(),
                        "origin=app-android-zyzx-wxapp");
                ShareInfo mShareInfo = new ShareInfo(mHouseBaseData.getShareTitle(),
                        mHouseBaseData.getShareDesc(),
                        mHouseBaseData.getShareLink(),
                        TextUtils.isEmpty(mShareImgUrl)?"":mShareImgUrl,
                        mHouseBaseData.getSmsShareTitle(),
                        true,
                        section1.toString(),
                        dispatchedPath
                        );
                ShareUtils.showHouseShare(activity, mShareInfo);
            }
        }

    }
    /**
     * Disables the view at once and re-enables it DELAY ms later through the shared handler.
     */
    private void multiClickFilter(final View view) {
        view.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DELAY);
    }

    /**
     * Opens the follow screen with only the house id, unlike the prefilled launch after a number
     * is revealed.
     */
    private void addFollow(){
        Intent intent = new Intent();
        intent.putExtra("house_id",house_id);
        intent.setClass(activity, HouseAddFollowActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_ADDFOLOW);
    }
    /**
     * Sends the user id and house id, shows the waiting dialog, and on response rebuilds
     * list_phone and opens a fresh contact dialog each time.
     */
    private void ask_getowner_phone() {

        Map<String, String> maps = new HashMap<>();
        maps.put("u_id", Account.getUserId());
        maps.put("house_id", house_id);
        showWaitingDialog();
        Network.request(new API().getGetHouseOwnerPhone(), maps, new Callback() {
            @Override
            public void onResponse(JSONObject json_out, Map<String, String> map_out, VolleyError error) {
                // When the activity is no longer valid, the callback returns before the waiting
                // dialog is dismissed.
                if (!ExtActivityKt.isValid(activity)) {
                    return;
                }
                dismissWaitingDialog();
                // A null response leaves the dialog dismissed and list_phone as it was; any
                // non-null response clears the list first.
                if(json_out != null){
                    list_phone.clear();
                    try {
                        JSONArray jsonArray = json_out.getJSONArray("data");
                        // With an empty data array the list stays cleared and notifyDataSetChanged
                        // is skipped, but the contact dialog is still shown.
                        if(jsonArray.length()>0 ){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                OwnerContactInfo info = new OwnerContactInfo();
                                // getString throws when a required key is missing, which jumps to
                                // the empty JSONException handler and skips the dialog.
                                info.customer_name = jsonObject.getString("customer_name");
                                // mobile holds the placeholder until a number is revealed; the
                                // masked value from the server goes into mobile_phone instead.
                                info.mobile = "查看号码";
                                info.mobile_phone = jsonObject.getString("mobile");
                                info.protyle_mobile = jsonObject.getString("protyle_mobile");
                                info.customer_id = jsonObject.getString("customer_id");
                                info.customerTypeName = jsonObject.optString("customer_type_text");
                                info.customerType = jsonObject.optString("customer_type");
                                info.createdAt = jsonObject.optLong("created_at", 0L);
                                info.comments = jsonObject.optString("comments", "");
                                info.stereoOwnerStatus = jsonObject.optInt("stereo_owner_status", 1);
                                // Only the integer 1 sets the warning; a missing key defaults to
                                // 0.
                                info.warning_mobile_status = 1 == jsonObject.optInt("warning_mobile_status", 0);

                                list_phone.add(info);

                            }
                            adapter_phone.notifyDataSetChanged();
                        }
                        final AlertDialog mDialog = new AlertDialog.Builder(activity).setView(View.inflate(activity,R.layout.myhouse_detail_phone_alter,null)).create();
                        try {
                            Window win = mDialog.getWindow();
                            if (win != null) {
                                // The default window background is replaced with an empty
                                // BitmapDrawable, and any failure here is ignored so the dialog
                                // still opens.
                                win.setBackgroundDrawable(new BitmapDrawable());
                            }
                        } catch (Exception ignored) {
                        }
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.show();
                        // The list is looked up after show because the dialog's content view is
                        // set up when it is first shown.
                        ListView listView = (ListView) mDialog.findViewById(R.id.lv_myhouse_detail_phone_alter);
                        listView.setAdapter(adapter_phone);
                        // More than four contacts cap the list at 280dp; four or fewer keep the
                        // layout's own height.
                        if (list_phone.size()>4){
                            listView.getLayoutParams().height = Utils.dp2px(280);
                        }
                        listView.requestLayout();
                    } catch (JSONException e) {
                    }
                }

            }
        });
    }

    /**
     * 生成并缓存等待对话框
     * @return Dialog
     */
    public Dialog ensureWaitingDialog() {
        // Returns the cached dialog if one exists; otherwise it returns null while the activity is
        // not valid and creates nothing.
        if (mWaitingDialog != null) return mWaitingDialog;
        if (!ExtActivityKt.isValid(activity)) return null;
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(activity);
        }
        return mWaitingDialog;
    }
    /**
     * 显示等待对话框
     * @return Dialog
     */
    public Dialog showWaitingDialog() {
        // Calls ensureWaitingDialog only for its side effect and opens the field, so when the
        // activity is not valid and no dialog exists yet, null goes to open.
        ensureWaitingDialog();
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    /**
     * 消除等待对话框
     *
     */
    public void dismissWaitingDialog() {
        // Closes whatever dialog is cached; it may be null when none was ever created.
        ExtDialogKt.close(mWaitingDialog);
    }
    @Override
    protected int setModelViewId() {
        // Layout id returned to BaseModule for the module view that the constructor searches.
        return R.layout.module_house_detail_bottom_contact;
    }

    /**
     * Receives the house id and the tapped contact when a row or its call icon is clicked.
     */
    public interface ICallActionEvent {
        void onChooseCall(String houseId, OwnerContactInfo contact);
    }


    /**
     * Overwrites house_id as well, so calling setHouseId afterwards decides which id requests use;
     * houseDataInfo must not be null.
     */
    public void setData(HouseDataInfo houseDataInfo){
        Logs.logW("setData: " + houseDataInfo);
        mHouseBaseData = houseDataInfo;
        house_id = houseDataInfo.getHouseId();
    }

    /**
     * Stored for the share card; null or empty is sent as an empty string.
     */
    public void setShareImgUrl(String shareImgUrl) {
        mShareImgUrl = shareImgUrl;
    }
}
