/*
 * Base for the follow-up fragments. The layout is inflated once, when the fragment is constructed,
 * and onCreateView always hands back that same view. onViewCreated then runs initView,
 * initListener and initData in that order, so subclasses bind their lateinit fields before
 * anything uses them.
 */
package com.lorlania.starmate.keybox.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorlania.starmate.StarMateAppReally
import org.json.JSONArray

abstract class IKeyBoxFollow(layoutResId: Int) : Fragment() {

    /**
     * Inflated with the application context and no parent, so the root's layout params are not
     * resolved against a container.
     */
    private val mRootView: View = View.inflate(StarMateAppReally.getContext(), layoutResId, null)!!

    protected open fun initListener() {}

    protected open fun initData() {}
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    protected fun <T : View> getView(viewId: Int): T {
        return mRootView.findViewById(viewId)
    }

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 标题
     */
    abstract fun getShows(): ArrayList<String>

    /**
     * 内容校验
     */
    abstract fun checkContent(): Boolean

    /**
     * 获取数据
     */
    abstract fun getResult(): JSONArray
}
