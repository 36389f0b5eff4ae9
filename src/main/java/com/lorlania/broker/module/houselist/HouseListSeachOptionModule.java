/*
 * Builds a filter bar of four tabs (area, price, huxing, more) that sits above a house list.
 * Tapping area, price or huxing toggles a full-screen popup whose panel module is built on the
 * first tap. Tapping more only logs the tap and passes it to an OnMoreClickListener. Label colours
 * and arrow icons are recomputed by setArrows and reSetTextColor, which the popups' dismiss
 * listeners also call. getSearchOption gathers each panel's current value into one shared
 * SearchOption, and reset clears that object and every panel that has been built.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlania.broker.Constants;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.Support7PopupWindow;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements OnClickListener itself, so one onClick handles all four tab containers by branching
 * on the view id.
 */
public class HouseListSeachOptionModule extends BaseModule implements View.OnClickListener {

    /**
     * Mutable holder for the four filter strings. One instance exists per module and every
     * getSearchOption call returns that same object, so a caller holding it sees later updates and
     * the clearing done by reset. Its fields stay null until getSearchOption or reset fills them.
     */
    public class SearchOption {
        public String house_hire;
        public String house_sell;
        public String house_proportion;
        public String house_rooms;
    }

    /**
     * Receives taps on the more tab; onClick passes ll_more as the view.
     */
    public interface OnMoreClickListener {
        void OnClick(View v);
    }

    /**
     * The three panel modules stay null until their tab is first tapped, and every method that
     * reads them checks for null first.
     */
    private HouseListSeachOptionPriceModule priceModule;
    private HouseListSeachOptionHuxingModule huxingModule;
    private HouseListSeachOptionAreaModule areaModule;
    LinearLayout ll_area;
    LinearLayout ll_price;
    LinearLayout ll_huxing;
    LinearLayout ll_more;

    TextView tv_area;
    TextView tv_price;
    TextView tv_huxing;
    TextView tv_more;
    ImageView iv_arrow_area;
    ImageView iv_arrow_price;
    ImageView iv_arrow_huxing;
    ImageView iv_arrow_more;
    private OnMoreClickListener onMoreClickListener;
    /**
     * Picks the price label, the analytics event names and which SearchOption price field gets the
     * price value. Only TYPE_SELL_PRICE and TYPE_HIRE_PRICE are acted on.
     */
    private final int price_type;
    /**
     * Created by the matching make...PopupWindowIfNeed method and then reused, so each popup and
     * its panel keep their state between openings.
     */
    private Support7PopupWindow mPricePW;
    private Support7PopupWindow mHuxingPW;
    private Support7PopupWindow mAreaPW;
    /**
     * May be null; reSetTextColor then skips the selection count on the more tab.
     */
    private final HouseListSeachOptionMoreRightMenuModule moreMenuModule;
    /**
     * -1 is the platform value of MATCH_PARENT, so each popup fills the width and height it is
     * given.
     */
    private static final int POP_FULL_HEIGHT = -1;
    private final Activity activity;
    private final SearchOption searchOption;

    /**
     * Looks up every tab view in getModuleView right after super(). For a price_type that matches
     * neither constant, the price label keeps its layout text. reSetTextColor runs last to give
     * each label its first colour. No panel exists yet at that point, so only the more tab's
     * selection count can highlight anything.
     */
    public HouseListSeachOptionModule(Activity context, int price_type, final HouseListSeachOptionMoreRightMenuModule moreMenuModule) {
        super();
        this.activity = context;
        this.price_type = price_type;
        this.moreMenuModule = moreMenuModule;
        searchOption = new SearchOption();
        ll_area = (LinearLayout) getModuleView().findViewById(R.id.ll_area);
        ll_price = (LinearLayout) getModuleView().findViewById(R.id.ll_price);
        ll_huxing = (LinearLayout) getModuleView().findViewById(R.id.ll_huxing);
        ll_more = (LinearLayout) getModuleView().findViewById(R.id.ll_more);

        tv_area = (TextView) getModuleView().findViewById(R.id.tv_area);
        tv_price = (TextView) getModuleView().findViewById(R.id.tv_price);
        tv_huxing = (TextView) getModuleView().findViewById(R.id.tv_huxing);
        tv_more = (TextView) getModuleView().findViewById(R.id.tv_more);

        iv_arrow_area = (ImageView) getModuleView().findViewById(R.id.iv_arrow_area);
        iv_arrow_price = (ImageView) getModuleView().findViewById(R.id.iv_arrow_price);
        iv_arrow_huxing = (ImageView) getModuleView().findViewById(R.id.iv_arrow_huxing);
        iv_arrow_more = (ImageView) getModuleView().findViewById(R.id.iv_arrow_more);

        ll_area.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_huxing.setOnClickListener(this);
        ll_more.setOnClickListener(this);

        if (price_type == Constants.TYPE_SELL_PRICE) {
            tv_price.setText("售价");
        } else if (price_type == Constants.TYPE_HIRE_PRICE) {
            tv_price.setText("租价");
        }

        reSetTextColor();
    }

