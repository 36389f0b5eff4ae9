/*
 * A titled text input with a remaining-character counter. It inflates a layout holding a title, a
 * notice, an edit field and a count label, and hosts it as a child of this LinearLayout. setMax
 * caps input length and refreshes the counter, while a text watcher recomputes the counter after
 * each edit. content reads back the typed text.
 */
package com.lorlania.starmate.keybox.follow.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlania.starmate.R

/**
 * 关注里的标题编辑编辑框
 */
class FollowEditText : LinearLayout {

    companion object {
        /**
         * 默认最大字数
         */
        private const val DEFAULT_MAX_LEN = 100
    }


    /**
     * Inflated with no parent, so each constructor adds it itself at full width; the lazy child
     * lookups below search this view.
     */
    internal val mRootView = View.inflate(context, R.layout.create_follow_edit_text, null)

    private val mFollowTitleTxt: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.txt_follow_title)
    }

    private val mFollowNoticeTxt: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.txt_follow_notice)
    }

    private val mFollowEdit: EditText by lazy {
        mRootView.findViewById<EditText>(R.id.ed_follow)
    }

    private val mFollowCountTxt: TextView by lazy {
        mRootView.findViewById<TextView>(R.id.txt_follow_count)
    }

    private val mTextChanger = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // The counter shows the characters left. For example, with a maximum of 100 and 37
            // typed, it shows 63; a null editable counts as 0.
            mFollowCountTxt.text = (mMaxLen - (s?.length ?: 0)).toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Starts at 0 and is set by setMax in every constructor.
     */
    private var mMaxLen = 0



    /**
     * The watcher is registered only while the view is attached and removed again on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mFollowEdit.addTextChangedListener(mTextChanger)
    }

    override fun onDetachedFromWindow() {
        mFollowEdit.removeTextChangedListener(mTextChanger)
        super.onDetachedFromWindow()
    }

    constructor(context: Context, maxLen: Int) : super(context) {
        addView(mRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setMax(maxLen)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(mRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setMax(DEFAULT_MAX_LEN)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(mRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setMax(DEFAULT_MAX_LEN)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        addView(mRootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setMax(DEFAULT_MAX_LEN)
    }

    /**
     * 设置最大字数
     */
    fun setMax(maxSize: Int){
        this.mMaxLen = maxSize
        // Replaces any filters already on the field with this single length cap.
        mFollowEdit.filters = arrayOf(InputFilter.LengthFilter(mMaxLen))
        // Refreshed here because the watcher fires only on edits, not when the limit changes.
        mFollowCountTxt.text = (mMaxLen - mFollowEdit.text.length).toString()
    }

    fun setFollowTitle(title: String){
        mFollowTitleTxt.text = title
    }

    fun setFollowNotice(notice: String){
        mFollowNoticeTxt.text = notice
    }

    val content: String get() = mFollowEdit.text.toString()

}
