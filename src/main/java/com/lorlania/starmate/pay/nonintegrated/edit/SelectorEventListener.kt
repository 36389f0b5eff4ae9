/*
 * Applies a selector choice to the matching editor entry on PayOrderEditAct and refreshes the
 * form. An order-type choice first updates the supported payment types. If the type actually
 * changed, the four room-location fields are cleared and made required or optional, and the
 * payment type is cleared. The chosen id is then stored, along with its name when it has one.
 * Finally the order money is recomputed and the whole list is redrawn.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.ixbevan.ExtKotlin
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey

internal class SelectorEventListener(private val activity: PayOrderEditAct) : ISelectorEvent<ISelectInfo> {
    override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
        selectorKey?.let {
            // The entry is found by comparing its field with the key converted to a BaseField. A
            // null key skips everything.
            val info = activity.mPayEditorData.find { it.field == selectorKey.autoTransformObj<BaseField>() }
            if (info?.field == PayField.OrderType) {
                activity.updateSupportPaymentTypes(selection.id)
                // Picking the current order type again leaves the dependent fields as they are.
                if (info.data != selection.id) {
                    activity.mPayEditorData.filter { it.field == HouseField.HouseId || it.field == HouseField.RoomNum || it.field == HouseField.UnitId || it.field == HouseField.BuildId }.forEach {
                        //订单类型为2或3时房间位置必填，否则选填
                       val type=selection.id
                        if(type=="2" || type=="3"){
                            it.isMust=true
                            it.showPrefix=true
                        }else{
                            it.isMust=false
                            it.showPrefix=false
                        }
                        // Passing true with the empty value clears the location even when it was
                        // filled, so a new order type never keeps an old room.
                        it.setData("", true)
                        it.displayValue = ""
                    }
                    val paymentTypeInfo = activity.mPayEditorData.find { it.field == PayField.PaymentType }
                    paymentTypeInfo?.setData("", true)?.displayValue = ""
                }
            }
            info?.setData(selection.id)
            // A null or empty name keeps the previous displayValue, although the id still changes.
            if (selection.name.isNullOrEmpty().not()) {
                info?.displayValue = ExtKotlin.safeGet(selection.name)
            }
            activity.updateOrderMoneyForYREditor()
            activity.mPayEditorAdapter.notifyDataSetChanged()
        }
    }
}
