/*
 * Base for modules that inflate a layout chosen by the subclass and show or hide it by toggling
 * visibility. The constructor calls setModelViewId before the subclass constructor body runs.
 * Subclasses read the protected listener fields directly. Only config change has a dispatch helper
 * here.
 */
package com.lorlania.broker.module;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorlania.starmate.StarMateAppReally;

public abstract class BaseModule {
	protected OnCloseListener onCloseListener;
	protected OnConfirmListener onConfirmListener;
	protected OnTitleChangeListener onTitleChangeListener;

	/**
	 * Does nothing if inflation produced no view.
	 */
	public void show() {
		if (modelView != null) {
			modelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * GONE also frees the space the module took up in its parent.
	 */
	public void dismiss() {
		if (modelView != null) {
			modelView.setVisibility(View.GONE);
		}
	}

	private View modelView;
	protected OnConfigChangeListener onConfigChangeListener;

	/**
	 * 获取模块view
	 */
	public View getModuleView() {
		return modelView;
	}

	public BaseModule() {
		// Inflated with the application context and no parent, so the root's layout params only
		// apply once the view is added somewhere.
		modelView = View.inflate(StarMateAppReally.getApp(), setModelViewId(), null);
	}

	/**
	 * Must return a layout resource without using subclass fields, which are not yet set when this
	 * is called.
	 */
	protected abstract int setModelViewId();

	public void toastShort(String text) {
		Toast.makeText(StarMateAppReally.getApp(), text, Toast.LENGTH_SHORT).show();
	}


	public int getScreenWidth() {
		WindowManager wm = (WindowManager) StarMateAppReally.getApp().getSystemService(Context.WINDOW_SERVICE);
		// The default display's width in pixels.
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}


	public int getScreenHeight() {
		WindowManager wm = (WindowManager) StarMateAppReally.getApp().getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}

	public void toastLong(String text) {
		Toast.makeText(StarMateAppReally.getApp(), text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Subclasses call this to notify a listener; with no listener set, nothing happens.
	 */
	protected void onConfigChanged() {
		if (onConfigChangeListener != null) {
			onConfigChangeListener.changed();
		}
	}

	public void setConfigChangeListener(OnConfigChangeListener l) {
		this.onConfigChangeListener = l;
	}

	public void setOnCloseListener(OnCloseListener l) {
		this.onCloseListener = l;
	}

	public void setOnConfirmListener(OnConfirmListener l) {
		this.onConfirmListener = l;
	}

	public void setOnTitleChangeListener(OnTitleChangeListener l) {
		this.onTitleChangeListener = l;
	}

	public interface OnConfigChangeListener {
		void changed();
	}

	public interface OnCloseListener {
		/**
		 * 关闭
		 */
		void close();
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

	public interface OnTitleChangeListener {
		void chageTitle(String title);
	}
}
