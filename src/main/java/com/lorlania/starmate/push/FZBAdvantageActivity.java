/*
 * Static advantage screen whose done view finishes it; ButterKnife.bind in initView wires that
 * click, so the view does nothing until initView runs.
 */
package com.lorlania.starmate.push;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;

public class FZBAdvantageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzb_advantage);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_done)
    void tv_done() {
        finish();
    }
}
