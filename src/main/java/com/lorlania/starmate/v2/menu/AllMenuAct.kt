/*
 * Shows the full menu list as a grid. initView sets the title bar and registers observers, and
 * initData starts loading through requestAllMenus. Each adapter that adapterLiveData emits is
 * attached to allMenuContent and set up there. A DebugController observer redraws every row,
 * because MenuViewHolder reads the debug status each time it binds.
 */
package com.lorlania.starmate.v2.menu

import android.os.Bundle
import androidx.activity.viewModels
import com.ixbevan.bindEmptyView
import com.ixbevan.loadGridLM
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActAllMenuBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.menu.viewmodel.AllMenuViewModel
import com.lorlania.starmate.v2.menu.viewmodel.MenuCategoryModule
import com.yh.debugger.DebugController

/**
 * v2 所有应用入口，点击后显示的页面
 */
class AllMenuAct : BaseViewBindingAct<ActAllMenuBinding>(R.layout.act_all_menu) {

    override fun binderCreator(savedInstanceState: Bundle?): ActAllMenuBinding =
        ActAllMenuBinding.inflate(layoutInflater)

    private val allMenuViewModel: AllMenuViewModel by viewModels()

    override fun ActAllMenuBinding.initView(savedInstanceState: Bundle?) {

        titleBar.tvTopTitle.text = "全部应用"
        titleBar.ivTopCancle.setOnClickListener { finish() }

        allMenuViewModel.adapterLiveData.run {
            // The setup runs again on every emission, so each new adapter instance gets its own
            // empty view, load-more setting and click listener.
            observe(this@AllMenuAct) {
                // 这里监听适配器数据变化
                allMenuContent.loadGridLM(MenuCategoryModule.ROW_COUNT)
                it.setEnableLoadMore(false)
                it.bindEmptyView(allMenuContent, empMsg = "没有找到菜单配置信息")
                // The clicked adapter position goes unchanged to openMenu, together with the
                // activity.
                it.setOnItemClickListener { _, _, position ->
                    allMenuViewModel.openMenu(mAct, position)
                }
            }
        }

        DebugController.get().observe(this@AllMenuAct) { success: Boolean, enabled: Boolean ->
            if (success) {
                // A full redraw makes each MenuViewHolder.convert read getDebugStatus again, which
                // switches labels between plain names and debug detail.
                allMenuContent.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun ActAllMenuBinding.initData() {
        allMenuViewModel.requestAllMenus(mAct)
    }
}