    public void setOnMoreClickListener(OnMoreClickListener l) {
        this.onMoreClickListener = l;
    }

    /**
     * For the three dropdown tabs, logs an analytics event for the list type, builds the popup on
     * first use, then toggles it. A popup that is showing is dismissed; otherwise it is shown
     * below the whole bar and its panel's onShow runs. After that all labels go grey, the tapped
     * label is highlighted and the arrows are refreshed. When price_type matches neither constant,
     * no event is logged but the popup still toggles.
     */
    @Override
    public void onClick(View v) {
        String tag;
        switch (v.getId()) {
            case R.id.ll_area:
                tag = null;
                if (price_type == Constants.TYPE_SELL_PRICE) {
                    tag = "房源列表-筛选条件-面积";
                    MobclickAgent.onEvent(activity, "salehosue_filter_area", tag);
                } else if (price_type == Constants.TYPE_HIRE_PRICE) {
                    tag = "出租房源列表-筛选条件-面积";
                    MobclickAgent.onEvent(activity, "renthosue_filter_area", tag);
                }

                makeAreaPopupWindowIfNeed();
                if (mAreaPW.isShowing()) {
                    mAreaPW.dismiss();
                } else {
                    mAreaPW.showAsDropDown(getModuleView());
                    areaModule.onShow();
                }
                reSetTextColor2();
                tv_area.setTextColor(Color.parseColor("#22a7fb"));
                setArrows();
                break;
            case R.id.ll_price:

                tag = null;
                if (price_type == Constants.TYPE_SELL_PRICE) {
                    tag = "房源列表-筛选条件-售价";
                    MobclickAgent.onEvent(activity, "salehosue_filter_saleprice", tag);
                } else if (price_type == Constants.TYPE_HIRE_PRICE) {
                    tag = "出租房源列表-筛选条件-租价";
                    MobclickAgent.onEvent(activity, "renthosue_filter_rentprice", tag);
                }
                makePricePopupWindowIfNeed();
                if (mPricePW.isShowing()) {
                    mPricePW.dismiss();
                } else {
                    mPricePW.showAsDropDown(getModuleView());
                    priceModule.onShow();
                }
                reSetTextColor2();
                tv_price.setTextColor(Color.parseColor("#22a7fb"));
                setArrows();
                break;
            case R.id.ll_huxing:

                tag = null;
                if (price_type == Constants.TYPE_SELL_PRICE) {
                    tag = "房源列表-筛选条件-户型";
                    MobclickAgent.onEvent(activity, "salehosue_filter_apartment", tag);
                } else if (price_type == Constants.TYPE_HIRE_PRICE) {
                    tag = "出租房源列表-筛选条件-户型";
                    MobclickAgent.onEvent(activity, "renthosue_filter_apartment", tag);
                }
                makeHuxingPopupWindowIfNeed();
                if (mHuxingPW.isShowing()) {
                    mHuxingPW.dismiss();
                } else {
                    mHuxingPW.showAsDropDown(getModuleView());
                    huxingModule.onShow();
                }
                reSetTextColor2();
                tv_huxing.setTextColor(Color.parseColor("#22a7fb"));
                setArrows();
                break;
            case R.id.ll_more:

                tag = null;
                if (price_type == Constants.TYPE_SELL_PRICE) {
                    tag = "房源列表-筛选条件-更多";
                    MobclickAgent.onEvent(activity, "salehosue_filter_more", tag);
                } else if (price_type == Constants.TYPE_HIRE_PRICE) {
                    tag = "出租房源列表-筛选条件-更多";
                    MobclickAgent.onEvent(activity, "renthosue_filter_more", tag);
                }

                // More opens no popup here; the listener decides what to show, and the owner calls
                // onMoreClosed afterwards to restore the colours. setArrows is not called, and it
                // never touches iv_arrow_more anyway.
                if (onMoreClickListener != null) {
                    onMoreClickListener.OnClick(ll_more);
                }
                reSetTextColor2();
                tv_more.setTextColor(Color.parseColor("#22a7fb"));
                break;
            default:
                break;
        }
    }

