/*
 * Tip screen with two active targets: the close icon finishes with a slide transition, and the
 * advantage link opens FZBAdvantageActivity and then finishes; root clicks reach onClick but do
 * nothing.
 */
package com.lorlania.starmate.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;

public class FZBTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzb_tip);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.fl_root).setOnClickListener(this);
        findViewById(R.id.tv_advantage).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Empty body, so no superclass version runs.
     */
    @Override
    public void onContentChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                // Set after finish so the exit uses these animations.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                break;
            case R.id.tv_advantage:
                startActivity(new Intent(this, FZBAdvantageActivity.class));
                finish();
                break;
            default:
        }
    }

    /**
     * Without super, back does nothing, so only the two targets leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
