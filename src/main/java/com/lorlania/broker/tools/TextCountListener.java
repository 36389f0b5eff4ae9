/*
 * Keeps a counter TextView showing how many characters remain out of a fixed limit, and shows a
 * hint view only while the watched text is empty.
 */
package com.lorlania.broker.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public class TextCountListener implements TextWatcher {
    private TextView mTextView; //显示剩余字数
    private int mCount;//等于总的字数
    private TextView mHint;//提示框

    public TextCountListener(TextView textView,TextView hint, int count) {
        this.mCount = count;
        this.mTextView = textView;
        this.mHint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, a limit of 140 and 25 typed characters shows 115. Past the limit the number
        // goes below zero.
        mTextView.setText(String.valueOf(mCount - editable.length()));
        //输入内容为空时显示提示信息，长度大于0时隐藏提示信息
        if(editable.length()==0 && mHint.getVisibility()==View.GONE) {
            mHint.setVisibility(View.VISIBLE);
        }else if(editable.length()>0 && mHint.getVisibility()==View.VISIBLE) {
            mHint.setVisibility(View.GONE);
        }
    }
}