    /**
     * 户型
     */
    private void makeHuxingPopupWindowIfNeed() {
        // Returns early once the popup is built, so repeated taps reuse the same popup and keep
        // the chosen filter.
        if (mHuxingPW != null) {
            return;
        }
        huxingModule = new HouseListSeachOptionHuxingModule(activity);
        // Forwards a confirm from the huxing panel to this module's onConfirmListener, if one is
        // set. The owner thus gets the same single callback from any of the three panels.
        huxingModule.setOnConfirmListener(new OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });

        // Lets the panel close its own popup; the dismiss listener below then refreshes the arrows
        // and colours.
        huxingModule.setOnCloseListener(new OnCloseListener() {

            @Override
            public void close() {
                mHuxingPW.dismiss();
            }
        });

        // Full-screen, focusable popup. The background drawable together with setOutsideTouchable
        // lets a touch outside the content dismiss it.
        mHuxingPW = new Support7PopupWindow(huxingModule.getModuleView(), POP_FULL_HEIGHT, POP_FULL_HEIGHT, true);
        mHuxingPW.setBackgroundDrawable(new BitmapDrawable());
        mHuxingPW.setOutsideTouchable(true);

        // Runs on every dismissal, whether from the panel's close, an outside touch or a second
        // tap. Tab state is therefore recomputed from the current selections each time.
        mHuxingPW.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setArrows();
                reSetTextColor();
            }
        });
    }

    /**
     * 售价
     */
    private void makePricePopupWindowIfNeed() {
        if (mPricePW != null) {
            return;
        }
        // Only the price panel receives price_type.
        priceModule = new HouseListSeachOptionPriceModule(activity, price_type);

        priceModule.setOnConfirmListener(new OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });

        priceModule.setOnCloseListener(new OnCloseListener() {

            @Override
            public void close() {

                mPricePW.dismiss();
            }
        });

        mPricePW = new Support7PopupWindow(priceModule.getModuleView(), POP_FULL_HEIGHT, POP_FULL_HEIGHT, true);
        mPricePW.setBackgroundDrawable(new BitmapDrawable());
        mPricePW.setOutsideTouchable(true);

        mPricePW.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setArrows();
                reSetTextColor();
            }
        });
    }

    /**
     * 面积
     */
    private void makeAreaPopupWindowIfNeed() {
        // Follows the same pattern as the huxing popup: build once, forward confirm and close, and
        // restore tab state on dismiss.
        if (mAreaPW != null) {
            return;
        }
        areaModule = new HouseListSeachOptionAreaModule(activity);

        areaModule.setOnConfirmListener(new OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });

        areaModule.setOnCloseListener(new OnCloseListener() {

            @Override
            public void close() {
                mAreaPW.dismiss();
            }
        });

        mAreaPW = new Support7PopupWindow(areaModule.getModuleView(), POP_FULL_HEIGHT, POP_FULL_HEIGHT, true);
        mAreaPW.setBackgroundDrawable(new BitmapDrawable());
        mAreaPW.setOutsideTouchable(true);

        mAreaPW.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setArrows();
                reSetTextColor();
            }
        });
    }

    /**
     * An arrow points up only when its popup exists and is showing; a popup that has not been
     * built counts as closed. The more arrow is left alone.
     */
    private void setArrows() {
        if (mAreaPW != null && mAreaPW.isShowing()) {
            iv_arrow_area.setImageResource(R.drawable.arrow_up_blue);
        } else {
            iv_arrow_area.setImageResource(R.drawable.arrow_dow);
        }
        if (mPricePW != null && mPricePW.isShowing()) {
            iv_arrow_price.setImageResource(R.drawable.arrow_up_blue);
        } else {
            iv_arrow_price.setImageResource(R.drawable.arrow_dow);
        }
        if (mHuxingPW != null && mHuxingPW.isShowing()) {
            iv_arrow_huxing.setImageResource(R.drawable.arrow_up_blue);
        } else {
            iv_arrow_huxing.setImageResource(R.drawable.arrow_dow);
        }
    }

    /**
     * Greys all four labels regardless of selections. onClick uses it just before highlighting the
     * tapped label.
     */
    private void reSetTextColor2() {
        tv_area.setTextColor(Color.parseColor("#636363"));
        tv_price.setTextColor(Color.parseColor("#636363"));
        tv_huxing.setTextColor(Color.parseColor("#636363"));
        tv_more.setTextColor(Color.parseColor("#636363"));
    }

    /**
     * Greys the labels, then highlights each built panel whose getSearchOption is non-empty, and
     * shows the more menu's selection count. For example, if getSelectCount returns 2, the more
     * label is highlighted and reads 更多(2); if it returns 0, the label stays grey as 更多.
     */
    private void reSetTextColor() {
        tv_area.setTextColor(Color.parseColor("#636363"));
        tv_price.setTextColor(Color.parseColor("#636363"));
        tv_huxing.setTextColor(Color.parseColor("#636363"));
        if (priceModule != null && !TextUtils.isEmpty(priceModule.getSearchOption())) {
            tv_price.setTextColor(Color.parseColor("#22a7fb"));
        }
        if (huxingModule != null && !TextUtils.isEmpty(huxingModule.getSearchOption())) {
            tv_huxing.setTextColor(Color.parseColor("#22a7fb"));
        }
        if (areaModule != null && !TextUtils.isEmpty(areaModule.getSearchOption())) {
            tv_area.setTextColor(Color.parseColor("#22a7fb"));
        }

        tv_more.setTextColor(Color.parseColor("#636363"));
        tv_more.setText("更多");
        // When there is no more menu module, the more label keeps the grey 更多 set just above.
        if (moreMenuModule == null) {
            return;
        }
        int count = moreMenuModule.getSelectCount();
        if (count > 0) {
            tv_more.setTextColor(Color.parseColor("#22a7fb"));
            tv_more.setText("更多(" + count + ")");
        }
    }

    /**
     * Lets the owner restore label colours and the more count after the more menu closes, since no
     * popup dismiss listener here covers that menu.
     */
    public void onMoreClosed() {
        reSetTextColor();
    }

    public void onMoreOpened() {
    }

    /**
     * Copies the current panel values into the shared SearchOption. Panels that were never built
     * are skipped, so their fields keep the last value: null before any reset, empty after one.
     * For example, with TYPE_SELL_PRICE and a price panel returning v, house_sell becomes v and
     * house_hire becomes empty; with TYPE_HIRE_PRICE the two are swapped. Any other price_type
     * leaves both price fields unchanged.
     */
    public SearchOption getSearchOption() {
        if (priceModule != null) {
            if (price_type == Constants.TYPE_SELL_PRICE) {
                searchOption.house_sell = priceModule.getSearchOption();
                searchOption.house_hire = "";
            } else if (price_type == Constants.TYPE_HIRE_PRICE) {
                searchOption.house_sell = "";
                searchOption.house_hire = priceModule.getSearchOption();
            }
        }
        if (areaModule != null) {
            searchOption.house_proportion = areaModule.getSearchOption();
        }
        if (huxingModule != null) {
            searchOption.house_rooms = huxingModule.getSearchOption();
        }
        return searchOption;
    }

    /**
     * Empties the shared SearchOption first, so panels never built report empty strings. It then
     * resets each built panel and recolours the labels, which also refreshes the more count.
     */
    public void reset() {
        clear(searchOption);
        if (priceModule != null) {
            priceModule.reset();
        }
        if (huxingModule != null) {
            huxingModule.reset();
        }
        if (areaModule != null) {
            areaModule.reset();
        }
        reSetTextColor();
    }

    private void clear(SearchOption tmp) {
        tmp.house_hire = "";// 出租价格
        tmp.house_sell = "";// 售价
        tmp.house_proportion = "";// 面积
        // Holds the huxing panel's value, as filled by getSearchOption.
        tmp.house_rooms = "";
    }

    /**
     * Supplies the layout resource for this module; the constructor looks up the four tabs' views
     * by id, so they must exist in it.
     */
    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option;
    }
}
