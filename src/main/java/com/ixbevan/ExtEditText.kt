/*
 * Hides the soft keyboard for a view, either directly or in response to touch events.
 * hideKeyBoardByTouch records the last handled action in a view tag and then calls hideKeyBoard.
 * hideKeyBoard either hides by window token or toggles the keyboard, depending on whether the view
 * has focus, whether its context is an Activity and whether the keyboard is reported visible.
 */
package com.ixbevan

import android.app.Activity
import android.app.checkSoftInputVisibility
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lorlania.starmate.R
import com.yh.appbasic.logger.Logs

/**
 * For a run of events with the same action, such as successive moves, only the first gets through.
 * An event with a different action passes and replaces the stored action.
 */
fun View.hideKeyBoardByTouch(event: MotionEvent) {
    Logs.logW("hideKeyBoardByTouch: ${touchAction2String(event)}")
    // 此处的目的是： 保证一次 点击 只执行一次
    if (this.getTag(R.id.tag_key_et_touch).let { tag ->
                tag is Int && (event.action == tag)
            }) {
        return
    }
    this.setTag(R.id.tag_key_et_touch, event.action)
    this.hideKeyBoard()
}

fun View.hideKeyBoard() {
    this.context?.also {
        if (!hasFocus()) {
            if (it is Activity) {
                val inputMethodService = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (it.checkSoftInputVisibility) {
                    val focus = it.window?.currentFocus ?: it.window?.decorView
                    inputMethodService?.hideSoftInputFromWindow(focus?.windowToken, 0)

                    // 延迟后若软键盘仍可见，再切换隐藏
                    postDelayed({
                        if (it.checkSoftInputVisibility && inputMethodService != null) {
                            inputMethodService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }, 1500)
                }
            }
            // An unfocused view returns here without clearing focus, including when its context is
            // not an Activity.
            return
        }

        val inputMethodService = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        Logs.logW("hideKeyBoard isActive: ${inputMethodService?.isActive}")
        // If the input method is reported inactive, the view only drops focus. A null manager
        // compares unequal to false and does not take this branch.
        if (inputMethodService?.isActive == false) {
            this.clearFocus()
            return
        }
        if (it is Activity) {
            if (it.checkSoftInputVisibility) {
                inputMethodService?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            } else {
                inputMethodService?.hideSoftInputFromWindow((it.window?.currentFocus
                        ?: it.window?.decorView)?.windowToken, 0)
            }
        } else {
            // When the context is not an Activity, the view's own window token is used.
            inputMethodService?.hideSoftInputFromWindow(windowToken, 0)
        }
        this.clearFocus()
    }
}
