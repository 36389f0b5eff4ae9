/*
 * Builds the house-detail section of a broker screen from a HouseDataInfo, a recommendation list
 * and a follow-up list, by inflating small row layouts and appending them to three LinearLayout
 * containers found in the module view. setBaseData clears the base container and picks one of four
 * fill routines by the house's use text: store, office, garage or parking, or anything else as
 * residential. Each routine appends an option strip, price rows, label/value rows separated by
 * line and space views, and owner, look-house and feedback rows in a fixed order. Option buttons
 * and row taps start other activities or send HTTP requests. A successful claim change updates the
 * claim flag on the same data object and calls setBaseData again to rebuild the section. On
 * non-null input, setRecommendData and setFollowData each clear and refill only their own
 * container, so the three setters can be called independently and repeatedly.
 */
package com.lorlania.broker.module.housedetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.ExtTextViewKt;
import com.ixbevan.ExtTimeKt;
import com.lorlania.broker.activities.houseresource.ApplyForHuapanActivity;
import com.lorlania.broker.activities.houseresource.FollowListActivity;
import com.lorlania.broker.activities.houseresource.HouseKeyDetailActivity;
import com.lorlania.broker.activities.houseresource.detail.IHouseDetailEvent;
import com.lorlania.broker.activities.houseresource.detail.model.HouseFeedbackInfo;
import com.lorlania.broker.activities.houseresource.detail.model.HouseFollowInfo;
import com.lorlania.broker.activities.houseresource.detail.model.HouseRecommendInfo;
import com.lorlania.broker.activities.houseresource.feedback.HouseFeedbackListAct;
import com.lorlania.broker.activities.houseresource.owner.ChangeSourceOwnerAct;
import com.lorlania.broker.adapter.HouseOptionsAdapter;
import com.lorlania.broker.bean.HouseOptionInfo;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.cons.FXWHouseType;
import com.lorlania.data.Jackson;
import com.lorlania.erp.model.ErpTipModel;
import com.lorlania.erp.model.ErpTipModelKt;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.exception.ServerResponseError;
import com.welbenor.model.CommonResponse;
import com.welbenor.model.StringCommonResponse;
import com.kotlin.ExtAny;
import com.umeng.analytics.MobclickAgent;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.welbenor.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Each setter rebuilds its container's rows from the arguments it is given rather than updating
 * existing views, so the module keeps no copy of the displayed data between calls.
 */
public class HouseDetailInfoModule  extends BaseModule {
    /**
     * Used as the Context for every View.inflate call and for starting the follow, owner, feedback
     * and key-detail activities. Its startActivityForResult delivers the follow-list result back
     * to this activity.
     */
    private final Activity activity;
    /**
     * House id passed to the constructor. The intents started from rows (follow list, owner
     * change, feedback, key detail) carry this value, while option-strip actions read
     * data.getHouseId() from the object passed to setBaseData instead.
     */
    private final String house_id;
    /**
     * Weak reference to the hosting screen's event interface. The upload-video option calls
     * editHouseVideo through it, and a successful claim change rebuilds the section only while
     * both the reference and its target are non-null.
     */
    public WeakReference<IHouseDetailEvent> mHouseDetailEvent;

    /**
     * Container for the house facts. All row helpers other than addReason, addFollowCount and
     * addFollow append here, so its child order is the call order inside the set*Data routines.
     */
    private final LinearLayout mBaseContent;
    /**
     * Filled only by setRecommendData, through addReason and one trailing addSpace.
     */
    private final LinearLayout mRecommendContent;
    /**
     * Filled only by setFollowData, with a count header followed by up to two follow-up rows.
     */
    private final LinearLayout mFollowContent;

    /**
     * The three containers are looked up once here from getModuleView(), so the module layout must
     * contain base_content, recommend_content and follow_content, or the later removeAllViews
     * calls throw a NullPointerException.
     */
    public HouseDetailInfoModule(Activity context, String house_id, WeakReference<IHouseDetailEvent> mHouseDetailEvent) {
        this.activity = context;
        this.house_id = house_id;
        this.mHouseDetailEvent = mHouseDetailEvent;

        mBaseContent = (LinearLayout) getModuleView().findViewById(R.id.base_content);
        mRecommendContent = (LinearLayout) getModuleView().findViewById(R.id.recommend_content);
        mFollowContent = (LinearLayout) getModuleView().findViewById(R.id.follow_content);
    }

    @Override
    protected int setModelViewId() {
        // Layout resource returned to BaseModule through this override; it is the layout expected
        // to hold the three container ids used in the constructor.
        return R.layout.module_house_detailinfo;
    }

    /**
     * Clearing comes first so that a null data argument leaves the base section empty, and so that
     * the rebuild after a claim change does not duplicate rows.
     */
    public void setBaseData(HouseDataInfo data) {
        mBaseContent.removeAllViews();

        if (data == null) {
            return;
        }
        // The checks run in this order and use contains, so a use text holding both "商铺" and "写字楼"
        // renders as a store. A null use, or one matching none of the store, office, garage ("车库")
        // or parking ("车位") keywords, falls to the residential layout.
        String hs_use = data.getHouseUse();
        if (hs_use != null && hs_use.contains("商铺")) {
            setStoreData(data);
        } else if (hs_use != null && hs_use.contains("写字楼")) {
            setOfficeBuildingData(data);
        } else if (hs_use != null && (hs_use.contains("车库") || hs_use.contains("车位"))) {
            setGarageData(data);
        } else {
            setHouseData(data);
        }
    }

    /**
     * A null list returns before clearing, so the rows from the previous call stay. An empty list
     * clears the container and adds nothing, not even the spacer.
     */
    public void setRecommendData(ArrayList<HouseRecommendInfo.Data.RecommendInfo> recommend) {
        if (recommend == null) {
            return;
        }

        mRecommendContent.removeAllViews();
        if (recommend.size() > 0) {
            // All recommendations go into one inflated block, followed by a single spacer.
            addReason(recommend);
            addSpace(mRecommendContent);
        }
    }

    /**
     * follow_total_count is only displayed in the header, wrapped in parentheses. It is not
     * compared with the list size, so the header can show a larger total than the rows below it.
     */
    public void setFollowData(ArrayList<HouseFollowInfo.Data.Item> follow,String follow_total_count) {
        if (follow == null) {
            return;
        }
        mFollowContent.removeAllViews();
        if (follow.size() > 0) {
            addFollowCount(follow_total_count);
            // Shows at most the first two items. A list of 5 gives the header plus rows for
            // indexes 0 and 1; a list of 1 gives the header plus one row. The full list is reached
            // through the header's click.
            int count = 2;
            if(follow.size() <= 2){
                count = follow.size();
            }
            for (int index = 0; index < count; index++) {
                addFollow(follow.get(index));
            }
        }
    }

