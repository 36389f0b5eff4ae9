/*
 * Fills each key row with the room label, date, source text and a status-dependent pair of
 * buttons. Rows are reused, so each status branch sets the visibility, text and click state of
 * both buttons.
 */
package com.lorlania.starmate.keybox.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyStatus
import com.lorlania.starmate.keybox.model.KeyListInfo

class KeyListAdapter(keyList: ArrayList<KeyListInfo.KeyList.KeyInfo>)
    : BaseQuickAdapter<KeyListInfo.KeyList.KeyInfo, BaseViewHolder>(R.layout.item_key, keyList) {
    override fun convert(helper: BaseViewHolder?, item: KeyListInfo.KeyList.KeyInfo?) {
        if (helper != null && item != null) {

            // Null building, unit and room parts become empty strings, so the label just joins the
            // parts that are present.
            helper.setText(R.id.key_room, String.format(
                    "%s%s%s%s",
                    item.dicName,
                    item.buildName ?: "",
                    item.unitName ?: "",
                    item.roomNum ?: ""
            ))
            helper.setText(R.id.key_time, item.time.formatDate())

            var sourceText = ""
            // Only sources 1 and 2 have a label; any other value leaves the source text empty.
            when(item.keySource) {
                1 -> sourceText = "业主委托"
                2 -> sourceText = "自配钥匙"
                else -> {}
            }
            if (!TextUtils.isEmpty(item.rfidCardShowNo)) {
                // The card number comes first, with its first k removed regardless of case, so
                // "K0012" becomes "编号:0012" followed by the source label.
                sourceText = "编号:${item.rfidCardShowNo?.replaceFirst("k", "", true)} $sourceText"
            }
            helper.setText(R.id.key_source, sourceText)

            when(item.keyStatus) {
                // Only an unbound registered key shows the delete button, and it registers clicks
                // on both buttons for the adapter's child-click listener.
                KeyStatus.REGISTRATION_KEY_IS_NOT_YET_BOUND -> {
                    helper.setVisible(R.id.space_2, true)
                    helper.setVisible(R.id.btn_del, true)
                    helper.setText(R.id.btn_fun, "绑定标签")
                    helper.setText(R.id.key_status, "登记(未绑定)")
                    helper.addOnClickListener(R.id.btn_fun)
                    helper.addOnClickListener(R.id.btn_del)
                }
                // A lent key hides the delete button and drops its click, so a recycled row from
                // the unbound state cannot still fire a delete.
                KeyStatus.LEND -> {
                    helper.setGone(R.id.space_2, false)
                    helper.setGone(R.id.btn_del, false)
                    helper.setText(R.id.btn_fun, "还钥匙")
                    helper.setText(R.id.key_status, "借出")
                    helper.addOnClickListener(R.id.btn_fun)
                    helper.removeClickListener(R.id.btn_del)
                }
                KeyStatus.OTHER_INTERMEDIARY_LENDING -> {
                    helper.setGone(R.id.space_2, false)
                    helper.setGone(R.id.btn_del, false)
                    helper.setText(R.id.btn_fun, "还钥匙")
                    helper.setText(R.id.key_status, "其他中介借出")
                    helper.addOnClickListener(R.id.btn_fun)
                    helper.removeClickListener(R.id.btn_del)
                }
                else -> {
                    helper.setGone(R.id.space_2, false)
                    helper.setGone(R.id.btn_del, false)
                    helper.setText(R.id.btn_fun, "查看")
                    helper.setText(R.id.key_status, "")
                    helper.removeClickListener(R.id.btn_fun)
                    helper.removeClickListener(R.id.btn_del)
                }
            }
        }
    }
}
