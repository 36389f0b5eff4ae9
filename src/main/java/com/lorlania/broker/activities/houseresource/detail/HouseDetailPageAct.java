/*
 * Shows one house's details per page in a horizontal ViewPager2, built from the house ids the
 * launching intent passes in, and lets the user call a house owner from a bottom contact bar.
 * Selecting a page, by swiping or with the arrow buttons, updates mCurrentIndex and
 * mCurrentHouseId. The top-right popup menu, the share button and the contact bar all act on that
 * current house. Detail pages report loaded data back through the IHouseDetailEvent methods, and
 * only data for the current house is kept. A call starts in the contact module, passes through
 * CallOptionActivity's result, and ends either in a system call recorded through a
 * RecordCallService bound with AndLinker, or in SipCallAct. The bound service is null until onBind
 * runs.
 */
package com.lorlania.broker.activities.houseresource.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.codezjx.andlinker.AndLinker;
import com.ixbevan.ExtBaseActivityKt;
import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.activities.houseresource.EditorHousePicActivity;
import com.lorlania.broker.activities.houseresource.FollowListActivity;
import com.lorlania.broker.activities.houseresource.PhoneRecordActivity;
import com.lorlania.broker.activities.houseresource.detail.adapter.DetailPageAdapter;
import com.lorlania.broker.activities.houseresource.owner.AddHouseOwnerAct;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.OwnerContactInfo;
import com.lorlania.broker.event.HouseDetailChangeEvent;
import com.lorlania.broker.module.housedetail.HouseDetailContactModule;
import com.lorlania.broker.tools.HouseDetailUtils;
import com.lorlania.broker.tools.Utils;
import com.lorlania.erp.model.ErpTipModel;
import com.lorlania.erp.model.ErpTipModelKt;
import com.lorlania.network.volley.DataCallback;
import com.lorlania.record.entity.CallFrom;
import com.lorlania.record.entity.FXCallRecord;
import com.lorlania.record.utils.RecordCallUtils;
import com.lorlania.source.video.HouseVideoStoreAct;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.share.FXWShareEditAct;
import com.lorlania.starmate.share.FXWShareType;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.lorlania.utils.DevLogUtils;
import com.lorlania.utils.menu.PopupMenu;
import com.lorlania.utils.menu.PopupMenuItem;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.StringCommonResponse;
import com.dalvinix.act.SipCallAct;
import com.dalvinix.cons.SipCallFrom;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.jsonholder.Jackson;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.ISyncCallback;
import com.yh.recordlib.entity.CallRecord;
import com.yh.recordlib.ipc.IRecordCallback;
import com.yh.recordlib.ipc.IRecordService;
import com.yh.recordlib.service.RecordCallService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Passed to DetailPageAdapter as its IHouseDetailEvent as well as its activity; the onRefresh,
 * setShareImgUrl, editHousePic and editHouseVideo overrides below are that interface's entry
 * points.
 */
public class HouseDetailPageAct extends BaseActivity implements View.OnClickListener, IHouseDetailEvent {

    private static final String TAG = "HouseDetailPageAct";
    // *********************************** 常量 ********************************/
    public static final String EXTRA_HOUSE_IDS = "extra_house_ids";
    /**
     * Also used as the extra key when this activity passes the current house id on to the screens
     * it opens.
     */
    public static final String EXTRA_SINGLE_HOUSE_ID = "house_id";
    /**
     * A serialized HouseDataInfo for the launching house; it is also the saved-state key and is
     * forwarded to the video and picture editors.
     */
    public static final String EXTRA_HOUSE_DATA = "extra_house_data";
    /**
     * Page index to open first; onSaveInstanceState reuses the key for the currently shown index.
     */
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Request code for the follow list, phone record and video screens; any return with this code
     * posts HouseDetailChangeEvent, whatever the result code.
     */
    public static final int REFRESH_CODE = 273;

