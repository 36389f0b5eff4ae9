/*
 * Handles a customer call action by parsing call_type into a call source and reading cust_id. An
 * unknown type or a missing id is rejected with a tip that depends on the type. The activity opens
 * SipCallAct with the source and the id. The two AX sources must first pass verifyCallOffset, and
 * if it fails the activity finishes without placing a call.
 */
package com.lorlania.starmate.v2.function.impl

import android.content.Intent
import com.lorlania.erp.verify.verifyCallOffset
import com.dalvinix.act.SipCallAct
import com.dalvinix.cons.SipCallFrom
import com.yh.jsonholder.creator.EnumCreator
import kotlin.reflect.KClass

class CallCustomerAction : AbsDataAction(){

    /**
     * Lazy, so call_type is parsed once on first use and the result is shared by inValidTip,
     * isInValid and the activity.
     */
    private val callType : CallActionType by lazy { CallActionType.parse(actionFunction.parameters["call_type"]) }

    private val custId : String? get() = actionFunction.parameters["cust_id"] as String?

    private enum class CallActionType(val sipCallFrom: SipCallFrom){
        UNKNOWN(SipCallFrom.UNKNOWN),
        PubAX(SipCallFrom.PubCustomerAX),
        PubHW(SipCallFrom.PubCustomerHW),
        CustAX(SipCallFrom.CustomerAX),
        CustHW(SipCallFrom.CustomerHW);

        companion object{
            @JvmStatic
            fun parse(value: Any?) : CallActionType{
                // The value is cast to Int and matched by ordinal, so 1 gives PubAX and 4 gives
                // CustHW. Any result that matches no ordinal, such as 5, gives UNKNOWN, which
                // means reordering the entries changes what each number means.
                val cast = EnumCreator.cast2Type(value, Int::class.javaObjectType)
                return values().firstOrNull { it.ordinal == cast } ?: UNKNOWN
            }
        }
    }

    override val actionAct: KClass<out IAction.ActionAct<*>> = Act::class

    /**
     * Each branch covers one group of types, so every enum value gets a message.
     */
    override val inValidTip: String get() {
        return when(callType){
            CallActionType.UNKNOWN -> "无效的客源拨打二维码"
            CallActionType.PubAX, CallActionType.PubHW -> "无效的公客拨打二维码"
            CallActionType.CustAX, CallActionType.CustHW -> "无效的客源管理拨打二维码"
        }
    }

    override fun isInValid(): Boolean = callType == CallActionType.UNKNOWN || custId.isNullOrEmpty()

    class Act : IAction.ActionAct<CallCustomerAction>(){

        override fun doAction() {
            when(action.callType.sipCallFrom){
                SipCallFrom.PubCustomerAX,SipCallFrom.CustomerAX -> {
                    act.verifyCallOffset(pass = {
                       dispatchOpen()
                    }, fail = { _, _, _ ->
                        act.finish()
                    })
                }
                else -> dispatchOpen()
            }

        }

        private fun dispatchOpen(){
            val intent = Intent(act, SipCallAct::class.java)
            // The target id can only be null here if isInValid was skipped, because that check
            // rejects a null or empty cust_id.
            intent.putExtra("extra_call_from", action.callType.sipCallFrom)
            intent.putExtra("extra_target_id", action.custId)
            // NEW_TASK is added to the launch, and this activity then finishes right after
            // starting the call screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

    }

}
