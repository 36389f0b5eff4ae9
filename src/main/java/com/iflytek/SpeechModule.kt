/*
 * Wraps a speech-to-text recognizer as a module: init creates the SDK utility and recognizer once,
 * and the SDK's onInit callback applies the recognizer parameters and arms the trigger view. A
 * click on the trigger before init has finished disables the view and sets a lazy-listen flag, so
 * listening begins as soon as onInit succeeds; after that, each click toggles between start and
 * stop. Recognizer events go through one lazily built listener to the callbacks set by
 * registerEvent, and errors and prompts are also shown as toasts. onConfig must be called before
 * onInit runs, because onInit reads the configuration only then.
 */
package com.iflytek

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.ToastUtil
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.utils.module.BaseModule
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.model.SpeechSSTInfo
import com.yh.appbasic.logger.Logs
import com.yh.deviceid.id.PhysicsInfo
import com.yh.jsonholder.Jackson

import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ClickableViewAccessibility")
class SpeechModule : BaseModule(), InitListener {
    /**
     * Set by a trigger click so that enableTrigger starts listening as soon as init succeeds,
     * instead of waiting for a second click.
     */
    private var isLazyListen = false
    internal var mOnSTTResult: ((String) -> Unit)? = null
    internal var mOnSTTFail: ((Int, String) -> Unit)? = null
    internal var mOnVolumeChange: ((Float) -> Unit)? = null
    internal var mOnSTTBegin: (() -> Unit)? = null
    internal var mOnSTTEnd: (() -> Unit)? = null
    private var mIat: SpeechRecognizer? = null
    /**
     * isInit marks that SDK creation has started or succeeded and blocks a second setup;
     * isInitDone below is set only by a successful onInit.
     */
    private val isInit = AtomicBoolean(false)
    private var isInitDone = false
    private var supportArmeabiV7A = false

    /**
     * 配置讯飞语音识别控件
     */
    private var mConfigure:((SpeechRecognizer) -> Unit)? = null

    /**
     * 配置讯飞语音识别控件
     */
    fun onConfig(configure: ((SpeechRecognizer) -> Unit)? = null) {
        // When set, this block replaces every default recognizer parameter applied in onInit
        // rather than adding to them, and it only takes effect if set before onInit runs.
        mConfigure = configure
    }

    /**
     * 注册语音识别的事件回调
     */
    fun registerEvent(onSTTResult: (String) -> Unit,
                      onSTTFail: ((Int, String) -> Unit)?=null,
                      onSTTBegin: (() -> Unit)? = null,
                      onSTTEnd: (()-> Unit)? = null,
                      onVolumeChange: ((Float) -> Unit)? = null
    ) {
        mOnSTTResult=onSTTResult
        mOnSTTFail=onSTTFail
        mOnVolumeChange=onVolumeChange
        mOnSTTBegin=onSTTBegin
        mOnSTTEnd=onSTTEnd
    }

    /**
     * 初始化语音识别
     */
    fun init() {
        if(!checkCtxValid()){
            Logs.logW("Context is invalid!")
            return
        }
        // cpuAbiList is read as a comma-separated list, so for example "arm64-v8a,armeabi-v7a"
        // yields true, while "arm64-v8a" alone stops init with a toast.
        supportArmeabiV7A = PhysicsInfo.cpuAbiList.split(",").contains("armeabi-v7a")

        Logs.logD("init: ${isInit.get()} - ${PhysicsInfo.cpuAbiList}")
        if (!supportArmeabiV7A) {
            ToastUtil.toast_short("初始化失败，不支持的ABI: ${PhysicsInfo.cpuAbiList}")
            return
        }

        // 非 armeabi-v7a 不加载讯飞SDK
        if (isInit.compareAndSet(false, true)) {
            // 应用程序初始化
            SpeechUtility.createUtility(StarMateAppReally.getContext(), "appid=YOUR_APP_ID")
            // The compareAndSet above lets only the first caller create the utility and
            // recognizer; onInit reports back through this InitListener and resets isInit on
            // failure, so a later init can try again.
            mIat = SpeechRecognizer.createRecognizer(StarMateAppReally.getContext(), this)
        }
    }

    /**
     * 语音识别触发器
     */
    private var mTrigger: View? = null

    /**
     * 设置语音识别触发器
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setTrigger(trigger: View) {
        mTrigger = trigger
        mTrigger?.isEnabled = true
        mTrigger?.isFocusable = true
        mTrigger?.setOnClickListener {
            // The trigger stays disabled until onInit succeeds, which then swaps in the start/stop
            // listener; it is enabled again at once if init could not start.
            trigger.isEnabled = false
            trigger.isFocusable = false
            // 标记 Trigger 在初始化完成后自动开始
            isLazyListen = true
            init()
            // If an earlier init has already finished, the recognizer is ready and listening
            // starts now; if init is still pending, the trigger stays disabled until onInit calls
            // enableTrigger.
            if (isInitDone) {
                enableTrigger()
            } else if (!isInit.get()) {
                isLazyListen = false
                trigger.isEnabled = true
                trigger.isFocusable = true
            }
        }
    }

    /**
     * 启用语音识别触发器
     */
    private fun enableTrigger() {
        if (isLazyListen) {
            // 在按钮初始化完成后直接启动语音识别
            startListener()
        }
        mTrigger?.isEnabled = true
        mTrigger?.isFocusable = true
        // Replaces the lazy-init click handler, so from here on clicks only toggle listening and
        // never call init again.
        mTrigger?.setOnClickListener {
            if (isListening()) {
                stopListener()
            } else {
                startListener()
            }
        }
    }