    /**
     * Saved-state keys for the call number and the call owner, written in onSaveInstanceState and
     * read back in onRestoreInstanceState.
     */
    private static final String EXTRA_CALL_NUMBER = "extra_call_number";
    private static final String EXTRA_CALL_TIME = "extra_call_time";
    private static final String EXTRA_CALL_OWNER = "extra_call_owner";

    private static final int POPUPWINDOW_MARGIN_RIGHT = 5;
    private static final int POPUPWINDOW_WIDTH = 130;

    // *********************************** 控件 ********************************/
    private ViewPager2 mDetailContainer;
    private FrameLayout mBottomContent;
    private ImageView mLeftBtn;
    private ImageView mRightBtn;
    /**
     * Frame animations taken from the arrow images' drawables; they run while an arrow is fully
     * opaque and stop when hideControl starts fading it.
     */
    private AnimationDrawable mLeftControlAnim;
    private AnimationDrawable mRightControlAnim;
    private View mTopDividerLine;
    private View mFXWShareBtn;
    /**
     * Built lazily on the first tap of the top-right button, then reused.
     */
    private PopupMenu mOptionMenu;

    // *********************************** 业务对象 ********************************/

    private HouseDetailContactModule mContactModule;
    private DetailPageAdapter mDetailPageAdapter;
    /**
     * Set from the intent or saved state and replaced only by onRefresh data whose id matches
     * mCurrentHouseId; the picture editor opens only when this is non-null.
     */
    private HouseDataInfo mCurrentHouseBaseData;
    /**
     * Last index passed to refreshPageControlVisibility; the arrow buttons step from it and
     * onSaveInstanceState stores it.
     */
    private int mCurrentIndex;
    /**
     * Set from the intent, on page selection, on arrow taps and by onChooseCall; remote-check
     * callbacks compare against it to drop stale responses.
     */
    private String mCurrentHouseId;
    /**
     * Final, so onRestoreInstanceState refills it in place; the same instance is the one handed to
     * DetailPageAdapter.
     */
    private final ArrayList<String> mHouseIds = new ArrayList<>();
    private int mTargetPosition = 0;
    /**
     * Id of the call record created most recently; it survives recreation and is passed to
     * resumeLastRecord once the service binds.
     */
    private String mLastRecordId;
    /**
     * Null until the AndLinker bind succeeds.
     */
    private IRecordService mRecordService;
    private AndLinker mRecordLinker;
    private String mCallNumber;
    /**
     * Owner chosen in onChooseCall; systemCall, the SIP branch and onRecordIdCreated read its
     * customer_id.
     */
    private OwnerContactInfo mOwner;


