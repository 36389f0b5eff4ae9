/*
 * Builds the 我的 tab. On every resume it fills the broker card, the two 小号 labels and the unread
 * badge from Account and NotificationUtils, and each row opens another screen. The site chooser is
 * launched through an activity-result registration, so a picked site renames the card at once. The
 * log-out row asks through a dialog before it posts the log-out request. Every view change goes
 * through changeBinder, and scroll2Top lets the host bring the page back to the top.
 */
package com.lorlania.starmate.home.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.lorlania.broker.activities.NewsBoxActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.NotificationUtils
import com.lorlania.broker.tools.Utils
import com.lorlania.record.SysCallRecordListAct
import com.lorlania.starmate.API
import com.lorlania.starmate.LoginActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.StarMateWebViewActivity
import com.lorlania.starmate.basic.FeedbackActivity
import com.lorlania.starmate.databinding.FragmentMainMeBinding
import com.lorlania.starmate.upload.SourcesUploadTasksAct.Companion.openSourcesUploadTasks
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.assistant.ui.AssistantChooseAct
import com.lorlania.starmate.v2.base.BaseViewBindingFragment
import com.lorlania.starmate.v2.view.IScroll2Top
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.MsgResponse
import com.yh.welbenor.request.PostRequest

/**
 * 我的: the broker's card, the message box, upload queue, local call records, site switch,
 * feedback, help, version and log out.
 */
class MeFragment : BaseViewBindingFragment<FragmentMainMeBinding>(R.layout.fragment_main_me),
    IScroll2Top {

    /**
     * The site chooser answers RESULT_OK once a site is picked; the new name is then shown.
     */
    private val chooseSite =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On return, onResume's showAccount writes this same name again.
                changeBinder { tvAnchang.text = Account.preGetF_name() }
            }
        }

    override fun binderCreator(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMainMeBinding = FragmentMainMeBinding.inflate(inflater, container, false)

    override fun FragmentMainMeBinding.initView(savedInstanceState: Bundle?) {
        // A fixed label, not read from the installed package.
        tvVersion.text = "V4.28.1"
        // Only a broker allowed to pick a site sees the switch.
        llQiehuanAnchang.visibility =
            if (Account.preGetSelectEstatePermission()) View.VISIBLE else View.GONE
    }

    override fun FragmentMainMeBinding.initListener() {
        llMsgBox.setOnClickListener {
            startActivity(Intent(mCtx, NewsBoxActivity::class.java))
        }
        layoutSourcesUploadTask.setOnClickListener {
            // Does nothing while the fragment has no activity.
            mAct?.openSourcesUploadTasks()
        }
        layoutSysCallRecord.setOnClickListener {
            startActivity(Intent(mCtx, SysCallRecordListAct::class.java))
        }
        llQiehuanAnchang.setOnClickListener {
            // Launched through chooseSite so that the result reaches its callback.
            chooseSite.launch(Intent(mCtx, AssistantChooseAct::class.java))
        }
        tvFeedback.setOnClickListener {
            startActivity(Intent(mCtx, FeedbackActivity::class.java))
        }
        tvFeedbackPhone.setOnClickListener {
            Utils.tel(requireActivity(), "4000123456")
        }
        tvHelp.setOnClickListener {
            // The help page address travels in the url extra.
            startActivity(
                Intent(mCtx, StarMateWebViewActivity::class.java).putExtra("url", API().HELP_PAGE_URL)
            )
        }
        (tvVersion.parent as View).setOnClickListener { // the 检查更新 row, with its version text
            StarMateAppReally.checkAppVersion()
        }
        ivIconInfo.setOnClickListener {
            // Each tap flips the 小号 description between shown and gone.
            tvSmallnumberDesc.visibility =
                if (tvSmallnumberDesc.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        tvExit.setOnClickListener {
            Utils.createDialog(requireActivity(), "确定退出登录？", "退出", "取消", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    // The dialog closes before the request starts, so a second tap can't start a
                    // second request.
                    dialog.dismiss()
                    logout()
                }

                override fun exeNegativemethod(dialog: Dialog) {
                    dialog.dismiss()
                }
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so account and badge changes made in other screens show on
        // return.
        changeBinder { showAccount() }
    }

    private fun FragmentMainMeBinding.showAccount() {
        tvName.text = Account.getName()
        tvPhone.text = Account.getPhone()
        tvGroup.text = Account.getDeptName()
        tvAnchang.text = Account.preGetF_name()
        // One placeholder image serves both while loading and on failure.
        Glide.with(ivAvatar).load(Account.getAvatar())
            .placeholder(R.drawable.no_pic_big)
            .error(R.drawable.no_pic_big)
            .into(ivAvatar)
        // Each label reads 已开通 when its Account flag is true and 未开通 otherwise.
        tvSmallnumber1.text = "客户小号：" + if (Account.getCustGotoneEnable()) "已开通" else "未开通"
        tvSmallnumber2.text = "房源小号：" + if (Account.getHsGotoneEnable()) "已开通" else "未开通"
        // The same count as the Me tab's badge: every notice but the Fangzengbao ones.
        val count =
            NotificationUtils.getAllNotificationCount() - NotificationUtils.getFangzengbaoCount()
        // For 12 notices of which 2 are Fangzengbao, count is 10 and the badge shows. A count of
        // zero or less hides it, and INVISIBLE keeps its space so the row doesn't shift.
        tvMsgBox.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        // Counts above 99 collapse, so 150 shows as 99+.
        tvMsgBox.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Tells the server, then clears the session and opens the login screen in a new task,
     * whatever the server answers.
     */
    private fun logout() {
        // Only user_id is sent, and the reply body is never read.
        WelbeNor.post<MsgResponse>(API().LOGOUT)
            .params("user_id", Account.getUserId())
            .execute(object : HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(mAct) {
                override fun end() {
                    super.end()
                    // Placed in end(), with no success override, so the login screen follows the
                    // request once it finishes; super.end() runs first.
                    LoginActivity.open(true, true)
                }
            }.disableLogout())
    }

    override fun scroll2Top() {
        // Scrolls the whole page, animated, to its top-left.
        changeBinder { scrollView.smoothScrollTo(0, 0) }
    }
}
