/*
 * Base class for modules, pop-up windows and dialogs that own one inflated view. The constructor
 * inflates the layout id returned by the subclass with the application context and no parent, then
 * binds ButterKnife fields to that view. show and dismiss only switch the view between VISIBLE and
 * GONE, so the caller must add getModuleView to a hierarchy itself. Custom centered toasts are
 * built from the v_toast_bg layout.
 */
package com.lorlania.starmate.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;

/*
*
*  PopWin/Modules/Dialog等模块的基类
* */
public abstract class BaseModule {
    /**
     * Inflated once in the constructor and never replaced.
     */
    private View moduleView;

    public BaseModule(){
        // setModuleViewId runs inside the superclass constructor, before subclass fields are
        // initialised, so it must not depend on instance state of the subclass.
        moduleView=View.inflate(StarMateAppReally.getApp(), setModuleViewId(),null);
        ButterKnife.bind(this,moduleView);
    }

    public void show() {
        if (moduleView != null)
            moduleView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (moduleView != null)
            moduleView.setVisibility(View.GONE);
    }

    public View getModuleView() {
        return moduleView;
    }

    protected abstract int setModuleViewId();

    /**
     * 短时间toast显示自定义toast样式
     * */
    public void toastShort(String str) {
        // -1 tells toast_img to hide the icon.
        toast_img(-1, new String[]{str});
    }

    /**
     * 显示toast
     *
     * @param str 显示内容
     */
    public void toastLong(String str) {
        Toast toast = Toast.makeText(StarMateAppReally.getApp(), str, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * s must hold at least one string, since s[0] is always read. The subtitle is shown only when
     * a second, non-null string is given, and the icon only when resImgId is not -1.
     */
    public void toast_img(int resImgId, String... s) {
        View v = View.inflate(StarMateAppReally.getApp(), R.layout.v_toast_bg, null);
        TextView tvMsg = (TextView) v.findViewById(R.id.tv_title);
        TextView tvMsgSub = (TextView) v.findViewById(R.id.tv_sub_title);
        ImageView ivLogo = (ImageView) v.findViewById(R.id.iv_logo);
        tvMsg.setText(s[0]);
        if (s.length > 1 && s[1] != null) {
            tvMsgSub.setText(s[1]);
            tvMsgSub.setVisibility(View.VISIBLE);
        }
        if (resImgId != -1) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.setImageResource(resImgId);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        Toast toast = new Toast(StarMateAppReally.getApp());
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
