/*
 * Sets up the screen that switches between the home and me fragments. onCreate wires both tab
 * buttons to showTab before asking PrivacyUtils.check, so the first showTab call comes from the
 * check's first callback. showTab keeps one fragment per tab in the fragment manager and hands the
 * activity-scoped HomeViewModel to the home fragment.
 */
package com.lorlania.fstarbroker.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lorlania.fstarbroker.R
import com.lorlania.fstarbroker.ui.home.HomeFragment
import com.lorlania.fstarbroker.ui.home.HomeViewModel
import com.lorlania.fstarbroker.ui.me.MeFragment
import com.lorlania.fstarbroker.utils.PrivacyUtils

/**
 * The two tabs, home and me. They show once the user has agreed to the privacy terms; declining
 * closes the screen.
 */
class MainActivity : AppCompatActivity() {

    private val homeVm by viewModels<HomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.tab_home).setOnClickListener { showTab(R.id.tab_home) }
        findViewById<View>(R.id.tab_me).setOnClickListener { showTab(R.id.tab_me) }
        PrivacyUtils.check(this, { showTab(R.id.tab_home) }, { finish() })
    }

    /**
     * Each tab's fragment is added once and then shown or hidden, so the home page keeps its
     * place. HomeFragment gets its model before its view is made.
     */
    private fun showTab(tabId: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Both tabs are visited on every call. The chosen one is shown and the other hidden, and
        // each button's selected state follows, so exactly one button is selected.
        listOf(R.id.tab_home, R.id.tab_me).forEach { id ->
            val tag = id.toString()
            // The tab's view id, as text, is the fragment tag, so a fragment already added is
            // reused; only a missing one is created and added in this transaction. Any
            // HomeFragment found is given the activity's model on every call, including one the
            // system restored.
            val fragment: Fragment = fm.findFragmentByTag(tag)
                ?: (if (id == R.id.tab_home) HomeFragment() else MeFragment()).also {
                    transaction.add(R.id.main_container, it, tag)
                }
            (fragment as? HomeFragment)?.vm = homeVm
            if (id == tabId) transaction.show(fragment) else transaction.hide(fragment)
            findViewById<View>(id).isSelected = id == tabId
        }
        // One commit applies the adds, shows and hides together.
        transaction.commit()
    }
}