    /**
     * Each recommendation becomes one child row inside the block's ll_content, in list order. The
     * description reads "推荐人:" then the referee name, the identity in parentheses and the time:
     * name A, identity B and time T give "推荐人:A(B) T".
     */
    private void addReason(List<HouseRecommendInfo.Data.RecommendInfo> recommend){
        View reasonRoot = View.inflate(activity, R.layout.house_detail_item_reson, null);
        LinearLayout ll_content = (LinearLayout) reasonRoot.findViewById(R.id.ll_content);
        for (int index = 0; index < recommend.size(); index++){
            HouseRecommendInfo.Data.RecommendInfo recommendInfo = recommend.get(index);
            View item = View.inflate(activity, R.layout.house_detail_item_reson_item, null);
            TextView tv_title = (TextView) item.findViewById(com.norvodor.imsdk.R.id.tv_title);
            TextView tv_desc = (TextView) item.findViewById(R.id.tv_desc);
            tv_title.setText(recommendInfo.getRecommendReason());
            tv_desc.setText(String.format("推荐人:%s(%s) %s",recommendInfo.getRefereeName(),recommendInfo.getRefereeIdentity(),recommendInfo.getRefereeTime()));
            ll_content.addView(item);
        }
        mRecommendContent.addView(reasonRoot);
    }

