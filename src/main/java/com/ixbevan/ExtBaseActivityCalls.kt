package com.ixbevan

import android.view.View
import androidx.annotation.IdRes
import com.lorlania.broker.base.BaseActivity

/** BaseActivity.getView in the form its callers write it: the activity first, as Java sees it. */
fun <T : View> getView(act: BaseActivity, @IdRes id: Int): Lazy<T> = act.getView(id)
