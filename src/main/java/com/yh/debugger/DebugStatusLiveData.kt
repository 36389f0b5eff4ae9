/*
 * Tells observers whether a value arrived as a new change or as the replay LiveData gives a new
 * observer, by counting setValue calls.
 */
package com.yh.debugger

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Hears a value and whether it changed after the observer joined ([fromUser]), rather than being
 * the value that was already there.
 */
fun interface Observer<T> {
    fun onChanged(value: T, fromUser: Boolean)
}

/**
 * The debug status. An observer that joins after it was set hears it at once with fromUser false;
 * each later change reaches it with fromUser true.
 */
class DebugStatusLiveData<T> : MutableLiveData<T>() {

    private var changes = 0

    override fun setValue(value: T) {
        // postValue also ends up here on the main thread, so posted values are counted too.
        changes++
        super.setValue(value)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        val joinedAt = changes
        // If a value was set before joining, its replay sees changes equal to joinedAt and reports
        // false; any later setValue pushes changes past joinedAt.
        super.observe(owner) { observer.onChanged(it, changes > joinedAt) }
    }
}