    /**
     * Fades each visible arrow from full to 0.3 alpha over 300 ms after an 800 ms delay. The frame
     * animation stops when the fade actually starts, so the arrows keep animating during the
     * delay.
     */
    private void hideControl() {
        if (mLeftBtn.getVisibility() == View.VISIBLE) {
            mLeftBtn.animate().alphaBy(1f)
                    .alpha(0.3f).setDuration(300)
                    .setStartDelay(800)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mLeftControlAnim.stop();
                        }
                    }).start();
        }
        if (mRightBtn.getVisibility() == View.VISIBLE) {
            mRightBtn.animate().alphaBy(1f)
                    .alpha(0.3f).setDuration(300)
                    .setStartDelay(800)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mRightControlAnim.stop();
                        }
                    }).start();
        }
    }

    /**
     * Cancels any pending fade first, so a delayed hideControl cannot dim an arrow the user has
     * just brought back; then it restores full alpha and restarts the frames. Hidden arrows are
     * left alone.
     */
    private void showControl() {
        if (mLeftBtn.getVisibility() == View.VISIBLE) {
            mLeftBtn.animate().cancel();
            mLeftBtn.setAlpha(1f);
            mLeftControlAnim.start();
        }
        if (mRightBtn.getVisibility() == View.VISIBLE) {
            mRightBtn.animate().cancel();
            mRightBtn.setAlpha(1f);
            mRightControlAnim.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevLogUtils.w(TAG, "onCreate");
        Intent extraIntent = this.getIntent();
        // A non-empty id list takes priority; otherwise a single id is used. With neither, the
        // activity finishes.
        ArrayList<String> list = extraIntent.getStringArrayListExtra(EXTRA_HOUSE_IDS);
        if (list != null && list.size() > 0) {
            mHouseIds.addAll(list);
        } else {
            String houseId = extraIntent.getStringExtra(EXTRA_SINGLE_HOUSE_ID);
            if (!TextUtils.isEmpty(houseId)) {
                mHouseIds.add(houseId);
                // In the list branch the current id comes only from EXTRA_HOUSE_DATA below or from
                // a later page selection.
                mCurrentHouseId = mHouseIds.get(0);
            } else {
                // Returns before the linker is built and before views are inflated, which is why
                // onDestroy null-checks both.
                finish();
                return;
            }
        }
        // When house data is present its id replaces the one taken from EXTRA_SINGLE_HOUSE_ID.
        Object object = extraIntent.getSerializableExtra(EXTRA_HOUSE_DATA);
        if (object instanceof HouseDataInfo) {
            mCurrentHouseBaseData = (HouseDataInfo) object;
            mCurrentHouseId = mCurrentHouseBaseData.getHouseId();
        }
        mTargetPosition = extraIntent.getIntExtra(EXTRA_POSITION, 0);
        // Read before binding so that onBind, which may run later, can resume this record.
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_last_record_id")) {
            mLastRecordId = savedInstanceState.getString("extra_last_record_id");
        }
        // Binds to RecordCallService in this app's own package through the application context.
        // Binding completes asynchronously in mLinkerCallback.
        mRecordLinker = new AndLinker.Builder(StarMateAppReally.getContext()).packageName(this.getPackageName()).className(RecordCallService.class.getName()).build();
        mRecordLinker.setBindCallback(mLinkerCallback);
        mRecordLinker.bind();
        // The order matters: initViews must run before the module, listener and page setup, which
        // all use its views. refreshPageControlVisibility sets the arrows' visibility, and
        // initData needs the adapter that initPage installs.
        setContentView(R.layout.act_house_detail_page);
        initViews();
        initSildr();
        initModule();
        initListener();
        initPage();
        refreshPageControlVisibility(mTargetPosition);
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_HOUSE_IDS, mHouseIds);
        // May store null when no house data was ever received.
        outState.putSerializable(EXTRA_HOUSE_DATA, mCurrentHouseBaseData);
        // The page last selected is saved so recreation reopens it rather than the launch position.
        outState.putInt(EXTRA_POSITION, mCurrentIndex);
        // Written only when set, matching the containsKey check in onCreate.
        if (mLastRecordId != null) {
            outState.putString("extra_last_record_id", mLastRecordId);
        }
        outState.putString(EXTRA_CALL_NUMBER, mCallNumber);
        outState.putSerializable(EXTRA_CALL_OWNER, mOwner);
    }

    /**
     * Runs after onCreate, so the adapter built from the intent already exists. This re-aims it at
     * the saved position. Example: launched at position 0, swiped to 3, then recreated; onCreate
     * opens position 0, and here mTargetPosition becomes 3 and initData jumps there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DevLogUtils.w(TAG, "onRestoreInstanceState");
        ArrayList<String> list = savedInstanceState.getStringArrayList(EXTRA_HOUSE_IDS);
        if (list != null) {
            // Cleared and refilled rather than reassigned, because the field is final.
            mHouseIds.clear();
            mHouseIds.addAll(list);
        }
        Object object = savedInstanceState.getSerializable(EXTRA_HOUSE_DATA);
        if (object instanceof HouseDataInfo) {
            mCurrentHouseBaseData = (HouseDataInfo) object;
            mCurrentHouseId = mCurrentHouseBaseData.getHouseId();
        }

        mTargetPosition = savedInstanceState.getInt(EXTRA_POSITION, 0);
        mDetailPageAdapter.setTargetPosition(mTargetPosition);
        refreshPageControlVisibility(mTargetPosition);
        // Jumps only when the saved position is above 0.
        initData();
        mLastRecordId = savedInstanceState.getString("extra_last_record_id", null);
        mCallNumber = savedInstanceState.getString(EXTRA_CALL_NUMBER, null);
        // Yields null when nothing was saved under this key.
        mOwner = (OwnerContactInfo) savedInstanceState.getSerializable(EXTRA_CALL_OWNER);
    }

    /**
     * Records the index and shows each arrow only when there is a page on that side. Example with
     * 5 ids: position 0 hides left and shows right, 4 shows left and hides right, 2 shows both.
     * With 0 or 1 ids both arrows are gone.
     */
    private void refreshPageControlVisibility(int position) {
        mCurrentIndex = position;
        if (mHouseIds.size() <= 1) {
            mLeftBtn.setVisibility(View.GONE);
            mRightBtn.setVisibility(View.GONE);
            return;
        }
        if (position > 0) {
            mLeftBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.GONE);
        }
        if (mHouseIds.size() > 0 && position < mHouseIds.size() - 1) {
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 is the pager's default, so only a positive target needs a move; passing false
     * jumps without a scroll animation.
     */
    private void initData() {
        if (mTargetPosition > 0) {
            mDetailContainer.setCurrentItem(mTargetPosition, false);
        }
    }


    private void initViews() {
        mDetailContainer = findViewById(com.yh.cxqr.R.id.container);
        mTopDividerLine = findViewById(R.id.vw_houserecource_detail);

        mBottomContent = findViewById(R.id.fl_bottom_contact);
        mLeftBtn = findViewById(R.id.img_left_btn);
        // The arrow images must carry animation-list drawables, or these casts throw
        // ClassCastException.
        mLeftControlAnim = (AnimationDrawable) mLeftBtn.getDrawable();
        mRightBtn = findViewById(R.id.img_right_btn);
        mRightControlAnim = (AnimationDrawable) mRightBtn.getDrawable();
        mFXWShareBtn = findViewById(R.id.img_fxw_share_btn);
    }

    /**
     * Needs mCurrentHouseId from onCreate and mBottomContent from initViews; the module's view is
     * appended to the bottom frame.
     */
    private void initModule() {
        mContactModule = new HouseDetailContactModule(this);
        mContactModule.setHouseId(mCurrentHouseId);
        mContactModule.registerCallActionEvent(mCallActionEvent);
        mBottomContent.addView(mContactModule.getModuleView());
    }

    private void initListener() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        findViewById(R.id.iv_top_right).setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        // Unregistered in onDestroy.
        mDetailContainer.registerOnPageChangeCallback(mDetailPageChangeEvent);
        mFXWShareBtn.setOnClickListener(this);
    }

    private ViewPager2.OnPageChangeCallback mDetailPageChangeEvent = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Guards the list lookup; a position outside the list still updates the index and
            // arrows but keeps the old house id.
            if (position < mHouseIds.size()) {
                mCurrentHouseId = mHouseIds.get(position);
            }
            refreshPageControlVisibility(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging brings the arrows back at full strength and idle fades them again; the
            // settling state changes nothing.
            if (ViewPager2.SCROLL_STATE_DRAGGING == state) {
                showControl();
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                hideControl();
            }
        }
    };

    private void initPage() {
        mDetailContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Gets the same mHouseIds instance, the launching house's data and the start position.
        mDetailPageAdapter = new DetailPageAdapter(this, mHouseIds, this);
        mDetailPageAdapter.setTargetDetailInfo(mCurrentHouseBaseData);
        mDetailPageAdapter.setTargetPosition(mTargetPosition);
        mDetailContainer.setAdapter(mDetailPageAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mDetailContainer.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.img_left_btn:
                showControl();
                // At index 0 the left tap only shows the controls. The id is set right away;
                // onPageSelected sets it again once the pager moves.
                if (mCurrentIndex - 1 > -1) {
                    mCurrentHouseId = mHouseIds.get(mCurrentIndex - 1);
                    mDetailContainer.setCurrentItem(mCurrentIndex - 1);
                }
                break;
            case R.id.img_right_btn:
                showControl();
                if (mCurrentIndex + 1 < mHouseIds.size()) {
                    mCurrentHouseId = mHouseIds.get(mCurrentIndex + 1);
                    mDetailContainer.setCurrentItem(mCurrentIndex + 1);
                }
                break;
            case R.id.iv_top_right:
                if (mOptionMenu == null) {
                    initPopupWindow();
                }
                // The same button opens and closes the menu, anchored to the top divider.
                if (mOptionMenu.isShowing()) {
                    mOptionMenu.hide();
                } else {
                    mOptionMenu.showTopRight(mTopDividerLine);
                }
                break;
            case R.id.img_fxw_share_btn:
                // Shares the current house with type SecondHouse.
                FXWShareEditAct.openWithTargetId(this, mCurrentHouseId, FXWShareType.SecondHouse);
                break;

        }
    }


    /**
     * Builds five menu actions. Each one hides the menu before it either runs a remote check or
     * opens a screen for mCurrentHouseId.
     */
    private void initPopupWindow() {
        mOptionMenu = new PopupMenu(mAct);
        ArrayList<PopupMenuItem> itemList = new ArrayList<>();
        itemList.add(new PopupMenuItem("跟进记录", R.drawable.pw_myhouse_detail_follow, menu -> {
            menu.hide();
            jump2Follow();
        }));
        itemList.add(new PopupMenuItem("编辑图片", R.drawable.pw_myhouse_detail_edtorpic, menu -> {
            menu.hide();
            editHousePic();
        }));
        itemList.add(new PopupMenuItem("编辑视频", R.drawable.pw_myhouse_detail_video, menu -> {
            menu.hide();
            editHouseVideo();
        }));
        itemList.add(new PopupMenuItem("电话记录", R.drawable.pw_myhouse_detail_phonerecord, menu -> {
            menu.hide();
            jump2PhoneRecord();
        }));
        itemList.add(new PopupMenuItem("新增业主", R.drawable.appointment_empty_add, menu -> {
            menu.hide();
            checkHasAddOwnerPermissions();
        }));
        mOptionMenu.setActions(itemList);
    }

    @Override
    public void editHouseVideo() {
        Intent intent = new Intent(mCtx, HouseVideoStoreAct.class);
        intent.putExtra(EXTRA_SINGLE_HOUSE_ID, mCurrentHouseId);
        intent.putExtra(EXTRA_HOUSE_DATA, mCurrentHouseBaseData);
        // Uses REFRESH_CODE so that returning from the video store posts a house change event.
        startActivityForResult(intent, REFRESH_CODE);
    }

    @Override
    public void editHousePic() {
        // The id is captured before the asynchronous request, so the response is checked against
        // the house it was made for.
        String houseId = mCurrentHouseId;
        HashMap<String, String> params = new HashMap<>();
        params.put("hs_id", houseId);
        ExtBaseActivityKt.workingRequest(this, new API().getCheckHasHouseEditPermissions(), params, new DataCallback() {
            @Override
            public void onResponse(JSONObject json) {
                // Only a true "data" flag grants access; a missing flag counts as false and shows
                // the server's "msg" in a dialog.
                if (json.optBoolean("data", false)) {
                    jump2HousePic(houseId);
                } else {
                    Utils.createAlertDialog(mAct, json.optString("msg")).show();
                }
            }
        });
    }

    private void jump2HousePic(String houseId) {
        // Drops a response that arrives for a house that is no longer current. Example: the check
        // is sent for house A, the user swipes to B, and the answer for A opens nothing.
        if (!TextUtils.equals(houseId, mCurrentHouseId)) return;
        // With no loaded data for the house nothing opens, and no message is shown.
        if (mCurrentHouseBaseData != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SINGLE_HOUSE_ID, mCurrentHouseBaseData.getHouseId());
            intent.putExtra("house_name", mCurrentHouseBaseData.getDicName());
            intent.putExtra("house_rooms", mCurrentHouseBaseData.getHouseApartmentList());
            intent.putExtra("house_area", mCurrentHouseBaseData.getHouseArea());
            intent.putExtra("house_sell_price", mCurrentHouseBaseData.getHouseSellPrice());
            intent.putExtra("house_rent_price", mCurrentHouseBaseData.getHouseRentPrice() + mCurrentHouseBaseData.getHouseRentPriceUnit());
            intent.putExtra("house_usage", mCurrentHouseBaseData.getHouseUsage());
            intent.putExtra(EXTRA_HOUSE_DATA, mCurrentHouseBaseData);
            intent.setClass(mCtx, EditorHousePicActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Follows the same check-then-open pattern as editHousePic, using the add-owner permission
     * endpoint and the "data"/"msg" fields.
     */
    private void checkHasAddOwnerPermissions() {
        String houseId = mCurrentHouseId;
        HashMap<String, String> params = new HashMap<>();
        params.put("hs_id", houseId);
        ExtBaseActivityKt.workingRequest(this, new API().getCheckHasAuthToAddCustomer(), params, new DataCallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (json.optBoolean("data", false)) {
                    jump2AddHouseOwner(houseId);
                } else {
                    Utils.createAlertDialog(mAct, json.optString("msg")).show();
                }
            }
        });
    }

    private void jump2AddHouseOwner(String houseId) {
        if (!TextUtils.equals(houseId, mCurrentHouseId)) return;
        Intent intent = new Intent(mCtx, AddHouseOwnerAct.class);
        intent.putExtra(EXTRA_SINGLE_HOUSE_ID, mCurrentHouseId);
        startActivity(intent);
    }

    /**
     * 进入电话记录
     */
    private void jump2PhoneRecord() {
        // Unlike the picture and owner paths, the intent reads mCurrentHouseId when done() runs,
        // not when the check was requested.
        HouseDetailUtils.canAddFollow(this, mCurrentHouseId, new HouseDetailUtils.CallBack() {
            @Override
            public void done() {
                Intent intent = new Intent();
                intent.setClass(mCtx, PhoneRecordActivity.class);
                intent.putExtra(EXTRA_SINGLE_HOUSE_ID, mCurrentHouseId);
                startActivityForResult(intent, REFRESH_CODE);
            }
        });

    }

    private void jump2Follow() {
        // Gated by the same canAddFollow check as jump2PhoneRecord; REFRESH_CODE makes the return
        // post a house change event.
        HouseDetailUtils.canAddFollow(this, mCurrentHouseId, new HouseDetailUtils.CallBack() {
            @Override
            public void done() {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SINGLE_HOUSE_ID, mCurrentHouseId);
                intent.setClass(mCtx, FollowListActivity.class);
                startActivityForResult(intent, REFRESH_CODE);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Arrows fade after the usual delay on every return, and the contact module redraws its
        // list.
        hideControl();
        mContactModule.freshAdapter();
    }

    @Override
    protected void onDestroy() {
        // Both can be null when onCreate finished early because no house id was supplied.
        if (mDetailContainer != null) {
            mDetailContainer.unregisterOnPageChangeCallback(mDetailPageChangeEvent);
        }
        if (mRecordLinker != null) {
            mRecordLinker.release();
        }
        super.onDestroy();
    }

    /**
     * Makes the setup in onBind run once per binding; onUnBind clears it so a later bind runs the
     * setup again.
     */
    private final AtomicBoolean mBindSuccess = new AtomicBoolean(false);

    /**
     * Handed to callBeforeCheckTELECOM when dialing; of its callbacks only onRecordIdCreated does
     * anything.
     */
    private final IRecordCallback mRecordCallback = new IRecordCallback() {
        @Override
        public void onCallOut(String number) {

        }

        @Override
        public void onCallIn(String number) {

        }

        @Override
        public void onCallOffHook(String number) {

        }

        @Override
        public void onCallEnd(String number) {

        }

        @Override
        public void onRecordIdCreated(CallRecord record) {
            // Remembers the record id for state saving and resumption, then tags the record as
            // coming from a house, with the chosen owner's customer id.
            mLastRecordId = record.getRecordId();
            new FXCallRecord(record.getRecordId())
                    .setCallFrom(CallFrom.House)
                    .saveOtherInfo(mOwner.customer_id);
        }
    };

    /**
     * Logs the sync outcome only for the record this screen created; while no record id exists,
     * every sync event is ignored.
     */
    private final ISyncCallback mSyncCallback = new ISyncCallback() {
        @Override
        public void onSyncSuccess(CallRecord record) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return;
            }
            if (TextUtils.equals(record.getRecordId(), mLastRecordId)) {
                DevLogUtils.d(TAG, "onSyncSuccess: " + mLastRecordId);
            }
        }

        @Override
        public void onSyncFail(CallRecord record) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return;
            }
            if (TextUtils.equals(record.getRecordId(), mLastRecordId)) {
                DevLogUtils.w(TAG, "onSyncFail: " + mLastRecordId);
            }
        }
    };
    private final AndLinker.BindCallback mLinkerCallback = new AndLinker.BindCallback() {
        @Override
        public void onBind() {
            if (mBindSuccess.compareAndSet(false, true)) {
                // Creates the remote proxy and resumes a record restored from saved state.
                mRecordService = mRecordLinker.create(IRecordService.class);
                if (mLastRecordId != null) {
                    mRecordService.resumeLastRecord(mLastRecordId);
                }
                // Registered only after a successful bind and removed in onUnBind.
                CallRecordController.get().registerRecordSyncListener(mSyncCallback);
            }
        }

        @Override
        public void onUnBind() {
            mBindSuccess.set(false);
            // The callback is unregistered only when a proxy was created.
            if (mRecordService != null) {
                mRecordService.stopListen();
                mRecordService.unRegisterRecordCallback(mRecordCallback);
            }
            CallRecordController.get().unRegisterRecordSyncListener(mSyncCallback);
        }
    };

    @Override
    public void onRefresh(HouseDataInfo houseBaseData) {
        // Data for any house other than the current one is ignored, so an update about another
        // page cannot replace the current house's data.
        if (houseBaseData != null && TextUtils.equals(mCurrentHouseId, houseBaseData.getHouseId())) {
            mCurrentHouseBaseData = houseBaseData;
            // The share button shows for every trade type except "出租".
            if (!TextUtils.equals("出租", houseBaseData.getHouseTradeType())) {
                mFXWShareBtn.setVisibility(View.VISIBLE);
            } else {
                mFXWShareBtn.setVisibility(View.GONE);
            }
            if (mContactModule != null) {
                mContactModule.setData(houseBaseData);
                mContactModule.freshAdapter();
            }
        }
    }

    private void initSildr() {
    }

    @Override
    public void onSlidrEnable(boolean isEnable) { }

    @Override
    public void setShareImgUrl(String imgUrl) {
        // mContactModule is created in onCreate, so it exists for any call made after that.
        mContactModule.setShareImgUrl(imgUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 房源电联
        if (1 == requestCode) {
            // 点击确定弹出对话框
            if (Constants.OPTION_SYSTEM == resultCode) {
                systemCall(); // 系统电联
            } else if (Constants.OPTION_SERVER == resultCode) {
                // Listening is stopped before SipCallAct takes over; when the service has not
                // bound yet, this step is skipped.
                if (mRecordService != null) {
                    mRecordService.stopListen();
                }
                Intent sipIntent = new Intent(mCtx, SipCallAct.class);
                sipIntent.putExtra("extra_call_from", SipCallFrom.House);
                // Uses the owner and house that onChooseCall stored.
                sipIntent.putExtra("extra_target_id", mOwner.customer_id);
                sipIntent.putExtra("extra_follow_id", mCurrentHouseId);
                sipIntent.setAction("action_add_follow");
                startActivity(sipIntent);
            }
        }
        // Any REFRESH_CODE return posts a change event. An add-follow success instead opens the
        // follow list under REFRESH_CODE, so its own return posts the event.
        if (REFRESH_CODE == requestCode) {
            EventBusUtils.post(new HouseDetailChangeEvent());
        } else if (resultCode == HouseDetailContactModule.RESULT_ADDFOLOW_OK && requestCode == HouseDetailContactModule.REQUEST_CODE_ADDFOLOW) {
            // 跳转写记录界面
            Intent intent2 = new Intent();
            intent2.putExtra("house_id", mCurrentHouseId);
            intent2.setClass(mAct, FollowListActivity.class);
            startActivityForResult(intent2, REFRESH_CODE);
        }
    }

    /**
     * Asks the server for the owner's phone using the owner's mobile field, the house id and the
     * owner id. The response's data field is itself a JSON string.
     */
    private void systemCall() {

        // 获取电话号码
        Map<String, String> params = new HashMap<>();
        params.put("protyle_mobile",  mOwner.protyle_mobile);
        params.put("house_id", mCurrentHouseId);
        params.put("owner_id", mOwner.customer_id);

        WelbeNor.<StringCommonResponse>get(new API().getGetPhoneForHouse())
                .params(params).execute(new HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(mAct) {
            @Override
            public void success(Response<StringCommonResponse> response) {
                try {
                    String data = response.body().getData();
                    // Null data throws here and is caught below, like a JSON parse error, ending
                    // in the failure toast.
                    Objects.requireNonNull(data);
                    JSONObject object = new JSONObject(data);
                    // Only a need_order of exactly 1 means an order; when the key is missing it
                    // counts as 0.
                    final boolean needOrder = object.optInt("need_order") == 1;
                    ErpTipModel tipModel = Jackson.parse(object.optJSONObject("call_tip"), ErpTipModel.class);
                    // The tip dialog's confirm label depends on needOrder. The first callback
                    // toasts a cancel. The second submits an order or dials. The third dials
                    // whatever needOrder is, with its trigger decided inside showTip.
                    ErpTipModelKt.showTip(tipModel, mAct, needOrder ? "提交工单" : "确定", "取消",
                            () -> {
                                toast_Short("操作取消");
                                return null;
                            },
                            () -> {
                                if (needOrder) {
                                    // Sends a phone order with the response's rule_id instead of
                                    // dialing.
                                    DataProviderAPI.requestPhoneOrder(mAct, mOwner.customer_id, object.optString("rule_id"));
                                } else {
                                    // An empty default makes a missing c_phone end in the failure
                                    // toast.
                                    String phone = object.optString("c_phone", "");
                                    if (!TextUtils.isEmpty(phone)) {
                                        // Passes the record service as bound at this moment, which
                                        // is null before onBind, and mRecordCallback, so
                                        // onRecordIdCreated can tag the resulting record.
                                        RecordCallUtils.callBeforeCheckTELECOM(mAct, phone, mRecordService, mRecordCallback);
                                    } else {
                                        toast_Short("获取电话号码失败");
                                    }
                                }
                                return null;
                            }, () -> {
                                String phone = object.optString("c_phone", "");
                                if (!TextUtils.isEmpty(phone)) {
                                    RecordCallUtils.callBeforeCheckTELECOM(mAct, phone, mRecordService, mRecordCallback);
                                } else {
                                    toast_Short("获取电话号码失败");
                                }
                                return null;
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    toast_Short("获取电话号码失败");
                }
            }
        }.enableErrorDialog());
    }

    /**
     * Stores the house and owner before opening CallOptionActivity, because onActivityResult,
     * systemCall and onRecordIdCreated read them later. Request code 1 matches the check in
     * onActivityResult.
     */
    private HouseDetailContactModule.ICallActionEvent mCallActionEvent = new HouseDetailContactModule.ICallActionEvent() {
        @Override
        public void onChooseCall(String houseId, OwnerContactInfo owner) {
            mCurrentHouseId = houseId;
            mOwner = owner;
            Intent intent = new Intent(mAct, CallOptionActivity.class);
            intent.putExtra("EXTRA_CALL_FROM", CallFrom.House);
            startActivityForResult(intent, 1);
        }
    };
}
