/*
 * Sends one chat message produced by an activity result: the launched screen returns a
 * TUIMessageBean, which is checked and then sent through the ChatPresenter supplied by
 * chatPresenterProvider. The send outcome is reported through dispatchSuccess or dispatchFail. The
 * presenter, receiver and group flag are resolved lazily on the first send, so the provider must
 * be able to supply a presenter by then. The companion functions create a concrete subclass by
 * reflection and register it as an observer of the caller's lifecycle.
 */
package com.im.launcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.im.launcher.throwable.IMSendMessageError
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.IResultChecker
import com.yh.sarl.actResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher
import com.yh.sarl.throwable.ResultCheckFailException
import java.lang.reflect.InvocationTargetException
import java.util.Objects

/**
 * # AbsIMSendMsgLauncher
 * 发送一条消息的抽象封装
 *
 * <I> 输入数据的类型
 * 输出固定为TUIMessageBean，其发送处理逻辑由当前抽象类封装；
 *        如需自定义的消息类型，可以在BaseLauncher的基础上进行扩展
 *
 */
abstract class AbsIMSendMsgLauncher<I>(
    private val chatPresenterProvider: IChatPresenterProvider,
    provider: IActResultRegistryProvider
) : BaseLauncher<I, TUIMessageBean>(provider) {

    init {
        // The default checker rejects a null result, so an empty or cancelled result ends in
        // ResultCheckFailException instead of a send.
        checker { it != null }
    }

    /**
     * Resolved on first access, so chatPresenterProvider is only called when a message is actually
     * sent, and the same presenter is reused for every later send.
     */
    private val chatPresenter: ChatPresenter by lazy { chatPresenterProvider.provider() }

    /**
     * Read once from the presenter's chatInfo; because of lazy caching, later changes to chatInfo
     * do not change the receiver.
     */
    private val receiver: String by lazy { chatPresenter.chatInfo.id }

    // 会话类型 2 表示群聊
    private val isGroup by lazy { 2 == chatPresenter.chatInfo.type }

    /**
     * One callback is shared by all sends; onError wraps the module, code and message together
     * with the contract and the current inputData, so a failure can be traced back to what was
     * launched.
     */
    private val callback = object : IUIKitCallback<TUIMessageBean>() {
        override fun onSuccess(data: TUIMessageBean) {
            dispatchSuccess(data)
        }

        override fun onError(module: String?, errCode: Int, errMsg: String?) {
            dispatchFail(
                IMSendMessageError(
                    module, errCode, errMsg, contract, inputData
                )
            )
        }
    }

    /**
     * 给发送消息数据进行校验
     *  比如，默认校验中结果消息为null时，禁止执行消息发送；
     */
    final override fun checker(checker: IResultChecker<TUIMessageBean>): BaseLauncher<I, TUIMessageBean> {
        return super.checker(checker)
    }

    /**
     * 发送消息
     */
    protected fun sendMessage(messageInfo: TUIMessageBean?) {
        // Throws NullPointerException with this message before the presenter is touched.
        Objects.requireNonNull(messageInfo, "can not send NULL!")
        chatPresenter.sendMessage(messageInfo, receiver, isGroup, callback)
    }

    override fun onActivityResult(result: TUIMessageBean?) {
        // When resultChecker is null, the comparison with true is false, so the result is treated
        // as failed rather than sent.
        if (resultChecker?.onCheck(result) == true) {
            sendMessage(result)
        } else {
            dispatchFail(ResultCheckFailException(contract, inputData, result))
        }
    }

    companion object {
        // 绑定实例对象化的Launcher
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Fragment variant: the registry provider is taken from the fragment, and the reified
         * Launcher::class.java picks the subclass to build, e.g.
         * bindSendMessageLauncher<HttpParams, IMSendCustomMsgLauncher>(presenterProvider, this).
         */
        inline fun <I, reified Launcher : AbsIMSendMsgLauncher<I>> LifecycleOwner.bindSendMessageLauncher(
            chatPresenterProvider: IChatPresenterProvider, fragment: Fragment
        ): Launcher {
            val provider = actResultRegistryProvider(fragment)
            return bindSendMessageLauncher(chatPresenterProvider, provider, Launcher::class.java)
        }

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Activity variant of the same binding; only the source of the registry provider differs.
         */
        inline fun <I, reified Launcher : AbsIMSendMsgLauncher<I>> LifecycleOwner.bindSendMessageLauncher(
            chatPresenterProvider: IChatPresenterProvider, activity: FragmentActivity
        ): Launcher {
            val provider = actResultRegistryProvider(activity)
            return bindSendMessageLauncher(chatPresenterProvider, provider, Launcher::class.java)
        }

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun <I, Launcher : AbsIMSendMsgLauncher<I>> LifecycleOwner.bindSendMessageLauncher(
            chatPresenterProvider: IChatPresenterProvider,
            provider: IActResultRegistryProvider,
            launcherClazz: Class<Launcher>
        ): Launcher {
            // The subclass needs a public constructor with exactly these two parameter types,
            // otherwise NoSuchMethodException is thrown; errors inside that constructor surface as
            // InvocationTargetException.
            val constructor =
                launcherClazz.getConstructor(IChatPresenterProvider::class.java, IActResultRegistryProvider::class.java)
            val launcher = constructor.newInstance(chatPresenterProvider, provider)
            // The launcher follows the lifecycle of this owner, which may differ from the fragment
            // or activity that supplied the registry.
            lifecycle.addObserver(launcher)
            return launcher
        }
    }
}