    /**
     * Tapping anywhere on the header opens FollowListActivity for this module's house_id. The
     * result comes back to the hosting activity under request code 273.
     */
    private void addFollowCount(String follow_total_count){
        View itemRoot = View.inflate(activity, R.layout.house_detail_item_follow_count, null);
        TextView tv_myhouse_detail_follow_count = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_count);
        tv_myhouse_detail_follow_count.setText("(" + follow_total_count + ")");
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FollowListActivity.class);
                intent.putExtra("house_id", house_id);
                activity.startActivityForResult(intent, 273);
            }
        });
        mFollowContent.addView(itemRoot);
    }

    /**
     * Copies five fields of one follow-up entry (time, type, department, staff name, content) into
     * the row's text views and appends the row after the header.
     */
    private void addFollow(HouseFollowInfo.Data.Item item){
        View itemRoot = View.inflate(activity, R.layout.house_detail_item_follow, null);
        TextView tv_myhouse_detail_follow_time = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_time);
        TextView tv_myhouse_detail_follow_type = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_type);
        TextView tv_myhouse_detail_follow_department = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_department);
        TextView tv_myhouse_detail_follow_staff = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_staff);
        TextView tv_myhouse_detail_follow_note = (TextView) itemRoot.findViewById(R.id.tv_myhouse_detail_follow_note);

        tv_myhouse_detail_follow_time.setText(item.getTime());
        tv_myhouse_detail_follow_type.setText(item.getType());
        tv_myhouse_detail_follow_department.setText(item.getDepartment());
        tv_myhouse_detail_follow_staff.setText(item.getName());
        tv_myhouse_detail_follow_note.setText(item.getContent());
        mFollowContent.addView(itemRoot);
    }

    /**
     * 填充住宅，公寓的数据
     *
     * @param data
     */
    private void setHouseData(final HouseDataInfo data) {
        // Residential and apartment layout: option strip, price rows, then label/value rows. The
        // row order here is the on-screen order, and each addLine or addSpace between rows is a
        // visible separator, so moving a row means moving its separator with it.
        addOptions(data);
        addSpace(mBaseContent);
        addPriceItem(data);
        addSpace(mBaseContent);
        // Only the residential layout shows 户型 (room layout), as a single full-width row.
        addOneItem("户型：",
                data.getHouseApartment());
        addLine(mBaseContent);
        addTwoItem("面积：", data.getHouseArea(), "楼层：",
                data.getHouseFloor());
        addLine(mBaseContent);
        addTwoItem("交易：", data.getHouseTradeType(), "用途：",
                data.getHouseUse());
        addLine(mBaseContent);
        addTwoItem("现状：",
                data.getHouseNowState(), "来源：",
                data.getHouseSource());
        addLine(mBaseContent);
        addTwoItem("产权：", data.getHouseProperty(), "年代：",
                data.getHouseAge());
        addLine(mBaseContent);
        addTwoItem("产证：", data.getPropertyCertificate(),
                "盘型：",
                data.getDicType());
        addLine(mBaseContent);
        addTwoItem("类型：", data.getHouseBuildType(),
                "装修：",
                data.getHouseDecorate());
        addLine(mBaseContent);
        addTwoItem("唯一：", data.isOnly(),
                "年限：",
                data.getHouseYears());
        addLine(mBaseContent);
        String eslc = data.getEstateLandCertStatus();

        // Certificate status: "1" shows 双证不全 (certificates incomplete), "2" shows 双证在手 (both in
        // hand), and null or any other value shows an empty cell.
        String brieCert = TextUtils.equals("1", eslc)?"双证不全":TextUtils.equals("2", eslc)?"双证在手":"";
        // Only the exact string "1" counts as fast sale; null, "0" or anything else shows 否.
        String fastSale = TextUtils.equals("1", data.isFastSale()) ?
                "是" :
                "否";
        addTwoItem("双证：", brieCert,
                "速销：", fastSale);


        // Label for the 真房 cell: status 1 is not verified, 2 pending review, 3 verified, 4 failed.
        // A null status or any other number leaves the label empty, because the switch has no
        // default.
        String realLabel = "";
        if (data.getStereo_hs_status() != null) {
            switch (data.getStereo_hs_status()) {
                case 1:
                    realLabel = "未认证";
                    break;
                case 2:
                    realLabel = "待审核";
                    break;
                case 3:
                    realLabel = "认证通过";
                    break;
                case 4:
                    realLabel = "认证失败";
                    break;
            }
        }
        addLine(mBaseContent);
        addTwoItem("朝向：",
                data.getOrientation(), "真房：",
                realLabel);
        addLine(mBaseContent);
        // The authorization time is formatted with the pattern yyyy/MM/dd HH:mm:ss before display.
        addOneItem("委托时间：",
                ExtTimeKt.formatDate(data.getHouseAuthDate(),"yyyy/MM/dd HH:mm:ss"));
        addSpace(mBaseContent);
        // The look-house row follows a spacer, starting the viewing and ownership group.
        addLookHsWayItem("看房方式：", data);
        addLine(mBaseContent);
        addOneLineFeedItem("说明：", data.getHouseLookInstruction());
        addSpace(mBaseContent);
        // The 归属人 row opens ChangeSourceOwnerAct with both this module's house_id and the whole
        // data object. The object travels as an intent extra, so HouseDataInfo has to be
        // Serializable or Parcelable.
        addActionItem("归属人", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2ChangeSourceOwner(data);
            }
        });
        addLine(mBaseContent);
        // Shows the maintainer name and department separated by two spaces; the mobile number only
        // decides whether the row can place a call.
        addOwnerItem("房源维护人：",
                data.getChargeEmpName() + "  " + data.getChargeEmpDeptName(),
                data.getChargeEmpMobile());
        // The second-owner row appears only when a second owner name is present; its department
        // and phone are not checked on their own.
        if(!TextUtils.isEmpty(data.getChargeSecondEmpName())){
            addLine(mBaseContent);
            addOwnerItem("第二归属人：",
                    data.getChargeSecondEmpName() + "  " + data.getChargeSecondEmpDeptName(),
                    data.getChargeSecondEmpMobile());
        }
        addSpace(mBaseContent);
        addOneLineFeedItem("家具：",
                data.getHouseFurniture());
        addLine(mBaseContent);
        addOneLineFeedItem("家电：",
                data.getHouseAppliances());
        addLine(mBaseContent);
        addOneLineFeedItem("备注：",
                data.getHouseRemark());

        addSpace(mBaseContent);
        // Feedback action row that opens the feedback list. The latest feedback entry, when the
        // data carries one, is rendered directly beneath it.
        addActionItem("反馈", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Feedback();
            }
        });

        // The feedback card and the line above it are added only when the data holds a feedback
        // object.
        if (data.getHsFeedbackInfo()!=null) {
            addLine(mBaseContent);
            addFeedbackItem(data.getHsFeedbackInfo());
        }
        addSpace(mBaseContent);
    }

    /**
     * Starts a plain activity with no result requested, so nothing in this module reacts to an
     * owner change made there.
     */
    private void jump2ChangeSourceOwner(HouseDataInfo info){
        Intent intent = new Intent(activity, ChangeSourceOwnerAct.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("HOUSE_DATA", info);
        activity.startActivity(intent);
    }

    /**
     * Feedback card: the time is formatted as yyyy/MM/dd HH:mm:ss, and label/value pairs for the
     * submitter, category and handling status are passed to textNoNull as arrays. The content pair
     * is first joined by ExtAny.getAppendStr and then given to ellipsizeString.
     */
    private void addFeedbackItem(HouseFeedbackInfo it) {
        View root = View.inflate(activity, R.layout.item_feedback,null);
        TextView tv1 = root.findViewById(R.id.txt_time);
        TextView tv2 = root.findViewById(R.id.txt_name);
        TextView tv3 = root.findViewById(R.id.txt_type);
        TextView tv4 = root.findViewById(R.id.txt_result);
        TextView tv5 = root.findViewById(R.id.txt_content);
        ExtTextViewKt.textNoNull(tv1, new Object[]{ExtTimeKt.formatDate(it.getHsFeedbackAt(),"yyyy/MM/dd HH:mm:ss")});
        ExtTextViewKt.textNoNull(tv2, new Object[]{"反馈人" ,it.getFeedbackName()});
        ExtTextViewKt.textNoNull(tv3, new Object[]{"反馈类型",it.getHsFeedbackCateName()});
        ExtTextViewKt.textNoNull(tv4, new Object[]{"处理结果",it.getHsFeedbackStatusName()});
        Object[] arr = new Object[]{"反馈内容",it.getHsFeedbackContent()};
        ExtTextViewKt.ellipsizeString(tv5, ExtAny.getAppendStr(arr));
        mBaseContent.addView(root);
    }

    /**
     * isshow only toggles the arrow icon, and the row is clickable only when a listener is given.
     * Every caller in this module passes true and a listener.
     */
    private void addActionItem(String title, boolean isshow, View.OnClickListener onClickListener) {
        View itemRoot = View.inflate(activity, R.layout.item_action_view, null);
        TextView txt_title = itemRoot.findViewById(R.id.txt_title);
        txt_title.setText(title);
        View ig_arrow = itemRoot.findViewById(R.id.img_arrow);
        ig_arrow.setVisibility(isshow ? View.VISIBLE:View.GONE);
        if (onClickListener != null) {
            itemRoot.setOnClickListener(onClickListener);
        }
        mBaseContent.addView(itemRoot);
    }

    /**
     * Picks price rows by exact trade type. "租售" (rent and sale) shows the sale price, an optional
     * quoted price and the rent price; "出租" (rent) shows only the rent price; "出售" (sale) shows
     * the sale price and an optional quoted price. Any other value, including null, adds no price
     * rows. The sale row's second cell holds the unit price in parentheses, or nothing.
     */
    private void addPriceItem(HouseDataInfo data) {
        if (TextUtils.equals(data.getHouseTradeType(), "租售")) {

            // 售
            String hs_sell_price = data.getHouseSellPrice();
            // 租
            String hs_rent_price = data.getHouseRentPrice();
            //售
            addTwoItemForPriceTrade(data,"", "售价：", hs_sell_price, "",
                    !TextUtils.isEmpty(data.getHouseSellUnitPrice())?
                            String.format("(%s)",data.getHouseSellUnitPrice())
                            :"",
                    new TwoItmStyle("#ff5555", 20f, "#212325", 15f),"复制房源信息给客户");
            addLine(mBaseContent);

            // The quoted-price row appears only when that field is non-empty, and it never gets
            // the copy button.
            String hs_sell_quoted_price = data.getHouseSellQuotedPrice();
            if(!TextUtils.isEmpty(hs_sell_quoted_price)) {
                addTwoItemForPriceTrade(data,"", "报价：", hs_sell_quoted_price, "",
                        "",
                        new TwoItmStyle("#ff5555", 20f, "#212325", 15f),null);
                addLine(mBaseContent);
            }

            // Builds the rent suffix from two rent-type fields. With "A" and "B" the result is "(A
            // B)", with only "B" it is "(B)", with only "A" it is "(A)", and with neither it stays
            // empty, so no parentheses appear.
            StringBuilder sb = new StringBuilder();
            if(!TextUtils.isEmpty(data.getHouseRentType())) {
                sb.append("(");
                sb.append(data.getHouseRentType());
            }
            String rentType = data.getRentType();

            if(!TextUtils.isEmpty(rentType)){
                if(sb.length()>0){
                    sb.append(" ");
                }else{
                    sb.append("(");
                }
                sb.append(rentType);
            }
            // The closing parenthesis is added only when one was opened; TextUtils.isEmpty accepts
            // the StringBuilder as a CharSequence.
            if(!TextUtils.isEmpty(sb)) {
                sb.append(")");
            }

            // In the 租售 case the rent row passes null as copyText, so the copy button appears
            // once, on the sale row. The rent unit fills the separate unit view.
            addTwoItemForPriceTrade(data, data.getHouseRentPriceUnit(), "租价：", hs_rent_price, "",
                    sb.toString(),
                    new TwoItmStyle("#ff5555", 20f, "#212325", 15f),null);

            addLine(mBaseContent);
        } else if (TextUtils.equals(data.getHouseTradeType(), "出租")) {
            // 租
            String hs_rent_price = data.getHouseRentPrice();

            // Same suffix rule as in the 租售 branch above.
            StringBuilder sb = new StringBuilder();
            if(!TextUtils.isEmpty(data.getHouseRentType())) {
                sb.append("(");
                sb.append(data.getHouseRentType());
            }

            String rentType = data.getRentType();

            if(!TextUtils.isEmpty(rentType)){
                if(sb.length()>0){
                    sb.append(" ");
                }else{
                    sb.append("(");
                }
                sb.append(rentType);
            }
            if(!TextUtils.isEmpty(sb)) {
                sb.append(")");
            }

            // For rent-only houses, the rent row carries the copy button.
            addTwoItemForPriceTrade(data, data.getHouseRentPriceUnit(),"租价：", hs_rent_price, "",
                    sb.toString(),
                    new TwoItmStyle("#ff5555", 20f, "#212325", 15f),"复制房源信息给客户");
            addLine(mBaseContent);
        } else if (TextUtils.equals(data.getHouseTradeType(), "出售")) {
            // 售
            String hs_sell_price = data.getHouseSellPrice();
            //售
            addTwoItemForPriceTrade(data,"", "售价：", hs_sell_price, "",
                    !TextUtils.isEmpty(data.getHouseSellUnitPrice())?
                            String.format("(%s)",data.getHouseSellUnitPrice())
                            :"",
                    new TwoItmStyle("#ff5555", 20f, "#212325", 15f),"复制房源信息给客户");
            addLine(mBaseContent);

            // As in the 租售 branch, the quoted-price row is optional and has no copy button.
            String hs_sell_quoted_price = data.getHouseSellQuotedPrice();
            if(!TextUtils.isEmpty(hs_sell_quoted_price)) {
                addTwoItemForPriceTrade(data,"", "报价：", hs_sell_quoted_price, "",
                        "",
                        new TwoItmStyle("#ff5555", 20f, "#212325", 15f),null);
                addLine(mBaseContent);
            }

        }
    }

    /**
     * Builds the horizontal option strip. Options are appended in a fixed order: claim, review,
     * upload video, then the optional 划盘 request. Each HouseOptionInfo carries an icon, a label
     * and a Function2 action that receives the activity and the same data object.
     */
    private void addOptions(final HouseDataInfo data) {
        if(data == null){
            return;
        }
        View root = View.inflate(activity, R.layout.layout_hs_detail_options, null);

        RecyclerView rv_options = (RecyclerView) root.findViewById(R.id.rv_options);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_options.setLayoutManager(manager2);

        // The click listener indexes this same list by adapter position, so it must stay in the
        // adapter's order and must not change after binding.
        final ArrayList<HouseOptionInfo> datas = new ArrayList<>();

        claimOption(data, datas);
        commendOption(data, datas);
        upVideoOption(data, datas);
        huapanOption(data, datas);

        HouseOptionsAdapter adapter = new HouseOptionsAdapter(datas);
        adapter.bindToRecyclerView(rv_options);
        // Runs the tapped option's action with the activity and the data captured when the strip
        // was built. A null option or action is skipped, and exceptions from the lookup or the
        // action are caught and ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            try {
                HouseOptionInfo hoi = datas.get(position);
                if(hoi != null){
                    Function2<Context, HouseDataInfo, Object> action = hoi.getOptionAction();
                    if(action != null){
                        action.invoke(activity,data);
                    }
                }
            }catch (Exception e){}
        });

        // The strip is the first child of the base container in every layout, because each
        // set*Data routine calls addOptions first.
        mBaseContent.addView(root);
    }

    /**
     * 点评
     * @param data
     * @param datas
     */
    private void commendOption(HouseDataInfo data, ArrayList<HouseOptionInfo> datas) {
        // Two review options exist, one per house type (Second for sale, Rent for rent). The
        // branches below add the sale one for "出售", the rent one for "出租", and both for "租售" with
        // sale first.
        HouseOptionInfo optionCommend_0 = new HouseOptionInfo(R.drawable.icon_commend, "写售房房评", (context, data1) -> {
            checkCommend(FXWHouseType.Second, data1);
            return null;
        });
        HouseOptionInfo optionCommend_1 = new HouseOptionInfo(R.drawable.icon_commend, "写租房房评", (context, data1) -> {
            checkCommend(FXWHouseType.Rent, data1);
            return null;
        });
        if (TextUtils.equals("租售", data.getHouseTradeType())) {
            datas.add(optionCommend_0);
            datas.add(optionCommend_1);
        } else if (TextUtils.equals("出租", data.getHouseTradeType())) {
            datas.add(optionCommend_1);
        } else if (TextUtils.equals("出售", data.getHouseTradeType())) {
            datas.add(optionCommend_0);
        }
    }

    /**
     * 点评 前置校验
     */
    private void checkCommend(FXWHouseType houseType, HouseDataInfo data) {
        // Asks the server whether a review may be written for this house and type. The editor
        // opens only from the success callback, so a refused check leaves the user on this screen.
        HttpParams params = new HttpParams();
        params.put("house_type", houseType.typeId);
        params.put("target_id", data.getHouseId());
        WelbeNor.<StringCommonResponse>get(new API().getHsCheckCommendAuth())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<StringCommonResponse,GetRequest<StringCommonResponse>>(activity){
                    @Override
                    public void success(Response<StringCommonResponse> response) {
                        // Reached only after the permission check succeeds, with the same type and
                        // data that were checked.
                        editCommend(houseType, data);
                    }
                }.enableErrorDialog());
    }

    /**
     * 编辑点评
     * @param houseType
     * @param data
     */
    private void editCommend(FXWHouseType houseType, HouseDataInfo data) {

        // Review title parts in order: house title, trade type, house state. joinToString uses a
        // single space, no prefix or postfix and no limit (-1), so title T, trade 出售 and state S
        // give "T 出售 S".
        List<String> title = new ArrayList<String>(){
            {
                add(data.getHouseTitle());
                add(data.getHouseTradeType());
                add(data.getHouseState());
            }
        };

        String s = CollectionsKt.joinToString(title, " ", "", "", -1, "...", null);

        // Only the Second and Rent types open an editor. FXWHouseType.request builds the editor
        // request with the house id and the joined title and opens it from the activity.
        if (FXWHouseType.Second == houseType || FXWHouseType.Rent == houseType) {
            FXWHouseType.request(houseType)
                    .setTargetId(data.getHouseId())
                    .setTitle(s)
                    .open(activity);
        }
    }

    /**
     * 划盘申请
     * @param data
     * @param datas
     */
    private void huapanOption(HouseDataInfo data, ArrayList<HouseOptionInfo> datas) {
        // The 划盘 application option appears only when isCanHuapan is exactly "1". It starts
        // ApplyForHuapanActivity from the context handed to the action, with the data's house id.
        if (TextUtils.equals("1", data.isCanHuapan())) {
            HouseOptionInfo option = new HouseOptionInfo(R.drawable.icon_huapan, "申请划盘", (context, data1) -> {
                Intent intent = new Intent(context, ApplyForHuapanActivity.class);
                intent.putExtra("house_id", data1.getHouseId());
                context.startActivity(intent);
                return null;
            });
            datas.add(option);
        }
    }

    /**
     * 上传房源视频
     * @param data
     * @param datas
     */
    private void upVideoOption(HouseDataInfo data, ArrayList<HouseOptionInfo> datas) {
        // The upload-video option is added for every house; its action hands the work to the
        // hosting screen through editHouseVideo on the weak reference.
        HouseOptionInfo optionSaleClaim = new HouseOptionInfo(R.drawable.icon_up_video, "上传视频", (context, data1) -> {
            mHouseDetailEvent.get().editHouseVideo();
            return null;
        });
        datas.add(optionSaleClaim);
    }

    /**
     * 房源认领
     * @param data
     * @param datas
     */
    private void claimOption(HouseDataInfo data, ArrayList<HouseOptionInfo> datas) {
        // The label reflects the sale-claim flag at build time. The action reads the flag again
        // from data1 at tap time, sending "0" to cancel when it is true and "1" to claim
        // otherwise; only a flag equal to Boolean.TRUE counts as claimed.
        HouseOptionInfo optionSaleClaim = new HouseOptionInfo(R.drawable.icon_claim,
                Boolean.TRUE == data.isSaleClaim() ? "取消售房认领" : "售房认领",
                (context, data1) -> {
                    if (Boolean.TRUE == data1.isSaleClaim()) {
                        changeClaimState(FXWHouseType.Second, "0", data1);
                    } else {
                        changeClaimState(FXWHouseType.Second, "1", data1);
                    }
                    return null;
                });
        // Rent-claim option built the same way, against the rent-claim flag and the Rent house
        // type.
        HouseOptionInfo optionRentClaim = new HouseOptionInfo(R.drawable.icon_claim,
                Boolean.TRUE == data.isRentClaim() ? "取消租房认领" : "租房认领",
                (context, data1) -> {
                    if (Boolean.TRUE == data1.isRentClaim()) {
                        changeClaimState(FXWHouseType.Rent, "0", data1);
                    } else {
                        changeClaimState(FXWHouseType.Rent, "1", data1);
                    }
                    return null;
                });
        // Claim options follow the same trade-type rule as the review options, but for "租售" the
        // rent option comes first.
        if (TextUtils.equals("租售", data.getHouseTradeType())) {
            datas.add(optionRentClaim);
            datas.add(optionSaleClaim);
        } else if (TextUtils.equals("出租", data.getHouseTradeType())) {
            datas.add(optionRentClaim);
        } else if (TextUtils.equals("出售", data.getHouseTradeType())) {
            datas.add(optionSaleClaim);
        }
    }

    /**
     * Sends, as a POST, claim_state "1" to claim or "0" to cancel, together with the house type id
     * and the target house id.
     */
    private void changeClaimState(FXWHouseType houseType, String state, HouseDataInfo data1) {
        HttpParams params = new HttpParams();
        params.put("house_type", houseType.typeId);
        params.put("target_id", data1.getHouseId());
        params.put("claim_state", state);
        WelbeNor.<StringCommonResponse>post(new API().getHsChangeClaimState())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<StringCommonResponse,PostRequest<StringCommonResponse>>(activity){

                    @Override
                    public void success(Response<StringCommonResponse> response) {
                        // The toast reads "取消认领成功" after cancelling and "认领成功" after claiming.
                        toastShort(("0".equals(state)?"取消":"") + "认领成功");
                        // The local flag is updated and the section rebuilt only while the hosting
                        // screen is still referenced. setBaseData then recreates the option strip,
                        // so its label flips between claim and cancel.
                        if(mHouseDetailEvent != null && mHouseDetailEvent.get() != null) {
                            if (FXWHouseType.Second == houseType) {
                                data1.setSaleClaim("1".equals(state));
                            }else if(FXWHouseType.Rent == houseType){
                                data1.setRentClaim("1".equals(state));
                            }
                            setBaseData(data1);
                        }
                    }

                    @Override
                    public void error(Response<StringCommonResponse> response) {
                        // After the default error handling, a ServerResponseError whose response
                        // carries a data payload has that payload's toString parsed as JSON into
                        // ErpTipModel and shown as a tip over the activity. Other failures get
                        // nothing more here, and exceptions from parsing are dropped.
                        super.error(response);
                        try{
                            Throwable exception = response.getException();
                            if(exception instanceof ServerResponseError){
                                ServerResponseError rer = (ServerResponseError) exception;
                                CommonResponse cr = rer.getCommonResponse();
                                if(cr != null) {
                                    Object data = cr.getData();
                                    if(data != null) {
                                        ErpTipModel erpTip = Jackson.parse(data.toString(), ErpTipModel.class);
                                        ErpTipModelKt.showTip(erpTip, activity);
                                    }
                                }
                            }
                        }catch (Exception e){}
                    }

                }.disableErrorTip());
    }

    /**
     * 填充车库，车位的数据
     *
     * @param data
     */
    private void setGarageData(final HouseDataInfo data) {
        // Garage and parking layout. It uses the same option strip and price rows as the others,
        // with no room-layout, decoration or uniqueness rows. It shows length, width and location
        // instead, and 备注 comes right after the authorization time rather than near the end.
        addOptions(data);
        addSpace(mBaseContent);
        addPriceItem(data);
        addSpace(mBaseContent);
        addTwoItem("面积：", data.getHouseArea(), "楼层：",
                data.getHouseFloor());
        addLine(mBaseContent);
        addTwoItem("交易：", data.getHouseTradeType(), "用途：",
                data.getHouseUse());
        addLine(mBaseContent);
        addTwoItem("现状：",
                data.getHouseNowState(), "来源：",
                data.getHouseSource());
        addLine(mBaseContent);
        addTwoItem("产权：", data.getHouseProperty(), "年代：",
                data.getHouseAge());
        addLine(mBaseContent);
        addTwoItem("产证：", data.getPropertyCertificate(),
                "盘型：",
                data.getDicType());
        addLine(mBaseContent);
        addTwoItem("类型：", data.getHouseBuildType(),
                "长度：",
                data.getHouseLength());
        addLine(mBaseContent);
        addTwoItem("宽度：", data.getHouseWidth(), "位置：",
                data.getHouseLocation());
        // Same fast-sale and 真房 rules as the residential layout.
        String fastSale = TextUtils.equals("1", data.isFastSale()) ?
                "是" :
                "否";
        String realLabel = "";
        if (data.getStereo_hs_status() != null) {
            switch (data.getStereo_hs_status()) {
                case 1:
                    realLabel = "未认证";
                    break;
                case 2:
                    realLabel = "待审核";
                    break;
                case 3:
                    realLabel = "认证通过";
                    break;
                case 4:
                    realLabel = "认证失败";
                    break;
            }
        }
        addLine(mBaseContent);
        addTwoItem("速销：", fastSale, "真房：", realLabel);
        addLine(mBaseContent);
        addOneItem("委托时间：",
                ExtTimeKt.formatDate(data.getHouseAuthDate(),"yyyy/MM/dd HH:mm:ss"));
        // Remarks sit inside the facts group here, before the spacer that starts the viewing and
        // ownership rows.
        addLine(mBaseContent);
        addOneLineFeedItem("备注：",
                data.getHouseRemark());
        addSpace(mBaseContent);
        addLookHsWayItem("看房方式：", data);
        addLine(mBaseContent);
        addOneLineFeedItem("说明：", data.getHouseLookInstruction());
        addSpace(mBaseContent);
        addActionItem("归属人", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2ChangeSourceOwner(data);
            }
        });
        addLine(mBaseContent);
        addOwnerItem("房源维护人：",
                data.getChargeEmpName() + "  " + data.getChargeEmpDeptName(),
                data.getChargeEmpMobile());
        if(!TextUtils.isEmpty(data.getChargeSecondEmpName())){
            addLine(mBaseContent);
            addOwnerItem("第二归属人：",
                    data.getChargeSecondEmpName() + "  " + data.getChargeSecondEmpDeptName(),
                    data.getChargeSecondEmpMobile());
        }

        // Here the feedback row follows a thin line instead of a spacer.
        addLine(mBaseContent);
        addActionItem("反馈", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Feedback();
            }
        });
        if (data.getHsFeedbackInfo()!=null) {
            addLine(mBaseContent);
            addFeedbackItem(data.getHsFeedbackInfo());
        }
        addSpace(mBaseContent);
    }

    /***
     * 反馈
     */
    private void jump2Feedback(){
        // Opens the feedback list for this module's house_id; all four layouts reach it through
        // their 反馈 row.
        Intent intent = new Intent(activity, HouseFeedbackListAct.class);
        intent.putExtra("house_id", house_id);
        activity.startActivity(intent);
    }

    /**
     * 填充写字楼的数据
     *
     * @param data
     */
    private void setOfficeBuildingData(final HouseDataInfo data) {
        // Office layout. It adds level, district, floor count, floor height, toilets, air
        // conditioning and its fee, management fee, and a 配套 (facilities) row, and it has no 户型,
        // double-certificate or orientation rows.
        addOptions(data);
        addSpace(mBaseContent);
        addPriceItem(data);
        addSpace(mBaseContent);

        addTwoItem("面积：", data.getHouseArea(), "楼层：",
                data.getHouseFloor());
        addLine(mBaseContent);
        addTwoItem("交易：", data.getHouseTradeType(), "用途：",
                data.getHouseUse());
        addLine(mBaseContent);
        addTwoItem("现状：",
                data.getHouseNowState(), "来源：",
                data.getHouseSource());
        addLine(mBaseContent);
        addTwoItem("产权：", data.getHouseProperty(), "年代：",
                data.getHouseAge());
        addLine(mBaseContent);
        addTwoItem("产证：", data.getPropertyCertificate(),
                "盘型：",
                data.getDicType());
        addLine(mBaseContent);
        addTwoItem("类型：", data.getHouseBuildType(),
                "装修：",
                data.getHouseDecorate());
        addLine(mBaseContent);
        addTwoItem("唯一：", data.isOnly(),
                "年限：",
                data.getHouseYears());

        String realLabel = "";
        if (data.getStereo_hs_status() != null) {
            switch (data.getStereo_hs_status()) {
                case 1:
                    realLabel = "未认证";
                    break;
                case 2:
                    realLabel = "待审核";
                    break;
                case 3:
                    realLabel = "认证通过";
                    break;
                case 4:
                    realLabel = "认证失败";
                    break;
            }
        }

        String fastSale = TextUtils.equals("1", data.isFastSale()) ?
                "是" :
                "否";
        addLine(mBaseContent);
        addTwoItem("速销：", fastSale, "真房：", realLabel);

        addLine(mBaseContent);
        addOneItem("委托时间：",
                ExtTimeKt.formatDate(data.getHouseAuthDate(),"yyyy/MM/dd HH:mm:ss"));
        addSpace(mBaseContent);
        // The office-specific block starts after a spacer, which separates it from the shared
        // facts above.
        addTwoItem("级别：", data.getHouseLevel(),
                "地段：",
                data.getHouseDistrict());
        addLine(mBaseContent);
        addTwoItem("层数：", data.getTotalFloors(),
                "层高：",
                data.getFloorHeight());
        addLine(mBaseContent);

        addTwoItem("厕所：", data.getWc(),
                "空调：",
                data.getAirConditioning());
        addLine(mBaseContent);
        addTwoItem("空调费：", data.getAirConditioningFee(),
                "管理费：",
                data.getManageFee());

        addSpace(mBaseContent);
        addLookHsWayItem("看房方式：", data);
        addLine(mBaseContent);
        addOneLineFeedItem("说明：", data.getHouseLookInstruction());
        addSpace(mBaseContent);

        addActionItem("归属人", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2ChangeSourceOwner(data);
            }
        });
        addLine(mBaseContent);
        addOwnerItem("房源维护人：",
                data.getChargeEmpName() + "  " + data.getChargeEmpDeptName(),
                data.getChargeEmpMobile());
        if(!TextUtils.isEmpty(data.getChargeSecondEmpName())){
            addLine(mBaseContent);
            addOwnerItem("第二归属人：",
                    data.getChargeSecondEmpName() + "  " + data.getChargeSecondEmpDeptName(),
                    data.getChargeSecondEmpMobile());
        }

        addSpace(mBaseContent);
        // 配套 and 备注 form their own group after the owner rows, as in the store layout.
        addOneLineFeedItem("配套：",
                data.getSupportings());
        addLine(mBaseContent);
        addOneLineFeedItem("备注：",
                data.getHouseRemark());


        addSpace(mBaseContent);
        addActionItem("反馈", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Feedback();
            }
        });
        if (data.getHsFeedbackInfo()!=null) {
            addLine(mBaseContent);
            addFeedbackItem(data.getHsFeedbackInfo());
        }

        addSpace(mBaseContent);
    }

    /**
     * 填充商铺的数据
     *
     * @param data
     */
    private void setStoreData(final HouseDataInfo data) {
        // Store layout: after the price rows, a transfer-fee row is added when the fee is
        // non-empty. It uses the price styling but never the copy button.
        addOptions(data);
        addSpace(mBaseContent);

        addPriceItem(data);
        // No separator is added around this row, so it sits directly under whatever addPriceItem
        // appended last.
        if(!TextUtils.isEmpty(data.getTransferFee())) {
            addTwoItemForPriceTrade(data,"", "转让费：", data.getTransferFee(), "",
                    "",
                    new TwoItmStyle("#ff5555", 20f, "#212325", 15f),null);
        }

        addSpace(mBaseContent);
        addTwoItem("面积：", data.getHouseArea(), "楼层：",
                data.getHouseFloor());
        addLine(mBaseContent);
        addTwoItem("交易：", data.getHouseTradeType(), "用途：",
                data.getHouseUse());
        addLine(mBaseContent);
        addTwoItem("现状：",
                data.getHouseNowState(), "来源：",
                data.getHouseSource());
        addLine(mBaseContent);
        addTwoItem("产权：", data.getHouseProperty(), "年代：",
                data.getHouseAge());
        addLine(mBaseContent);
        addTwoItem("产证：", data.getPropertyCertificate(),
                "盘型：",
                data.getDicType());

        addLine(mBaseContent);
        addTwoItem("类型：", data.getHouseBuildType(),
                "装修：",
                data.getHouseDecorate());
        addLine(mBaseContent);
        addTwoItem("唯一：", data.isOnly(),
                "年限：",
                data.getHouseYears());

        String realLabel = "";
        if (data.getStereo_hs_status() != null) {
            switch (data.getStereo_hs_status()) {
                case 1:
                    realLabel = "未认证";
                    break;
                case 2:
                    realLabel = "待审核";
                    break;
                case 3:
                    realLabel = "认证通过";
                    break;
                case 4:
                    realLabel = "认证失败";
                    break;
            }
        }

        String fastSale = TextUtils.equals("1", data.isFastSale()) ?
                "是" :
                "否";
        addLine(mBaseContent);
        addTwoItem("速销：", fastSale, "真房：",
                realLabel);

        addLine(mBaseContent);
        addOneItem("委托时间：",
                ExtTimeKt.formatDate(data.getHouseAuthDate(),"yyyy/MM/dd HH:mm:ss"));

        addSpace(mBaseContent);
        // Store-specific block: district, industry, floor count, floor height, toilets, door
        // width, depth and management fee.
        addTwoItem("地段：", data.getHouseDistrict(),
                "行业：",
                data.getIndustry());

        addLine(mBaseContent);
        addTwoItem("层数：", data.getTotalFloors(),
                "层高：",
                data.getFloorHeight());
        addLine(mBaseContent);
        addTwoItem("厕所：", data.getWc(),
                "门宽：",
                data.getDoorWidth());
        addLine(mBaseContent);
        addTwoItem("进深：", data.getDepth(),
                "管理费：",
                data.getManageFee());
        addSpace(mBaseContent);
        addLookHsWayItem("看房方式：", data);
        addLine(mBaseContent);
        addOneLineFeedItem("说明：", data.getHouseLookInstruction());
        addSpace(mBaseContent);

        addActionItem("归属人", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2ChangeSourceOwner(data);
            }
        });
        addLine(mBaseContent);
        addOwnerItem("房源维护人：",
                data.getChargeEmpName() + "  " + data.getChargeEmpDeptName(),
                data.getChargeEmpMobile());
        if(!TextUtils.isEmpty(data.getChargeSecondEmpName())){
            addLine(mBaseContent);
            addOwnerItem("第二归属人：",
                    data.getChargeSecondEmpName() + "  " + data.getChargeSecondEmpDeptName(),
                    data.getChargeSecondEmpMobile());
        }

        addSpace(mBaseContent);
        addOneLineFeedItem("配套：",
                data.getSupportings());
        addLine(mBaseContent);
        addOneLineFeedItem("备注：",
                data.getHouseRemark());

        addSpace(mBaseContent);
        addActionItem("反馈", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Feedback();
            }
        });
        if (data.getHsFeedbackInfo()!=null) {
            addLine(mBaseContent);
            addFeedbackItem(data.getHsFeedbackInfo());
        }

        addSpace(mBaseContent);
    }

    /**
     * Look-house row: the icon comes from lookHsWay and the text from getHouseLookType, and the
     * row links to key details only when isKeyDetail is 1.
     */
    private void addLookHsWayItem(String title, final HouseDataInfo data) {
        View root = View.inflate(activity, R.layout.house_detail_item_houselooktype, null);
        LinearLayout ll_root = (LinearLayout) root.findViewById(R.id.ll_root);

        TextView tv_title = (TextView) root.findViewById(R.id.title);
        TextView tv_content = (TextView) root.findViewById(R.id.content);

        ImageView ivArrow = (ImageView) root.findViewById(R.id.iv_arrow);

        ImageView ivIcon1 = (ImageView) root.findViewById(R.id.iv_icon1);
        ImageView ivIcon2 = (ImageView) root.findViewById(R.id.iv_icon2);

        // A null way is treated as 0 and falls to default, which hides both icons. Values 1 to 4
        // each end with only the first icon visible, showing the order, key, borrow or look
        // drawable respectively.
        switch (data.getLookHsWay() == null ? 0 : data.getLookHsWay()){
            case 1:
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.GONE);

                ivIcon1.setImageResource(R.drawable.icon_order);
                break;
            case 2:
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.VISIBLE);

                ivIcon1.setImageResource(R.drawable.icon_has_key);
                ivIcon2.setVisibility(View.GONE);
                break;
            case 3:
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.GONE);

                ivIcon1.setImageResource(R.drawable.icon_borrow);
                break;
            case 4:
                ivIcon1.setVisibility(View.VISIBLE);
                ivIcon2.setVisibility(View.GONE);

                ivIcon1.setImageResource(R.drawable.icon_look);
                break;
            default:
                ivIcon1.setVisibility(View.GONE);
                ivIcon2.setVisibility(View.GONE);
                break;
        }

        tv_title.setText(title);

        // isKeyDetail is compared as a number; null or anything other than 1 hides the arrow and
        // leaves the row without a click listener.
        if(data.isKeyDetail() != null && 1 == data.isKeyDetail()) {
            ivArrow.setVisibility(View.VISIBLE);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Key details use this module's house_id, not data.getHouseId().
                    Intent intent = new Intent(activity, HouseKeyDetailActivity.class);
                    intent.putExtra("house_id", house_id);
                    activity.startActivity(intent);
                }
            });
        }else{
            ivArrow.setVisibility(View.GONE);
        }

        ExtTextViewKt.textNoNull(tv_content, new Object[]{data.getHouseLookType()});

        mBaseContent.addView(root);
    }

    /**
     * Title and content go through textNoNull, unlike addOneItem, which sets its text directly.
     */
    private void addOneLineFeedItem(String title, String content) {
        View root = View.inflate(activity, R.layout.house_detail_item_one_line_feed, null);
        TextView tv_title = (TextView) root.findViewById(R.id.title);
        TextView tv_content = (TextView) root.findViewById(R.id.content);

        ExtTextViewKt.textNoNull(tv_title, new Object[]{title});
        ExtTextViewKt.textNoNull(tv_content, new Object[]{content});
        mBaseContent.addView(root);
    }

    /**
     * With an empty or null phone, the call icon is hidden and any listener cleared. Otherwise a
     * tap opens a confirmation dialog ("是否发起呼叫？", start a call?), and only the positive button
     * dials.
     */
    private void addOwnerItem(String title, String content, final String phone) {
        View root = View.inflate(activity, R.layout.house_detail_item_owner, null);
        TextView tv_title = (TextView) root.findViewById(R.id.title);
        TextView tv_content = (TextView) root.findViewById(R.id.content);

        ImageView iv_call = (ImageView) root.findViewById(R.id.iv_call);
        if (TextUtils.isEmpty(phone)) {
            iv_call.setVisibility(View.GONE);
            root.setOnClickListener(null);
        } else {
            iv_call.setVisibility(View.VISIBLE);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.createDialog(activity, "是否发起呼叫？",
                            new Mycallback() {
                                @Override
                                public void exePositivemethod(Dialog dialog) {
                                    // Calls directly with the CALL_PHONE permission, else opens the dialer.
                                    Utils.Call(activity, phone);
                                }

                                // Declining needs no action in this callback.
                                @Override
                                public void exeNegativemethod(Dialog dialog) {

                                }
                            }).show();
                }
            });
        }

        tv_title.setText(title);
        tv_content.setText(content);
        mBaseContent.addView(root);
    }

    /**
     * Single full-width label/value row; both strings are set exactly as given.
     */
    private void addOneItem(String title, String content) {
        View root = View.inflate(activity, R.layout.house_detail_item_one, null);
        TextView tv_title = (TextView) root.findViewById(R.id.title);
        TextView tv_content = (TextView) root.findViewById(R.id.content);

        tv_title.setText(title);
        tv_content.setText(content);
        mBaseContent.addView(root);
    }

    /**
     * Thin separator appended to the given container; the set*Data routines place one between
     * related rows.
     */
    private void addLine(ViewGroup w) {
        View line = View.inflate(activity, R.layout.house_detail_item_line, null);
        w.addView(line);
    }

    /**
     * Larger gap appended to the given container; it separates groups of rows and also follows the
     * recommendation block.
     */
    private void addSpace(ViewGroup w) {
        View line = View.inflate(activity, R.layout.house_detail_item_space, null);
        w.addView(line);
    }

    /**
     * Plain two-column row without styling; the null style keeps the layout's own colours and
     * sizes.
     */
    private void addTwoItem(String title1, String content1, String title2, String content2) {
        addTwoItem(title1, content1, title2, content2, null);
    }

    /**
     * Price row: the unit goes into its own view, the four texts into two title/content pairs, and
     * a non-empty copyText shows the copy button. The copyText string itself is never displayed;
     * only its presence matters.
     */
    private void addTwoItemForPriceTrade(final HouseDataInfo data,String unit, String title1, String content1, String title2, String content2, TwoItmStyle style,String copyText) {
        View root = View.inflate(activity, R.layout.house_detail_item_price_for_trade, null);
        TextView tv_copy =  (TextView) root.findViewById(R.id.tv_copy);
        TextView tv_title1 = (TextView) root.findViewById(R.id.title1);
        TextView tv_content1 = (TextView) root.findViewById(R.id.content1);

        TextView tv_title2 = (TextView) root.findViewById(R.id.title2);
        TextView tv_content2 = (TextView) root.findViewById(R.id.content2);

        TextView tv_unit = (TextView) root.findViewById(R.id.unit);
        tv_unit.setText(unit);

        // Arguments equal to the text "null" are shown as empty; a real null reference is passed
        // through unchanged.
        title1 = "null".equals(title1) ? "" : title1;
        content1 = "null".equals(content1) ? "" : content1;
        title2 = "null".equals(title2) ? "" : title2;
        content2 = "null".equals(content2) ? "" : content2;

        // Only the first price row of a sale or rent-only house gets a non-empty copyText, so at
        // most one copy button appears per section.
        if(TextUtils.isEmpty(copyText)){
            tv_copy.setVisibility(View.GONE);
        }else{
            tv_copy.setVisibility(View.VISIBLE);
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap logs the analytics event housedetail_copyInfo before building the
                    // message, whether or not the user then confirms.
                    MobclickAgent.onEvent(activity, "housedetail_copyInfo","房源详情-复制房源信息");
                    // The header is the dic name, "-", then use and trade type run together, then
                    // the block in parentheses: name N, use U, trade 出售 and block B give
                    // "N-U出售(B)". Each later field adds one bracketed line, only when non-empty.
                    String msg = data.getDicName() + "-" + data.getHouseUse() + data.getHouseTradeType() + String.format("(%s)",data.getHouseBlock()) + "\n";
                    // The 售价 line is taken from the quoted price, not from the sell price shown on
                    // screen, and is skipped when no quoted price exists.
                    if (!TextUtils.isEmpty(data.getHouseSellQuotedPrice())) {
                        msg += String.format("【售价:%s】", data.getHouseSellQuotedPrice())+"\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseRentPrice())) {
                        // The rent line joins price and unit, with the rent type in parentheses:
                        // price P, unit U and type T give "【租价:PU(T)】".
                        msg += String.format("【租价:%s%s(%s)】", data.getHouseRentPrice(),data.getHouseRentPriceUnit(),data.getHouseRentType()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getTransferFee())) {
                        msg += String.format("【转让费:%s元】", data.getTransferFee())+"\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseApartment())) {
                        msg += String.format("【户型:%s】", data.getHouseApartment()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseArea())) {
                        msg += String.format("【面积:%s】", data.getHouseArea()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseFloor())) {
                        msg += String.format("【楼层:%s】", data.getHouseFloor()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getOrientation())) {
                        msg += String.format("【朝向:%s】", data.getOrientation()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseDecorate())) {
                        msg += String.format("【装修:%s】", data.getHouseDecorate()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseAge())) {
                        msg += String.format("【年代:%s】", data.getHouseAge()) + "\n";
                    }
                    if (!TextUtils.isEmpty(data.getHouseProperty())) {
                        msg += String.format("【产权:%s】", data.getHouseProperty()) + "\n";
                    }
                    // Effectively final copy for the dialog callback, since msg is reassigned
                    // above.
                    String finalMsg = msg;
                    // The dialog shows the full message. Confirming dismisses it, puts the text on
                    // the system clipboard and shows a toast; declining only dismisses.
                    Dialog dialog = Utils.createDialog(activity,msg, "是", "否", new Mycallback() {
                        @Override
                        public void exePositivemethod(Dialog dialog) {
                            dialog.dismiss();
                            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText(finalMsg);
                            Toast.makeText(activity,"已复制房源信息，粘贴即可发送给您的客户！",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void exeNegativemethod(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog's title and message views are adjusted after creation: the
                    // message is left-aligned for the multi-line text, and the title is made
                    // visible with a confirmation question.
                    TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.title);
                    TextView tv_dialog_content = (TextView) dialog.findViewById(R.id.message);

                    tv_dialog_content.setGravity(Gravity.LEFT);
                    tv_dialog_title.setVisibility(View.VISIBLE);
                    tv_dialog_title.setText("您确定复制以下信息？");
                    dialog.show();
                }
            });
        }

        tv_title1.setText(title1);
        tv_content1.setText(content1);

        tv_title2.setText(title2);
        tv_content2.setText(content2);

        // Style values apply one by one: a colour only when non-empty, a size only when positive.
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
        if (style != null) {
            if (!TextUtils.isEmpty(style.content1Color)) {
                tv_content1.setTextColor(Color.parseColor(style.content1Color));
            }
            // setTextSize(float) uses sp, so the 20f and 15f passed by callers are scaled text
            // sizes.
            if (style.content1Size > 0) {
                tv_content1.setTextSize(style.content1Size);
            }
            if (!TextUtils.isEmpty(style.content2Color)) {
                tv_content2.setTextColor(Color.parseColor(style.content2Color));
            }
            if (style.content2Size > 0) {
                tv_content2.setTextSize(style.content2Size);
            }
        }

        mBaseContent.addView(root);
    }

    /**
     * Same two-pair filling as the price row, but with the plain layout: no unit, no copy button
     * and no "null" text replacement.
     */
    private void addTwoItem(String title1, String content1, String title2, String content2, TwoItmStyle style) {
        View root = View.inflate(activity, R.layout.house_detail_item_price, null);
        TextView tv_title1 = (TextView) root.findViewById(R.id.title1);
        TextView tv_content1 = (TextView) root.findViewById(R.id.content1);

        TextView tv_title2 = (TextView) root.findViewById(R.id.title2);
        TextView tv_content2 = (TextView) root.findViewById(R.id.content2);


        tv_title1.setText(title1);
        tv_content1.setText(content1);

        tv_title2.setText(title2);
        tv_content2.setText(content2);

        if (style != null) {
            if (!TextUtils.isEmpty(style.content1Color)) {
                tv_content1.setTextColor(Color.parseColor(style.content1Color));
            }
            if (style.content1Size > 0) {
                tv_content1.setTextSize(style.content1Size);
            }
            if (!TextUtils.isEmpty(style.content2Color)) {
                tv_content2.setTextColor(Color.parseColor(style.content2Color));
            }
            if (style.content2Size > 0) {
                tv_content2.setTextSize(style.content2Size);
            }
        }

        mBaseContent.addView(root);
    }

    /**
     * Optional colours and sizes for the two content cells; every caller in this module passes
     * "#ff5555" at 20 for the first and "#212325" at 15 for the second. Being a non-static inner
     * class, each instance holds a reference to the module.
     */
    private class TwoItmStyle {
        String content1Color;
        float content1Size;
        String content2Color;
        float content2Size;

        TwoItmStyle(String content1Color, float content1Size, String content2Color, float content2Size) {
            this.content1Color = content1Color;
            this.content1Size = content1Size;
            this.content2Color = content2Color;
            this.content2Size = content2Size;
        }
    }
}
