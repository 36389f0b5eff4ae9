/*
 * Defines the base for an action and the activity that can host it. IAction.open asks the
 * ActionFunction for its action instance, shows inValidTip when isInValid is true, and otherwise
 * calls execAction, which by default starts actionAct from the application context. When actionAct
 * is an ActionAct subclass, the ActionFunction travels in the intent so the new screen can rebuild
 * the same action in onCreate and then run doAction.
 */
package com.lorlania.starmate.v2.function.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.starmate.FinalBaseActivity
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.function.ActionFunction
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

abstract class IAction {
    lateinit var actionFunction: ActionFunction

    protected val ctx: Context get() = StarMateAppReally.context
    abstract val requireKey: String
    open val actionAct: KClass<out AppCompatActivity> = ActionAct::class
    open val paramsLoader: (Intent.() -> Unit)? = null

    /**
     * Defaults to true, so a subclass that does not override this is always stopped by open with
     * its tip.
     */
    open fun isInValid(): Boolean = true
    open val inValidTip: String = ""

    abstract fun makeURL(parameters: HashMap<String, String?>): String

    open fun execAction() {
        openActionAct()
    }

    open fun openActionAct() {
        // An actionAct left at the ActionAct base names no concrete screen, so the launch is
        // refused with an exception.
        if (actionAct == ActionAct::class)
            throw Exception("Not support ${actionAct}!")
        ctx.startActivity(Intent(ctx, actionAct.java).also { intent ->
            if (actionAct.isSubclassOf(ActionAct::class)) {
                // Only ActionAct subclasses read this extra back in onCreate; other targets get
                // their data from paramsLoader alone.
                intent.putExtra(EXTRA_ACTION_FUN, actionFunction as Serializable)
            }
            paramsLoader?.invoke(intent)
            // Needed because ctx is the application context, not an Activity, and starting an
            // activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    companion object {
        private const val EXTRA_ACTION_FUN = "extra_action_fun"

        @JvmStatic
        fun open(actionFunction: ActionFunction) {
            val actionInstance = actionFunction.getActionInstance<IAction>()
            if (actionInstance.isInValid()) {
                StarMateAppReally.showTipMsg(actionInstance.inValidTip)
                return
            }
            actionInstance.execAction()
        }
    }

    open class ActionAct<A : IAction> : FinalBaseActivity() {
        protected lateinit var actionFunction: ActionFunction
        protected val action by lazy {
            @Suppress("UNCHECKED_CAST")
            actionFunction.getActionInstance() as A
        }

        protected val ctx: Context get() = StarMateAppReally.context
        protected val act get() = this

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing extra, or one that is not an ActionFunction, cancels and closes the
            // screen; the return keeps doAction from running with actionFunction unset.
            actionFunction = intent.getSerializableExtra(EXTRA_ACTION_FUN) as? ActionFunction ?: run {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            doAction()
        }

        open fun doAction() {}

        open fun endAction() {
            finish()
        }
    }
}
