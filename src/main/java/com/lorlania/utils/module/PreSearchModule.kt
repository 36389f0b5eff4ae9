/*
 * Debounces typing in an EditText: each text change cancels the pending search task and reposts it
 * after POST_TIME, so callback.onPreSearch runs only once input pauses for that long. A touch
 * released over the right-hand compound drawable clears the field. The trimmed keyword is saved to
 * and restored from instance state. Other views can hide the keyboard on touch, and a
 * SwipeRefreshLayout can trigger onRefresh followed by a debounced search. The watcher and touch
 * listener are attached in internalOnCreate, and the watcher is removed in internalOnDestroy.
 */
package com.lorlania.utils.module

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.addTextChangedListener
import com.ixbevan.clear
import com.ixbevan.getCompoundDrawables
import com.ixbevan.getPaddingRight
import com.ixbevan.getText
import com.ixbevan.getWidth
import com.ixbevan.hideKeyBoard
import com.ixbevan.hideKeyBoardByTouch
import com.ixbevan.post
import com.ixbevan.removeCallbacks
import com.ixbevan.removeTextChangedListener
import com.ixbevan.setOnTouchListener
import com.ixbevan.setText

class PreSearchModule(searchEt: Lazy<EditText>, private val callback: ICallback) : BaseModule() {

    companion object {
        const val POST_TIME = 200L
        private const val STATE_KEY_WORD = "state_key_word"
    }

    internal lateinit var searchEt: Lazy<EditText>

    init {
        this.searchEt = searchEt
    }

    /**
     * The same Runnable instance is posted and removed, which lets clearRunnable cancel a pending
     * search; reassigning this var while a post is queued leaves that post uncancellable.
     */
    internal var mSearchTask: Runnable = Runnable {
        callback.onPreSearch()
    }

    constructor(searchEt: EditText, callback: ICallback) : this(lazy { searchEt }, callback)

    private val mSearchWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                clearRunnable()
                // Cancel then repost: typing "abc" quickly posts three times, but only the last
                // post survives, so onPreSearch fires once, 200 ms after the final keystroke.
                searchEt.post(mSearchTask, POST_TIME)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
    }

    // Clears the text when a touch is released over the right-hand compound drawable.
    private val mClearDrawEvent by lazy {
        View.OnTouchListener { _, event ->
            val drawable = this.searchEt.getCompoundDrawables().getOrNull(2) ?: return@OnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // With width 500, right padding 20 and drawable width 40, releases at x > 440
                    // clear the text.
                    if (event.x > this.searchEt.getWidth() - this.searchEt.getPaddingRight() - drawable.intrinsicWidth) {
                        this.searchEt.clear()
                    }
                }
                else -> {
                    return@OnTouchListener false
                }
            }
            // Returning false keeps the EditText's own touch handling, such as focus and cursor
            // placement.
            false
        }
    }

    override fun internalOnCreate(act: FragmentActivity) {
        searchEt.addTextChangedListener(mSearchWatcher)
        searchEt.setOnTouchListener(mClearDrawEvent)
    }

    override fun internalOnDestroy() {
        searchEt.removeTextChangedListener(mSearchWatcher)
        searchEt.hideKeyBoard()
    }

    override fun internalOnSaveInstanceState(outState: Bundle) {
        getKeyWord().let {
            // Blank keywords are not written, so a restore then finds no key and leaves the field
            // untouched.
            if (!TextUtils.isEmpty(it)) {
                outState.putString(STATE_KEY_WORD, it)
            }
        }
    }

    override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {
        val key = savedInstanceState.getString(STATE_KEY_WORD)
        if (!TextUtils.isEmpty(key)) {
            searchEt.setText(key)
        }
    }

    fun getKeyWord() =  searchEt.getText().toString().trim()

    /**
     * JvmName avoids a JVM signature clash between this getter and the getKeyWord function.
     */
    val keyWord: String @JvmName("keyWord") get() = getKeyWord()

    fun clearRunnable() {
        searchEt.removeCallbacks(mSearchTask)
    }

    fun clearKeyWord() {
        clearRunnable()
        // The watcher is detached around the clear, so clearing schedules no new search; a pending
        // one was already cancelled above.
        searchEt.removeTextChangedListener(mSearchWatcher)
        searchEt.clear()
        searchEt.addTextChangedListener(mSearchWatcher)
    }

    /**
     * Kotlin prefers this overload for a one-argument call, and it forwards the delay explicitly.
     */
    fun postRunnable(action: () -> Unit) = postRunnable(action, POST_TIME)

    fun postRunnable(action: () -> Unit, delay: Long = POST_TIME): Boolean {
        return searchEt.post(action, delay)
    }

    fun setStressContent(lazyView: Lazy<View>) = setStressContent(lazyView.value)

    fun setStressContent(stressContent: View): PreSearchModule {
        stressContent.setOnTouchListener { view, event ->
            searchEt.hideKeyBoardByTouch(event)
            // The view's own onTouchEvent result decides whether the touch is consumed.
            view.onTouchEvent(event)
        }
        return this
    }

    fun setRefreshController(lazySwipeRefreshLayout: Lazy<SwipeRefreshLayout>): PreSearchModule {
        return setRefreshController(lazySwipeRefreshLayout.value)
    }

    fun setRefreshController(swipeRefreshLayout: SwipeRefreshLayout): PreSearchModule {
        swipeRefreshLayout.setOnRefreshListener {
            // After notifying the callback, the debounce restarts, so a search follows 200 ms
            // later, replacing any pending one.
            callback.onRefresh()
            clearRunnable()
            searchEt.post(mSearchTask, POST_TIME)
        }
        return this
    }

    interface ICallback {
        fun onPreSearch()
        /**
         * Defaults to empty, so implementers need only onPreSearch.
         */
        fun onRefresh() {}
    }
}
