/*
 * Adds six actions to the chat input's "more" panel and sends their results as chat messages.
 * Three actions open a parameter screen for a custom message type and pass what it returns to the
 * custom-message send launcher. One action asks the user to confirm first, then requests a
 * customer's phone number. Two actions check permissions and then pick an image or video or take a
 * photo, sending it through the chat layout. The launchers are property initializers, so they are
 * bound when the fragment is constructed, and each action runs one chain ending in an onSuccess
 * send.
 */
package com.im.config.chat

import android.app.Dialog
import android.app.isInvalid
import android.app.isValid
import android.app.open
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import com.ixbevan.ExtBuildConfig
import com.ixbevan.ExtKotlin
import com.lorlania.broker.Constants
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.im.bean.IMCustomMsgType
import com.im.launcher.AbsIMSendMsgLauncher
import com.im.launcher.IMCustomMsgReqParamsLauncher
import com.im.launcher.IMSendCustomMsgLauncher
import com.im.utils.MessageInfoUtils
import com.welrovan.TakePictureLauncher
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.yh.appbasic.logger.Logs
import com.yh.sarl.actResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreFragment
import kotlin.math.roundToInt

class CustomInputFragment : InputMoreFragment() {
    companion object {

        @JvmStatic
        private fun createAction(title: Int, icon: Int, block: () -> Unit) =
            object : InputMoreActionUnit() {
                override fun onAction(chatInfoId: String?, chatType: Int) {
                    block()
                }
            }.apply {
                setTitleId(title)
                setIconResId(icon)
            }

        @JvmStatic
        fun newInstances(): CustomInputFragment {
            return CustomInputFragment()
        }
    }

    /**
     * Each entry binds one open method below by method reference, so the list holds exactly six
     * actions.
     */
    private val actions: List<InputMoreActionUnit> = listOf(
        createAction(R.string.chat_more_sf, R.mipmap.ic_chat_sf, this::openSF),
        createAction(R.string.chat_more_xf, R.mipmap.ic_chat_xf, this::openXF),
        createAction(R.string.chat_more_zf, R.mipmap.ic_chat_zf, this::openZF),
        createAction(R.string.chat_more_hk, R.mipmap.ic_chat_hk, this::openHK),
        createAction(R.string.chat_more_xc, R.mipmap.ic_chat_xc, this::openXC),
        createAction(R.string.chat_more_pz, R.mipmap.ic_chat_pz, this::openPZ),
    )

    /**
     * Initializers and init blocks run in declaration order, so this must stay below actions;
     * moved above it, setActions would receive null.
     */
    init {
        this.setActions(actions)
    }

    private val permissionsLauncher: SimpleLauncher<Array<String>, Map<String, Boolean>> =
        SimpleLauncher.simpleLauncher(this, ContractType.RequestMultiplePermissions, this)

    private val openPhotoLauncher: SimpleLauncher<Array<String>, Uri> =
        SimpleLauncher.simpleLauncher(this, ContractType.OpenDocument, this)

    private val takePictureLauncher =
        BaseLauncher.bindLauncher(this, actResultRegistryProvider(), TakePictureLauncher::class.java)

    private val customMsgReqParamsLauncher =
        BaseLauncher.bindLauncher(this, actResultRegistryProvider(), IMCustomMsgReqParamsLauncher::class.java)
    /**
     * The presenter is passed as a lambda, so chatLayout is read only when the lambda is called,
     * not while the fragment is being constructed.
     */
    internal val sendCustomMsgLauncher = with(AbsIMSendMsgLauncher) {
        bindSendMessageLauncher(
            { chatLayout.presenter },
            actResultRegistryProvider(),
            IMSendCustomMsgLauncher::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Overrides the height of the parent's view through its existing layout params; if the
        // parent returns null, nothing is changed.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.run {
            layoutParams = layoutParams.apply {
                height = ExtKotlin.dp2px(200f).roundToInt()
            }
        }
        return view
    }

    internal fun openSF() {
        // Asks the parameter screen for a house-sale message, tagged with where it was opened
        // from; only a successful result is sent, and a failure does nothing.
        customMsgReqParamsLauncher
            .msgType(IMCustomMsgType.HouseSale)
            .input(Constants.HOUSE_OPEN_FROM_CHAT_WITH_SECOND_HOUSE)
            .launch().onSuccess {
                sendCustomMsgLauncher.input(it).launch()
            }

    }

