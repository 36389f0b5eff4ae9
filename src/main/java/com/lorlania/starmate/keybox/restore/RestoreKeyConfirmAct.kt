/*
 * Shows the restore-key confirmation screen by inflating its layout when created, with no further
 * logic.
 */
package com.lorlania.starmate.keybox.restore

import android.os.Bundle

import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R

class RestoreKeyConfirmAct : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_restore_key_confirm)
    }
}
