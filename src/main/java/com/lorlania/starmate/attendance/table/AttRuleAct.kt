/*
 * Shows a title and rule text taken from the launching intent's extras, with a close icon that
 * finishes the screen.
 */
package com.lorlania.starmate.attendance.table

import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView
import com.ixbevan.getView
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R

class AttRuleAct : BaseActivity() {
    companion object {
        /**
         * Callers put string extras under these keys before starting this activity.
         */
        const val EXTRA_TITLE_TXT = "extra_title_txt"
        const val EXTRA_RULE_TXT = "extra_rule_txt"
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mRuleTxt = getView<TextView>(R.id.txt_rule)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_att_rule)

        // A missing title extra falls back to a fixed default title, and a missing rule extra
        // leaves the text empty.
        mTitleTxt.setText(intent.getStringExtra(EXTRA_TITLE_TXT) ?: "规则")
        mRuleTxt.setText(intent.getStringExtra(EXTRA_RULE_TXT) ?: "")
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }

    }
}
