/*
 * Base for appointment lists whose views are bound with ButterKnife and which show an empty state
 * with an add action. onCreateView binds the fields first and then calls the initView and initData
 * hooks, so overrides can use the bound views. A tap on tv_empty_add is forwarded to
 * onEmptyAddClick.
 */
package com.lorlania.broker.activities.appointment.fragment.base;

import android.app.Dialog;
import android.app.ExtDialogKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public abstract class BaseMyAppointmentLookFragment extends Fragment {
    private Dialog                      mWaitingDialog;

    @BindView(R.id.list_view)
    protected XListView                 listView;
    @BindView(R.id.ll_empty)
    protected View                      ll_empty;
    @BindView(R.id.tv_empty)
    protected TextView                  tv_empty;
    @BindView(R.id.tv_empty_add)
    protected TextView                  tv_empty_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_myappointmentlook_base, null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    protected void initView(){

    }
    protected void initData(){

    }

    @OnClick(R.id.tv_empty_add)
    void tv_empty_add(View view){
        onEmptyAddClick(view);
    }

    public abstract void onEmptyAddClick(View view);

    public Dialog showWaitingDialog() {
        // One dialog is built lazily and reused on later calls; touching outside it does not
        // cancel it.
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(getActivity());
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    public void dismissWaitingDialog() {
        ExtDialogKt.close(mWaitingDialog);
    }

    @Override
    public void onDestroy() {
        // Closes the waiting dialog so it does not outlive the fragment.
        dismissWaitingDialog();
        super.onDestroy();
    }

}
