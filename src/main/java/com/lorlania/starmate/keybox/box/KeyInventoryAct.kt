/*
 * Shows a key-box inventory screen: one tab per box, each with a grid of key positions, for the
 * user's own boxes or, when a transfer employee id is passed in, for that employee's boxes.
 * loadPosData fetches the flat position lists. loadPosList groups them by KeyBoxMark into row and
 * column grids with one adapter each, and the selected grid goes into the ScrollablePanel. Each
 * box's per-status totals are fetched only when needed and then cached. Tapping a cell requests
 * its detail for KeyPosDetailFragment, whose callbacks send lend, freeze, ban, lost or replace-tag
 * requests; each success shows a toast, sets RESULT_OK and reloads everything. The bottom button
 * either confirms a handover of the other employee's boxes or shows a QR code carrying the current
 * user's id.
 */
package com.lorlania.starmate.keybox.box

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.open
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevan.getNavigator
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.textNoNull
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.broker.view.indicator.FragmentContainerHelper
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.lorlania.data.Jackson
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.box.adapter.KeyPosAdapter
import com.lorlania.starmate.keybox.box.fragment.KeyPosDetailFragment
import com.lorlania.starmate.keybox.box.model.KeyBoxMark
import com.lorlania.starmate.keybox.box.model.KeyPosDetail
import com.lorlania.starmate.keybox.box.model.KeyPosList
import com.lorlania.starmate.keybox.box.model.KeyPosTotalInfo
import com.lorlania.starmate.keybox.box.view.ScrollablePanel
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.detail.KeyDetailAct
import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.lorlania.starmate.keybox.utils.KeyBoxExt
import com.lorlania.starmate.util.Account
import com.lorlania.utils.DevLogUtils
import com.kotlin.ExtKotlinReflect
import com.zxing.encoding.EncodingHandler
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * mTransferEmpId sets the mode. If it is null or empty, the screen shows the user's own boxes with
 * detail options on. If it holds an id, the screen shows that employee's boxes for handover and
 * detail options are off.
 */
class KeyInventoryAct : BaseActivity() {

    companion object {
        private const val LOG_TAG = "KeyInventoryAct"
        /**
         * Intent extra read in onCreate. When it is set, the list is requested for that employee,
         * and the bottom button confirms the handover instead of opening the QR dialog.
         */
        const val EXTRA_TRANSFER_EMP_ID = "extra_transfer_emp_id"
        const val REQUEST_TRANSFER_CODE = 1315
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mShopName = getView<TextView>(R.id.txt_shop_name)
    private val mBoxIndicator = getView<MagicIndicator>(R.id.box_indicator)
    private val mFragmentContainerHelper = FragmentContainerHelper()
    private val mTagPanelContent = getView<ScrollablePanel>(R.id.tag_panel_content)

    /**
     * Holds each box's grid, indexed [row][col], where null cells are empty slots. Tab order comes
     * from mAllBoxMark, not from this map. Everything is cleared and rebuilt on each non-empty
     * reply in loadPosData.
     */
    private val mAllBoxData: LinkedHashMap<KeyBoxMark, ArrayList<ArrayList<KeyPosList.Data?>>> by lazy {
        LinkedHashMap<KeyBoxMark, ArrayList<ArrayList<KeyPosList.Data?>>>()
    }
    /**
     * Each adapter is built on the same grid object stored in mAllBoxData. Setting isSelect on a
     * cell is therefore visible to the panel after notifyDataSetChanged.
     */
    private val mAllAdapter: HashMap<KeyBoxMark, KeyPosAdapter> by lazy { HashMap<KeyBoxMark, KeyPosAdapter>() }
    /**
     * Drives the tabs: navigator index i maps to mAllBoxMark[i], in the order boxes were first
     * seen in the reply.
     */
    private val mAllBoxMark: ArrayList<KeyBoxMark> by lazy { ArrayList<KeyBoxMark>() }
    /**
     * Box whose grid is in the panel. It survives reloads so the same tab can be reselected if an
     * equal mark is still present.
     */
    private var mCurrentBox: KeyBoxMark? = null
    /**
     * Totals per box, filled by reLoadPosTotal and cleared on every reload, so counts are
     * requested again after any change.
     */
    private val mKeyStatusTotal: HashMap<KeyBoxMark, KeyPosTotalInfo> by lazy { HashMap<KeyBoxMark, KeyPosTotalInfo>() }

    private val mLine = getView<View>(R.id.line_2)
    private val mPosTotalLayout = getView<LinearLayout>(R.id.pos_total_layout)
    private val mCountTotalTxt = getView<TextView>(R.id.txt_total)
    private val mCountAtShopTxt = getView<TextView>(R.id.txt_count_at_shop)
    private val mCountLendTxt = getView<TextView>(R.id.txt_count_lend)
    private val mCountLendOutTxt = getView<TextView>(R.id.txt_count_lend_out)
    private val mCountLostTxt = getView<TextView>(R.id.txt_count_lost)
    private val mCountForbidTxt = getView<TextView>(R.id.txt_count_forbid)
    /**
     * Its label and its click action both depend on mTransferEmpId.
     */
    private val mTransferBoxBtn = getView<Button>(R.id.btn_transfer_box)

    /**
     * Half of the longer screen side. For example, a 1080x1920 display gives 960, and
     * showTransferQrCode then draws the code at 70% of that, 672 px.
     */
    private val mQrDialogMax: Int by lazy {
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        val max = Math.max(point.x, point.y) / 2
        max
    }
    /**
     * Built on first use by showTransferQrCode. Dismissing it in any way sets mIsTransferAction,
     * so finish later reports RESULT_OK.
     */
    private val mTransferDialog: Dialog by lazy {
        Dialog(mAct).apply {
            val act = this@KeyInventoryAct
            val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_transfer_key_box, null, false)
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(view)
            this.setCanceledOnTouchOutside(true)
            this.setCancelable(true)
            this.setOnDismissListener {
                act.mIsTransferAction = true
            }
        }
    }
    /**
     * Found inside the dialog's layout, so first access also builds mTransferDialog.
     */
    private val mQrShopTxt: TextView by lazy { mTransferDialog.findViewById<TextView>(R.id.txt_shop) }
    private val mQrImg: ImageView by lazy { mTransferDialog.findViewById<ImageView>(R.id.img_qr_code) }

