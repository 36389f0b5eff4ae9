/*
 * Closes any waiting dialog before the parent's destroy step runs.
 */
package com.lorlania.broker.base;

import com.lorlania.starmate.FinalBaseActivity;

public class BaseActivity extends FinalBaseActivity {

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        super.onDestroy();
    }

}
