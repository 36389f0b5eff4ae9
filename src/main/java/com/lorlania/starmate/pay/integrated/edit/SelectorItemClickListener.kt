/*
 * Applies a choice made in a selector popup to the pay order editor. It finds the editor row whose
 * field matches the selector key and stores the chosen id and name on it. When that row is the
 * order type, it also refreshes the supported payment types. On an actual change of order type, it
 * also resets the house rows and the payment type. In every case it then asks the activity to
 * update the receipt company and YR amount rows, and rebinds the whole list.
 */
package com.lorlania.starmate.pay.integrated.edit

import com.ixbevan.safeGet
import com.lorlania.starmate.pay.cons.PayField
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.cons.HouseField
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.OptionInfo
import com.lorlania.utils.selector.model.SelectorKey

internal class SelectorItemClickListener(private val act: PayOrderEditAct) : ISelectorEvent<ISelectInfo> {
    override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
        selectorKey?.run {
            val iterator = act.mPayEditorData.iterator()
            var findObj: OptionInfo<*>? = null
            while (iterator.hasNext()) {
                val optionInfo = iterator.next()
                // Only the first matching row is taken. If none matches, findObj stays null and
                // nothing is written, but the activity updates and the rebind below still run.
                if (optionInfo.field == this.autoTransformObj<BaseField>()) {
                    findObj = optionInfo
                    break
                }
            }

            //更新支持的支付方式
            if (findObj != null && findObj.field == PayField.OrderType) {
                act.updateSupportPaymentTypes(selection.id)

                //订单类型改变
                if (findObj.data != selection.id) {
                    val tempList = act.mPayEditorData.filter { filterItem ->
                        //筛选出房源相关的4个选项
                        return@filter (filterItem.field == HouseField.HouseId) || (filterItem.field == HouseField.RoomNum) || (filterItem.field == HouseField.UnitId) || (filterItem.field == HouseField.BuildId)
                    }
                    tempList.forEach { tempItem ->
                        if (selection.id == "2" || selection.id == "3") {
                            tempItem.isMust = true
                            tempItem.showPrefix = true
                        } else {
                            tempItem.isMust = false
                            tempItem.showPrefix = false
                        }
                        tempItem.setData("", true)
                        tempItem.displayValue = ""
                    }
                    //清空支付方式选项
                    act.mPayEditorData.find {
                        (it.field == PayField.PaymentType)
                    }?.run {
                        this.setData("", true)?.displayValue = ""
                    }
                }
            }


            findObj?.setData(selection.id)
            if (!selection.name.isNullOrEmpty() && findObj != null) {
                //展示的文字
                findObj.displayValue = selection.name.safeGet()
            }
            //更新开票抬头
            act.updateReceiptCompanyEditor()

            act.updateOrderMoneyForYREditor()
            act.mPayEditorAdapter.notifyDataSetChanged()
        }

    }

}
