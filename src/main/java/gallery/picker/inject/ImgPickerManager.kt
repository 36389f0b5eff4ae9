/*
 * Keeps one instance for the whole process, built lazily under a lock, and records the thumbnail
 * placeholder id before passing the inject to InjectHelper's own register.
 */
package gallery.picker.inject

import androidx.annotation.DrawableRes
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper

/**
 * The picker's link to the app: its tips and the picture shown while a thumbnail loads.
 */
class ImgPickerManager private constructor() : InjectHelper<IBaseAppInject>() {

    @DrawableRes
    var placeholderRes: Int = 0
        private set

    fun register(inject: IBaseAppInject, @DrawableRes placeholderRes: Int) {
        // The id is set before the inner register call, so it is in place by the time registration
        // finishes; until then it reads 0.
        this.placeholderRes = placeholderRes
        register(inject)
    }

    companion object {
        @JvmStatic
        private val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImgPickerManager() }

        @JvmStatic
        fun get(): ImgPickerManager = mInstance
    }
}