    private fun isListening(): Boolean {
        // A null recognizer, from init being skipped or not yet run, counts as not listening, so
        // start and stop do nothing to it.
        return mIat?.isListening ?: false
    }

    /**
     * 开始听写
     */
    fun startListener() {
        if (!isListening()) {
            // Results and errors arrive later through mSSTListener, not through a return value.
            mIat?.startListening(mSSTListener)
        }
    }

    /**
     * 结束听写
     * 注意：结束听写不代表取消识别
     * 调用单个就可以了
     */
    fun stopListener() {
        if (isListening()) {
            mIat?.stopListening()
        }
        // mOnSTTEnd runs even when the recognizer was not listening, so callers get an end
        // notification for every stop request.
        mOnSTTEnd?.invoke()
    }

    override fun internalOnCreate(act: FragmentActivity) {

    }

    override fun internalOnDestroy() {
        if (isListening()) {
            mIat?.cancel()
        }
        mIat?.destroy()
    }

    override fun internalOnSaveInstanceState(outState: Bundle) {

    }

    override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {

    }

    private var mLastVolumeRation = -1.0f
    private val mSSTListener: RecognizerListener by lazy {
        object : RecognizerListener {
            override fun onVolumeChanged(volume: Int, data: ByteArray?) {
                // Scales the raw volume by 0.1, so 15 becomes 1.5; the starting value of -1 lets
                // the first non-negative reading through, and a repeat of the same value is
                // dropped so callers only see changes.
                val volumeRation = volume * 0.1f
                if (mLastVolumeRation == volumeRation) return
                mLastVolumeRation = volumeRation
                Logs.logD("onVolumeChanged: $volumeRation")
                mOnVolumeChange?.invoke(volumeRation)
            }

            override fun onBeginOfSpeech() {
                Logs.logD("onBeginOfSpeech")
                mOnSTTBegin?.invoke()
                ToastUtil.toast_short("请开始说话…")
            }

            override fun onEndOfSpeech() {
                Logs.logD("onEndOfSpeech")
                mOnSTTEnd?.invoke()
            }

            override fun onResult(results: RecognizerResult?, isLast: Boolean) {
                val resultString = results?.resultString
                // Each result chunk is parsed on its own whether or not isLast is set; empty
                // strings and JSON that Jackson cannot map to SpeechSSTInfo are dropped without
                // calling mOnSTTFail.
                if (resultString == null || resultString.isEmpty()) return
                val info = Jackson.parse(resultString, SpeechSSTInfo::class.java) ?: return
                mOnSTTResult?.invoke(info.readWords)
            }

            override fun onError(error: SpeechError?) {
                // A missing error object is reported as code -1; one specific code gets a fixed
                // prompt to type manually, and every other code shows the SDK's plain description.
                val errorCode = error?.errorCode ?: -1
                var errorMsg = if (errorCode == 11201) {
                    "暂无可用语音转文字流量，请手动输入"
                } else {
                    "转文字失败: ${error?.getPlainDescription(true)}"
                }
                if (errorMsg == null) {
                    errorMsg = "STT错误: $errorCode"
                }
                Logs.logE("onError: $errorMsg")
                ToastUtil.toast_short(errorMsg)
                mOnSTTFail?.invoke(errorCode, errorMsg)
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

            }
        }
    }

    override fun onInit(code: Int) {
        Logs.logD("onInit: $code")
        if (code == ErrorCode.SUCCESS) {
            isInit.set(true)
            isInitDone = true
            // Parameters are cleared first, then either the custom configure block or the defaults
            // below are applied, never both.
            mIat?.setParameter(SpeechConstant.PARAMS, null)
            mIat?.let { iat ->
                mConfigure?.let { conf -> conf(iat) } ?: run {
                    iat.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
                    // 设置普通话
                    mIat?.setParameter(SpeechConstant.ACCENT, "mandarin")

                    // 设置语音前端点:静音超时时间
                    mIat?.setParameter(SpeechConstant.VAD_BOS, "4000")
                    // 设置语音后端点:后端点静音检测时间
                    mIat?.setParameter(SpeechConstant.VAD_EOS, "40000")

                    // 设置返回结果类型
                    mIat?.setParameter(SpeechConstant.RESULT_TYPE, "json")
                    mIat?.setParameter(SpeechConstant.DOMAIN, "iat")
                }
            }
            // Only a successful onInit re-enables the trigger here, so after onInit reports failure
            // the clicked trigger stays disabled.
            enableTrigger()
        } else {
            // Resetting isInit lets the next init call create the utility and recognizer again;
            // the trigger is not re-enabled on this path.
            isInit.set(false)
            isInitDone = false
            ToastUtil.toast_short("初始化失败，错误码：$code")
        }
    }
}