    /**
     * One detail fragment is reused for every tapped cell: it is added to tag_frame once, then
     * shown or hidden. Its listener puts the lend, ban and lost actions behind a confirm dialog
     * and then calls the matching request method. Freeze and replace-tag go straight through.
     */
    private val mKeyPosDetailFragment by lazy {
        KeyPosDetailFragment().apply {
            val act = this@KeyInventoryAct
            this.setOptListener(object : KeyPosDetailFragment.IFragmentOptListener {
                override fun onLend(hsKeyId: String?) {
                    if (!hsKeyId.isNullOrEmpty()) {
                        // An empty key id is ignored; otherwise the lend request is sent only from
                        // the dialog's positive button.
                        open(Utils.createDialog(act.mAct, "\u901a\u8fc7\u63a5\u6536\u94a5\u5319\u64cd\u4f5c\uff0c\u4f60\u4f1a\u53d8\u4e3a\u94a5\u5319\u6301\u6709\u4eba\u3002\u662f\u5426\u786e\u8ba4\u63a5\u6536\u8be5\u94a5\u5319\uff1f", object : Mycallback {
                            override fun exePositivemethod(dialog: Dialog) {
                                dialog.dismiss()
                                tryLend(hsKeyId!!)
                            }

                            override fun exeNegativemethod(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }))
                    }
                }

                // true picks the unfreeze URL and false the freeze URL; no confirmation is asked
                // here.
                override fun setPosValid(enable: Boolean, keyPosId: String) {
                    val url = if (enable) API().getKeyBoxTagUnFreezePos else API().getKeyBoxTagFreezePos
                    trySetPosValidOrFreeze(url, keyPosId)
                }

                override fun enableLending(enable: Boolean, hsKeyId: String?) {
                    if (!hsKeyId.isNullOrEmpty()) {
                        // The prompt text is chosen by the same flag that later picks the URL, so
                        // the dialog matches the action the positive button runs.
                        val s = when {
                            enable -> "\u76ee\u524d\u94a5\u5319\u662f\u7981\u6b62\u501f\u51fa\u72b6\u6001\uff0c\u4e0d\u5141\u8bb8\u3010\u6240\u6709\u4eba\u3011\u501f\u51fa\u8be5\u94a5\u5319\u3002\u662f\u5426\u53d6\u6d88\u7981\u6b62\u501f\u51fa\u7684\u9650\u5236\uff1f"
                            else -> "\u94a5\u5319\u8bbe\u7f6e\u4e3a\u7981\u6b62\u501f\u51fa\uff0c\u5c06\u8ba9\u3010\u6240\u6709\u4eba\u3011\u4e0d\u80fd\u501f\u51fa\u8be5\u94a5\u5319\u3002\u662f\u5426\u786e\u8ba4 \u7981\u6b62\u501f\u51fa\uff1f"
                        }
                        open(Utils.createDialog(act.mAct, s, object : Mycallback {
                            override fun exePositivemethod(dialog: Dialog) {
                                dialog.dismiss()
                                // enable true picks the free-key URL, false the ban-key URL.
                                val url = if (enable) API().getKeyBoxTagFreeKey else API().getKeyBoxTagBanKey
                                trySetAllowOrForbidLending(url, hsKeyId!!)
                            }

                            override fun exeNegativemethod(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }))
                    }
                }

                override fun onReplaceTag(rfidCardShowNo: String?, hsKeyId: String?) {
                    // Both the card number and the key id must be present, although only the key
                    // id is passed on.
                    if (!rfidCardShowNo.isNullOrEmpty() && !hsKeyId.isNullOrEmpty()) {
                        tryReplaceTag(hsKeyId!!)
                    }
                }

                override fun onLost(hsKeyId: String?) {
                    if (!hsKeyId.isNullOrEmpty()) {
                        // Confirmation is required before tryLostKey runs.
                        open(Utils.createDialog(act.mAct, "\u8fdb\u884c\u6302\u5931\u94a5\u5319\u64cd\u4f5c\uff0c\u5c06\u4e0d\u518d\u8ba1\u7b97\u94a5\u5319\u5f52\u8fd8\u903e\u671f\u65f6\u95f4\uff0c\u4f46\u4f1a\u4e00\u6b21\u6027\u6263\u9664\u661f\u5e01150\u4e2a\u3002\u4f60\u786e\u5b9a\u8981\u8fdb\u884c\u94a5\u5319\u3010\u6302\u5931\u3011\u5417\uff1f", object : Mycallback {
                            override fun exePositivemethod(dialog: Dialog) {
                                dialog.dismiss()
                                tryLostKey(hsKeyId!!)
                            }

                            override fun exeNegativemethod(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }))
                    }
                }

                // Closing the detail also brings back the divider and totals row.
                override fun onClose() {
                    hidePosDetail()
                }

                override fun call(phone: String) {
                    Utils.Call(act.mAct, phone)
                }

            })
        }
    }
    /**
     * Clears isSelect on every cell of every box first, so at most one cell in the whole activity
     * is marked selected. A tap on an empty slot, on a cell without a position id, or when the
     * current box has no grid hides the detail instead.
     */
    private val mPanelListener = ScrollablePanel.IPanelClickListener { row, col ->
        run {
            mAllBoxData.forEach {
                it.value.forEach {
                    it.forEach {
                        it?.isSelect = false
                    }
                }
            }
            val cols = mAllBoxData[mCurrentBox]
            if (cols != null && !cols.isEmpty()) {
                // row and col index the grid built in loadPosList, which has maxRow+1 rows of maxCol+1
                // cells each. Empty slots hold null.
                val clickData = cols!![row][col]
                DevLogUtils.d(LOG_TAG, "onClick: " + clickData)
                if (clickData == null) {
                    hidePosDetail()
                } else {
                    val id = clickData.hsKeyPosId
                    clickData.isSelect = true
                    if (!id.isNullOrEmpty()) {
                        requestPosDetail(id!!)
                        // Redraws the panel so the new selection shows at once; the detail itself
                        // appears later, in requestPosDetail's callback.
                        mTagPanelContent.value.notifyDataSetChanged()
                    } else {
                        hidePosDetail()
                    }
                }
            } else {
                hidePosDetail()
            }
        }
    }

    private var mTransferEmpId: String? = null
    /**
     * Set when the QR dialog is dismissed and read only by finish.
     */
    private var mIsTransferAction = false

    /**
     * Fetches the full key detail, then opens KeyDetailAct in position-change mode. Request code
     * 0x121 is what makes onActivityResult reload the list when that screen returns RESULT_OK.
     */
    private fun tryReplaceTag(hsKeyId: String) {
        KeyBoxExt.requestKeyDetail(this, hashMapOf(Pair(KeyField.HsKeyId.key, hsKeyId)), object : KeyBoxExt.IBoxDetailCallback {
            override fun onCallback(keyDetailInfo: KeyDetailInfo) {
                startActivityForResult(Intent(mCtx, KeyDetailAct::class.java).putExtra("extra_detail_data", keyDetailInfo as Serializable)
                        .putExtra("extra_change_key_pos", true), 0x121)
            }

        })
    }


    /**
     * Last parsed list reply, replaced on every loadPosData response.
     */
    private var mKeyPosInfo: KeyPosList? = null

    /**
     * Only result 1 counts as success; for any other result this callback does nothing.
     */
    internal fun tryLend(hsKeyId: String) {
        workingRequest(this, API().getKeyBoxLendKey, hashMapOf(Pair(KeyField.HsKeyId.key, hsKeyId))) {
            val result = it.optInt("result")
            if (1 == result) {
                showTipAndReload(it, "")
            }
        }
    }

    /**
     * Same flow as tryLend, but keyed by position id rather than key id. The caller chooses url as
     * either the freeze or the unfreeze endpoint.
     */
    internal fun trySetPosValidOrFreeze(url: String, keyPosId: String) {
        workingRequest(this, url, hashMapOf(Pair("hs_key_pos_id", keyPosId))) {
            val result = it.optInt("result")
            if (1 == result) {
                showTipAndReload(it, "")
            }
        }
    }

    /**
     * url comes from enableLending's confirm handler and decides between allowing and banning
     * lending.
     */
    internal fun trySetAllowOrForbidLending(url: String, hsKeyId: String) {
        workingRequest(this, url, hashMapOf(Pair(KeyField.HsKeyId.key, hsKeyId))) {
            val result = it.optInt("result")
            if (1 == result) {
                showTipAndReload(it, "")
            }
        }
    }

    /**
     * Passes a fallback toast text, used only when the reply has no msg.
     */
    internal fun tryLostKey(hsKeyId: String) {
        workingRequest(this, API().getKeyBoxLostKey, hashMapOf(Pair(KeyField.HsKeyId.key, hsKeyId))) {
            val result = it.optInt("result")
            if (1 == result) {
                showTipAndReload(it, "\u6302\u5931\u6210\u529f")
            }
        }
    }

    /**
     * Shows the server's msg, or defStr when the reply has none, then marks this activity's result
     * OK for its caller. It then reloads all boxes, which also hides any open detail.
     */
    private fun showTipAndReload(json: JSONObject, defStr: String) {
        toast_Short(json.optString("msg", defStr))
        setResult(Activity.RESULT_OK)
        loadPosData()
    }

    /**
     * Options in the detail are enabled only in own-box mode, meaning no transfer employee id is
     * set. A null parse result hides the panel.
     */
    private fun requestPosDetail(keyPosId: String) {
        workingRequest(this, API().getKeyBoxPosDetail, hashMapOf(Pair("hs_key_pos_id", keyPosId))) {
            showPosDetail(mTransferEmpId.isNullOrEmpty(), keyPosId, Jackson.parse(it, KeyPosDetail::class.java))
        }
    }

    /**
     * The detail and the totals row share space: showing the fragment hides the divider and
     * totals, and hidePosDetail reverses both. The fragment is added on first show and shown
     * afterwards, so it is never added twice. commitAllowingStateLoss lets this run from a network
     * callback even after state has been saved.
     */
    private fun showPosDetail(canOption: Boolean, keyPosId: String, keyPosDetail: KeyPosDetail?) {
        if (keyPosDetail == null) {
            hidePosDetail()
        } else {
            setVisibility(mLine, View.GONE)
            setVisibility(mPosTotalLayout, View.GONE)
            supportFragmentManager.beginTransaction().run {
                if (mKeyPosDetailFragment!!.isAdded) {
                    this.show(mKeyPosDetailFragment!!)
                } else {
                    this.add(R.id.tag_frame, mKeyPosDetailFragment!!)
                }
                this.commitAllowingStateLoss()
            }
            mKeyPosDetailFragment!!.setKeyPos(canOption, keyPosId, keyPosDetail)
        }
    }

    /**
     * Works even before the fragment was ever added; in that case it only restores the divider and
     * totals row. Called before every reload and on every tab switch.
     */
    internal fun hidePosDetail() {
        if (mKeyPosDetailFragment!!.isAdded) {
            supportFragmentManager.beginTransaction().let {
                it.hide(mKeyPosDetailFragment!!)
                it.commitAllowingStateLoss()
            }
        }
        setVisibility(mLine, View.VISIBLE)
        setVisibility(mPosTotalLayout, View.VISIBLE)
    }

    /**
     * The extra is read before layout setup because the button text and click action depend on it.
     * initIndicator runs before initData so the navigator exists when the list reply tells it to
     * refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTransferEmpId = intent.getStringExtra(EXTRA_TRANSFER_EMP_ID)
        setContentView(R.layout.act_key_inventory)
        setText(mTitleTxt, "\u94a5\u5319\u7bb1\u76d8\u70b9")
        if (!mTransferEmpId.isNullOrEmpty()) {
            setText(mTransferBoxBtn, "\u786e\u8ba4\u63a5\u6536")
        }
        initListener()
        initIndicator()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { this@KeyInventoryAct.finish() }
        // Transfer mode confirms the handover; own-box mode shows the user's QR code for another
        // device to scan.
        setOnClickListener(mTransferBoxBtn) {
            if (!mTransferEmpId.isNullOrEmpty()) {
                tryTransferKeyBox()
            } else {
                showTransferQrCode()
            }
        }
    }

    /**
     * Sends every non-null cell of every box as a JSON array string under hs_key_pos, with missing
     * fields sent as empty strings. For two boxes of three filled cells each, the array holds six
     * objects. On success the activity finishes with RESULT_OK.
     */
    private fun tryTransferKeyBox() {
        val param = HashMap<String, String>().apply {
            this["old_manager_id"] = mTransferEmpId!!
        }
        val array = JSONArray()
        mAllBoxData.forEach {
            it.value.forEach {
                it.filter { it != null }.forEach {
                    if (it != null) {
                        array.put(JSONObject().apply {
                            this.put("hs_key_pos_id", it.hsKeyPosId ?: "")
                            this.put("hs_key_id", it.hsKeyId ?: "")
                            this.put("key_pos_carry_status", it.keyPosCarryStatus?.statusCode ?: "")
                            this.put("key_pos_show_no", it.keyPosShowNo ?: "")
                        })
                    }
                }
            }
        }
        param["hs_key_pos"] = array.toString()
        workingPostRequest(this@KeyInventoryAct, API().getKeyBoxTransfer, param) {
            val result = it.optInt("result")
            if (1 == result) {
                toast_Short(it.optString("msg", "\u4ea4\u63a5\u6210\u529f"))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showTransferQrCode() {
        val qrMaxLen = (mQrDialogMax * 0.7).toInt()
        val param = Uri.Builder()
                .scheme("keybox")
                .authority("transfer")
                .appendQueryParameter("emp_id", Account.getUserId())
                .build()
                .toString()
        DevLogUtils.d(LOG_TAG, "showTransferQrCode: $qrMaxLen $param")
        val bitmap = EncodingHandler.createQRCode(param, qrMaxLen)
        mQrShopTxt.textNoNull(getText(mShopName))
        mQrImg.layoutParams.width = qrMaxLen
        mQrImg.layoutParams.height = qrMaxLen
        mQrImg.setImageBitmap(bitmap)
        open(mTransferDialog)
    }

    /**
     * Tabs are built from mAllBoxMark, and getCount reads that list live, so loadPosData only has
     * to notify the navigator after rebuilding it.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mCtx).apply {
            this.isSkimOver = true
            this.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mAllBoxMark.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(mCtx)
                    colorTransitionPagerTitleView.textNoNull(false, mAllBoxMark[index])
                    colorTransitionPagerTitleView.normalColor = Color.parseColor("#666666")
                    colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FF4B4F")
                    colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                        // Switching tabs hides any open detail and moves the indicator. It then
                        // swaps the panel to this box's adapter and shows its totals, from cache
                        // or a new request.
                        override fun onClick(v: View?) {
                            hidePosDetail()
                            mFragmentContainerHelper.handlePageSelected(index);
                            mCurrentBox = mAllBoxMark[index]
                            mTagPanelContent.value.setPanelAdapter(mAllAdapter[mCurrentBox!!], mPanelListener)
                            reLoadPosTotal()
                        }

                    })
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(mCtx).apply {
                        this.setColors(Color.parseColor("#FF4B4F"))
                    }
                }

            }
        }
        mBoxIndicator.value.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(mBoxIndicator.value)
    }

    private fun initData() {
        loadPosData()
    }

    /**
     * An empty or unparsable reply leaves all current data and the selection untouched. Otherwise
     * each top-level list becomes a box through loadPosList, and the previous box is reselected by
     * KeyBoxMark equality, falling back to index 0. For example, a box that was at index 1 and
     * comes back at index 2 gives s = 2.
     */
    private fun loadPosData() {
        hidePosDetail()
        // Own-box mode sends no parameters; transfer mode passes the employee id as
        // transfer_emp_id.
        workingRequest(this, API().getKeyBoxPosList, if (mTransferEmpId.isNullOrEmpty()) null else hashMapOf(Pair("transfer_emp_id", mTransferEmpId!!))) {
            mKeyPosInfo = Jackson.parse(it, KeyPosList::class.java)
            if (mKeyPosInfo != null && mKeyPosInfo!!.data != null && !mKeyPosInfo!!.data.isNullOrEmpty()) {
                var oriSelect = mCurrentBox
                mAllBoxMark.clear()
                mAllBoxData.clear()
                mAllAdapter.clear()
                // The totals cache is cleared with the grids, so reLoadPosTotal requests fresh
                // counts for the reselected box.
                mKeyStatusTotal.clear()
                mKeyPosInfo!!.data!!.forEach { loadPosList(it) }
                var s = 0
                if (mAllBoxData.size > 0) {
                    if (null != oriSelect && mAllBoxMark.contains(oriSelect)) {
                        s = mAllBoxMark.indexOf(oriSelect)
                    }
                    oriSelect = mAllBoxMark[s]
                    mCurrentBox = oriSelect
                    mTagPanelContent.value.setPanelAdapter(mAllAdapter[mCurrentBox!!], mPanelListener)
                    getNavigator(mBoxIndicator).notifyDataSetChanged()
                    mFragmentContainerHelper.handlePageSelected(s, false)
                    reLoadPosTotal()
                }
            }
        }
    }

    /**
     * Uses cached totals when present; otherwise it takes the box id from a filled cell and
     * requests the totals. The reply is cached under the box it was requested for, but drawn only
     * if that box is still selected, so a slow reply cannot overwrite another tab's counts.
     */
    private fun reLoadPosTotal() {
        val oriSelect = mCurrentBox
        oriSelect ?: return
        if (mKeyStatusTotal.containsKey(oriSelect)) {
            loadPosTotal(mKeyStatusTotal[oriSelect])
        } else {
            val pos = mAllBoxData[oriSelect]
            var boxId: String? = null
            if (pos != null) {
                // boxId ends up as the id from the last row that has any filled cell.
                pos!!.forEach {
                    // first filled position of each row
                    it.firstOrNull { it != null }?.let {
                        boxId = it.hsKeyBoxId
                    }
                }
            }
            // With no filled cell nothing is requested, and the totals row keeps its previous
            // text.
            if (!boxId.isNullOrEmpty()) {
                workingRequest(this, API().getKeyBoxTotal, hashMapOf(Pair("hs_key_box_id", boxId!!))) {
                    val parse = Jackson.parse(it, KeyPosTotalInfo::class.java)
                    if (parse != null) {
                        mKeyStatusTotal[oriSelect] = parse
                        val newSelect = mCurrentBox
                        if (oriSelect == newSelect) {
                            loadPosTotal(parse)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills six counters, each with its own label. A null info or null data leaves them as they
     * were.
     */
    private fun loadPosTotal(totalInfo: KeyPosTotalInfo?) {
        if (totalInfo != null && totalInfo.data != null) {
            val total = totalInfo.data!!
            textNoNull(mCountAtShopTxt, "\u5728\u5e97", total.inShop)
            textNoNull(mCountLendTxt, "\u501f\u51fa", total.borrow)
            textNoNull(mCountLendOutTxt, "\u5916\u501f", total.borrowOut)
            textNoNull(mCountLostTxt, "\u6302\u5931", total.loss)
            textNoNull(mCountForbidTxt, "\u7981\u6b62\u501f\u51fa", total.banBorrow)
            textNoNull(mCountTotalTxt, "\u603b\u8ba1", total.total)
        }
    }

    /**
     * Turns one flat position list into a grid and drops entries missing a row or column. The box
     * is keyed by a KeyBoxMark built from the first kept entry, so lists giving an equal mark
     * merge into one grid. The shop name is also rewritten from each list, so the last non-empty
     * list sets it.
     */
    private fun loadPosList(list: List<KeyPosList.Data>?) {
        if (list != null && !list.isEmpty()) {
            val tmpL = ArrayList<KeyPosList.Data>()
            var maxRow = 0
            var maxCol = 0
            list.forEach {
                if (it != null) {
                    val r = it.hsKeyPosRow
                    val c = it.hsKeyPosCol
                    if (r != null && c != null) {
                        maxRow = Math.max(r, maxRow)
                        maxCol = Math.max(c, maxCol)
                        tmpL.add(it)
                    }
                }
            }
            if (tmpL.size > 0) {
                textNoNull(mShopName, tmpL[0].shopName?.trim())
                val kd = tmpL[0]
                val kbmark = KeyBoxMark(kd)
                var rowList = mAllBoxData[kbmark]
                if (rowList != null) {
                    // Grows the reused grid so it covers the largest row and column of both lists.
                    maxRow = Math.max(maxRow, rowList.size - 1)
                    maxCol = Math.max(maxCol, rowList[0].size - 1)
                    // Example: an existing grid of 2 rows of 3 cells, merged with a list whose max
                    // row is 3 and max col is 1, grows to 4 rows of 3 cells.
                    while (rowList.size <= maxRow) {
                        rowList.add(ArrayList<KeyPosList.Data?>())
                    }
                    rowList.forEach {
                        while (it.size <= maxCol) {
                            it.add(null)
                        }
                    }
                }
                if (rowList == null) {
                    // Builds an all-null grid sized by the largest row and column seen. For
                    // example, a max row of 2 and a max col of 3 give 3 rows of 4 cells. maxRow and maxCol
                    // start at 0, so there is always at least one 1x1 grid.
                    rowList = ArrayList<ArrayList<KeyPosList.Data?>>().apply {
                        if (maxRow >= 0) {
                            var r = 0
                            do {
                                val rc = ArrayList<KeyPosList.Data?>()
                                if (maxCol >= 0) {
                                    var c = 0
                                    do {
                                        rc.add(null)
                                        c++
                                    } while (c <= maxCol)
                                }
                                this.add(rc)
                                r++
                            } while (r <= maxRow)
                        }
                    }
                }
                // Places each kept entry at its row and column; a later entry for the same slot
                // overwrites an earlier one.
                tmpL.forEach {
                    val r = it.hsKeyPosRow!!
                    val c = it.hsKeyPosCol!!
                    rowList!![r][c] = it
                }
                DevLogUtils.d(LOG_TAG, "loadPosList: $kbmark -> {$maxRow, $maxCol} - $rowList")
                // Each mark is added only once, which keeps tabs in first-seen order, while the
                // adapter and grid of a merged box are replaced.
                if (!mAllBoxMark.contains(kbmark)) {
                    mAllBoxMark.add(kbmark)
                }
                mAllAdapter[kbmark] = KeyPosAdapter(maxRow, maxCol, rowList)
                mAllBoxData[kbmark] = rowList
            }
        }
    }

    /**
     * Only request 0x121 from tryReplaceTag, returning RESULT_OK, triggers a reload; other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                0x121 -> {
                    loadPosData()
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        // Checks the lazy delegate, so a dialog that was never shown is not created here just to
        // be closed.
        if (ExtKotlinReflect.isInitialized(this::mTransferDialog)) {
            close(mTransferDialog)
        }
        super.onDestroy()
    }

    /**
     * Reports RESULT_OK if the QR dialog was dismissed during this session, on top of any result
     * already set by a successful request.
     */
    override fun finish() {
        if (mIsTransferAction) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }
}