    internal fun openXF() {
        // Unlike the other house types, the input here is a bundle: a page URL built from the
        // account's user id, name and phone, a title, a page type and an open-from tag.
        customMsgReqParamsLauncher
            .msgType(IMCustomMsgType.HouseNew)
            .input(
                bundleOf(
                "url" to ExtBuildConfig.linkWithFXW(
                    "xinfang/list",
                    mapOf(
                        "user_id" to Account.getUserId(),
                        "broker_name" to Account.getName(),
                        "broker_phone" to Account.getPhone(),
                    )
                ),
                "title" to "新房",
                "extra_page_type" to Constants.PAGE_TYPE_NEW_CHAT,
                "extra_house_open_from" to Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW
                )
            )
            .launch().onSuccess {
            sendCustomMsgLauncher.input(it).launch()
        }

    }

    internal fun openZF() {
        // Same chain as openSF, but for a rental message with its own open-from constant.
        customMsgReqParamsLauncher
            .msgType(IMCustomMsgType.HouseRent)
            .input(Constants.HOUSE_OPEN_FROM_CHAT_WITH_RENT)
            .launch().onSuccess {
            sendCustomMsgLauncher.input(it).launch()
        }
    }

    internal fun openHK() {
        // Returns silently when there is no activity, when the activity is invalid, or when the
        // chat has no id, because the request needs the chat id as its receiver.
        val activity = activity ?: return
        if (activity.isInvalid()) return
        val chatId = chatLayout?.chatInfo?.id
        if (chatId.isNullOrEmpty()) return
        Utils.createDialog(
            activity,
            "是否发送？",
            "您将发送一条获取客户手机号申请，若客户同意，您将获取到他的电话号码",
            "确定",
            "取消",
            object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {
                    // Validity is checked again because the activity can become invalid while the
                    // dialog is showing; setSR passes the user's own IM id and the chat id.
                    if (getActivity().isValid()) {
                        customMsgReqParamsLauncher
                            .msgType(IMCustomMsgType.ReqCust)
                            .setSR(Account.getImId(), chatId)
                            .launch()
                            .onSuccess {
                                sendCustomMsgLauncher.input(it).launch()
                            }
                    }
                }

                // Cancel sends nothing; the method does not touch the dialog itself.
                override fun exeNegativemethod(dialog: Dialog) {
                }
            }).open()
    }

    internal fun openXC() {
        // Both storage permissions must be granted before the picker opens, and the picked Uri
        // must be non-null before sendPhoto runs; if either check fails, the chain stops.
        permissionsLauncher
            .input(
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            )
            .checker { it != null && it.all { entry -> entry.value } }
            .next(openPhotoLauncher)
            .input(arrayOf("image/*"))
            .checker { it != null }
            .launch()
            .onSuccess { sendPhoto(it) }
    }

    private fun sendPhoto(document: Uri) {
        val file = FileUtil.getFileExtensionFromUrl(FileUtil.getPathFromUri(document))
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file)
        if (mime.isNullOrEmpty()) {
            Logs.logE("sendPhoto file mime NULL");return
        }
        if (mime.contains("video")) {
            chatLayout.runCatching {
                val info = MessageInfoUtils.buildVideoMessage(FileUtil.getPathFromUri(document)) ?: kotlin.run {
                    // runCatching is inline, so this return leaves sendPhoto entirely and skips
                    // sendMessage.
                    Logs.logE("sendPhoto buildVideoMessage fail");return
                }
                sendMessage(info, false)
                inputLayout.hideSoftInput()
            }.onFailure {
                // Any exception thrown while sending is logged and not rethrown, so a failed send
                // never reaches the caller.
                Logs.logE(null, it)
            }
        } else if (mime.contains("image")) {
            chatLayout.runCatching {
                sendMessage(ChatMessageBuilder.buildImageMessage(document), false)
                inputLayout.hideSoftInput()
            }.onFailure {
                Logs.logE(null, it)
            }
        } else {
            Logs.logE("sendPhoto failed , invalid mimeType : $mime")
        }
    }

    internal fun openPZ() {
        // Only the camera permission is requested; the picture launcher returns a file path, which
        // is turned back into a Uri so the same image-message builder can be used.
        permissionsLauncher
            .input(
                arrayOf(
                    "android.permission.CAMERA",
                )
            )
            .checker { it != null && it.all { entry -> entry.value } }
            .next(takePictureLauncher)
            .launch().onSuccess { path ->
                ChatMessageBuilder.buildImageMessage(FileUtil.getUriFromPath(path))
                    .let {
                        chatLayout.sendMessage(it, false)
                        chatLayout.inputLayout.hideSoftInput()
                    }
            }
    }
}
