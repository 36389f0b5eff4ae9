/*
 * Supplies the splash screen for the mini-program runtime: getSplashView decodes the welcome
 * drawable into a SplashView and keeps it, and onCloseSplash later removes that same view from the
 * root layout.
 */
package com.fentavex.homestarnet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup

import com.lorlania.starmate.R

import io.dcloud.common.DHInterface.SplashView
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

class MainSplash : IDCUniMPAppSplashView {

    /**
     * 实现接口中getSplashView方法
     *
     * @param context   上下文
     * @param appid     应用id
     * @return
     */
    override fun getSplashView(context: Context, appid: String?): View {
            val splashBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcome)
            mSplashView =SplashView(context,splashBitmap)
        return mSplashView!!
    }

    /**
     * 实现接口中onCloseSplash方法
     *
     * @param rootView   应用布局根视图
     */
    override fun onCloseSplash(rootView: ViewGroup?) {
        if (null != rootView) {
            rootView.removeView(mSplashView)
        }
    }

    /**
     * Holds the view from the latest getSplashView call; each call replaces it, and onCloseSplash
     * removes only this one.
     */
    private  var mSplashView: View?=null
}
