/*
 * Fills a grid-style panel with key positions. Each cell is bound from a row-by-column table of
 * nullable position records, and each view holder shows the position's display number and one
 * status icon. A cell with no record is hidden but keeps its layout space, so the grid stays
 * aligned. The icon is chosen by position status first, then by carry status, then by key status.
 */
package com.lorlania.starmate.keybox.box.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.box.model.KeyPosList
import com.lorlania.starmate.keybox.box.view.PanelAdapter
import com.lorlania.starmate.keybox.cons.KeyPosCarryStatus
import com.lorlania.starmate.keybox.cons.KeyPosStatus
import com.lorlania.starmate.keybox.cons.KeyStatus

import java.util.ArrayList

/**
 * mData is read as mData[row][column], so it must hold at least mRow + 1 rows, each with at least
 * mCol + 1 entries, or binding throws IndexOutOfBoundsException.
 */
class KeyPosAdapter(
    private val mRow: Int,
    private val mCol: Int,
    private val mData: ArrayList<ArrayList<KeyPosList.Data?>>
) : PanelAdapter<KeyPosAdapter.KeyPosViewHolder>() {

    /**
     * Reports one more row than mRow: for mRow = 4 the panel binds rows 0 through 4, and
     * getColumnCount does the same with mCol.
     */
    override fun getRowCount() = mRow + 1

    override fun getColumnCount() = mCol + 1

    override fun onBindViewHolder(holder: KeyPosViewHolder, row: Int, column: Int) {
        // Null entries are allowed here, and setData hides the cell for them.
        holder.setData(mData[row][column])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyPosViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_key_pos, parent, false)
        return KeyPosViewHolder(view)
    }

    inner class KeyPosViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val mKeyStatusImg = view.findViewById<ImageView>(R.id.img_key_status)
        private val mTagIdTxt = view.findViewById<TextView>(R.id.txt_tag_id)

        init {
            // isInvisible sets INVISIBLE rather than GONE, so a new holder takes up its grid space
            // but shows nothing until setData receives a record.
            view.isInvisible = true
        }

        fun setData(data: KeyPosList.Data?) {
            if (data == null) {
                // This reset is needed because holders are reused: a holder that last showed a
                // record would otherwise stay visible for an empty cell.
                view.isInvisible = true
                return
            }
            // Selection is set on the whole cell view, so any state-dependent background follows
            // data.isSelect.
            view.isSelected = data.isSelect
            view.isVisible = true
            mTagIdTxt.textNoNull(data.keyPosShowNo)
            when (data.keyPosStatus) {
                KeyPosStatus.VALID -> {
                    /**
                     * 空闲的
                     */
                    mKeyStatusImg.setImageResource(R.mipmap.free)
                    // free is set first as the default. The branches below replace it only for a
                    // key in the slot (at, forbid) or a lent slot (lend1, lose, lend). Any other
                    // pairing keeps free: for example, VALID with HAS_KEY and keyStatus LEND still
                    // shows free.
                    when (data.keyPosCarryStatus) {
                        KeyPosCarryStatus.HAS_KEY -> {
                            when (data.keyStatus) {
                                KeyStatus.AT_SHOP -> {
                                    /**
                                     * 在店
                                     */
                                    mKeyStatusImg.setImageResource(R.mipmap.at)
                                }
                                KeyStatus.PROHIBIT_LENDING -> {
                                    /**
                                     * 禁借
                                     */
                                    mKeyStatusImg.setImageResource(R.mipmap.forbid)
                                }
                                else -> {}
                            }
                        }
                        KeyPosCarryStatus.LEND_OCCUPY -> {
                            when (data.keyStatus) {
                                KeyStatus.LEND -> {
                                    /**
                                     * 借出
                                     */
                                    mKeyStatusImg.setImageResource(R.mipmap.lend1)
                                }
                                KeyStatus.REPORT_LOSS -> {
                                    /**
                                     * 报失
                                     */
                                    mKeyStatusImg.setImageResource(R.mipmap.lose)
                                }
                                KeyStatus.OTHER_INTERMEDIARY_LENDING -> {
                                    /**
                                     * 其它中介借出
                                     */
                                    mKeyStatusImg.setImageResource(R.mipmap.lend)
                                }
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
                KeyPosStatus.FREEZE -> {
                    /**
                     * 冻结
                     */
                    when (data.keyStatus) {
                        // A frozen slot whose key is at shop or prohibited from lending shows
                        // dealkey, and every other key status shows dealno.
                        KeyStatus.AT_SHOP,
                        KeyStatus.PROHIBIT_LENDING -> {
                            mKeyStatusImg.setImageResource(R.mipmap.dealkey)
                        }
                        else -> {
                            mKeyStatusImg.setImageResource(R.mipmap.dealno)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
