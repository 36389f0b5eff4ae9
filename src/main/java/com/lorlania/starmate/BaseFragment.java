/*
 * Gives the tab fragments a shared lifecycle and a few helpers. onAttach keeps the host activity
 * and the application context, and onCreate passes the saved state to init. onCreateView inflates
 * the subclass's layout without attaching it and binds annotated fields with ButterKnife. The
 * waiting dialog is made once per fragment and reused until onDestroy drops it.
 */
package com.lorlania.starmate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.app.ExtDialogKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ToastUtil;
import com.lorlania.broker.tools.Utils;

import butterknife.ButterKnife;

/**
 * The tabs' base: inflates {@link #getFragmentViewId()}, binds its views, then runs {@link #initView()} and
 * {@link #initData()} on it.
 */
public abstract class BaseFragment extends Fragment {

    public Activity mAct;
    public Context mCtx;
    private View contentView;
    private Dialog mWaitingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mAct = getActivity();
        // mCtx is the application context, which outlives the activity. mAct stays null until this
        // runs.
        mCtx = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    /** Reads the arguments, before the view is made. */
    protected void init(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getFragmentViewId(), container, false);
        // Binding happens before onViewCreated, so initView can already use the bound fields.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public View getContentView() {
        return contentView;
    }

    public abstract int getFragmentViewId();

    protected void initView() {
    }

    protected void initData() {
    }

    public Dialog showWaitingDialog() {
        // Returns null without making a dialog when ExtActivityKt.isValid rejects the host, so
        // callers must allow for null.
        if (!ExtActivityKt.isValid(mAct)) {
            return null;
        }
        // Made on first use from mAct and then reused, so repeated calls show the same dialog.
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(mAct);
        }
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    public void dismissWaitingDialog() {
        ExtDialogKt.close(mWaitingDialog);
    }

    public void toastShort(String text) {
        ToastUtil.toast_short(text);
    }

    @Override
    public void onDestroy() {
        dismissWaitingDialog();
        // Cleared after closing so the dialog, made from the activity, is not kept past the
        // fragment.
        mWaitingDialog = null;
        super.onDestroy();
    }
}
