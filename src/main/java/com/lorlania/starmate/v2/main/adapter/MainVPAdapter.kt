/*
 * Feeds the main screen's bottom-tab pages to a ViewPager2, building each page by reflection from
 * a fixed class list whose index is the page position. A lifecycle callback keeps a weak reference
 * to each created fragment by class, which scroll2Top looks up by position to scroll that page.
 */
package com.lorlania.starmate.v2.main.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorlania.starmate.home.fragment.MeFragment
import com.lorlania.starmate.v2.chat.ChatFragment
import com.lorlania.starmate.v2.chat.autoScroll
import com.lorlania.starmate.v2.cust.CustFragment
import com.lorlania.starmate.v2.home.HomeFragment
import com.lorlania.starmate.v2.view.IScroll2Top
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment
import java.lang.ref.WeakReference
import okhttp3.internal.immutableListOf

class MainVPAdapter(act: FragmentActivity) : FragmentStateAdapter(act) {

    /**
     * The list order is the tab order: position 0 is HomeFragment and position 3 is MeFragment.
     */
    companion object {
        @JvmStatic
        private val fragmentClasses = immutableListOf(
            HomeFragment::class.java,
            CustFragment::class.java,
            ChatFragment::class.java,
            MeFragment::class.java
        )
    }

    override fun getItemCount(): Int {
        return fragmentClasses.size
    }

    override fun createFragment(position: Int): Fragment {
        // Valid positions are 0..3; for example, position 4 throws with "max is 3 but index is 4".
        if (position < 0 || position > fragmentClasses.lastIndex) {
            throw IndexOutOfBoundsException("max is ${itemCount - 1} but index is $position")
        }
        // newInstance needs a public no-argument constructor on each listed class.
        return fragmentClasses[position].newInstance()
    }

    //为了方便点击首页底部导航时滚动到顶部，现将创建的Fragment用WeakReference保存起来
    private val scroll2TopReference = hashMapOf<Class<out Fragment>, WeakReference<Fragment>?>()
        .apply {
            fragmentClasses.forEach {
                put(it, null)
            }
        }

    init {
        // Not recursive (false), so only fragments added directly to the activity's manager are
        // recorded, keyed by their exact runtime class.
        act.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                scroll2TopReference[f.javaClass] = WeakReference(f)
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // Only clears the weak reference; the map entry stays, so later lookups get null.
                scroll2TopReference[f.javaClass]?.clear()
            }
        }, false)
    }

    fun scroll2Top(position: Int) {
        // The position must be within fragmentClasses; a null result (page not yet created or
        // already collected) matches no branch and does nothing.
        with(scroll2TopReference[fragmentClasses[position]]?.get()) {
            when (this) {
                //适配主页面的所有Fragment，使其都实现IScroll2Top接口就行了
                is IScroll2Top -> scroll2Top()
                //适配TUICores需要单独写一个autoScroll扩展方法
                is TUIConversationFragment -> autoScroll()
            }
        }
    }
}
