/*
 * Builds and maintains the flat section list behind the all-menu screen: each category header
 * followed by its sorted menus, with a "最近使用" group placed at the top. requestAllMenus loads the
 * categories through DataProviderAPI, rebuilds menuSections in place, then merges in the recently
 * used entries from the app-global MenuRecentlyUsedViewModel. The same merge also runs when that
 * module reports it has loaded. Later insert, remove and move events from the module are applied
 * directly to the list, each with a matching adapter notification. openMenu records the tapped
 * menu as recently used before opening it.
 */
package com.lorlania.starmate.v2.menu.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixbevan.notifyDataSetChangedWithEmpty
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.common.history.RecentlyChangeState
import com.lorlania.starmate.v2.common.history.RecentlyUsedInfo
import com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter
import com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter.Section
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lifecycle.createAppGlobalViewModelLazy
import com.yh.appbasic.logger.Logs

/**
 * 全部功能列表
 */
class AllMenuViewModel : ViewModel() {

  /**
   * This same instance is handed to the adapter, so it is only cleared and mutated, never
   * reassigned, and each change is followed by a notify call.
   */
  private val menuSections: ArrayList<Section> = arrayListOf()
  private val adapter = AllMenuAdapter(menuSections)
  internal val adapterLiveData = MutableLiveData(adapter)

  /**
   * 最近使用功能模块的数据
   */
  private val menuRecentlyUsedModule by createAppGlobalViewModelLazy(MenuRecentlyUsedViewModel::class)

  private val _loadingStatus = MutableLiveData(false)
  val loadingStatus: MutableLiveData<Boolean>
    get() = _loadingStatus

  init {
    menuRecentlyUsedModule.onLoaded {
      loadRecentlyUsed()
      adapter.notifyDataSetChangedWithEmpty()
    }
    menuRecentlyUsedModule.onChange { menu, state ->
      updateRecentlyUsed(menu, state)
    }
  }

  override fun onCleared() {
    menuRecentlyUsedModule.unRegister()
    super.onCleared()
  }

  private var _allMenuLoading = false

  /**
   * 请求全部的功能列表
   * 用户拥有的全部功能
   */
  fun requestAllMenus(act: Activity) {
    // Drops overlapping requests; the flag is reset only in the trailing callback passed to
    // loadAllMenus.
    if (_allMenuLoading) return
    _allMenuLoading = true
    DataProviderAPI.loadAllMenus(act, onSuccess = {
      menuSections.clear()
      val data = it.data
      data?.sortedBy { it.sort }?.let {
        // Example: a category with menus mSort 2 and mSort 1 yields [header, menu1, menu2]; null
        // menus are dropped, and a null menu list leaves just the header.
        menuSections.addAll(it.flatMap { category ->
          listOf(Section(true, category.categoryName)) + (category.menus?.filterNotNull()
              ?.sortedBy { it.mSort }?.map {
                Section(it)
              } ?: emptyList())
        })
      }
      //检查最近使用
      loadRecentlyUsed()
      adapter.notifyDataSetChangedWithEmpty()
    }) { _allMenuLoading = false }
  }

  private fun loadRecentlyUsed() {
    // If the module loads before the menus arrive, nothing is merged here; requestAllMenus runs
    // this again after filling the list.
    if (menuSections.isEmpty()) return
    menuRecentlyUsedModule.getAllRecentlyUsed().takeIf { it.isNotEmpty() }?.let { list ->
      val allMenus = menuSections.mapNotNull { it.t }.distinct()
      val recentlyUsedList = mutableListOf<Section>()
      list.forEach { menu ->
        val item = allMenus.firstOrNull { menu.id == it.id }
        if (item == null)
          // History entries that are not among the loaded menus are removed from the recently used
          // module.
          menuRecentlyUsedModule.remove(menu, false)
        else {
          item.isRecentlyUsed = true
          recentlyUsedList.add(Section(item))
        }
      }
      if (recentlyUsedList.isNotEmpty()) {
        recentlyUsedList.add(0, Section(true, "最近使用"))
        // Keeps the "最近使用" header at index 0, which the INSERT branch relies on when it adds new
        // items at index 1.
        menuSections.addAll(0, recentlyUsedList)
      }
    }
  }

  /**
   * 最近使用功能模块的状态变化
   */
  private fun updateRecentlyUsed(menu: MenuInfo, state: RecentlyChangeState) {
    when (state) {
      RecentlyChangeState.INSERT -> {
        // An existing recent group gets the new item right under its header; otherwise both the
        // header and the item are created at indices 0 and 1.
        if (menuSections.any { it.t?.isRecentlyUsed == true }) {
          menuSections.add(1, Section(menu))
          adapter.notifyItemInserted(1)
        } else {
          menuSections.add(0, Section(menu))
          menuSections.add(0, Section(true, "最近使用"))
          adapter.notifyItemRangeInserted(0, 2)
        }
      }

      RecentlyChangeState.ABSENT -> {
        if (menuSections.any { it.t?.isRecentlyUsed == true }) {
          val index = menuSections.indexOfFirst { it.t?.isRecentlyUsed == true && it.t == menu }
          menuSections.removeAt(index)
          adapter.notifyItemRemoved(index)
        }
        // Once the last recent item is gone, its header is removed as well.
        if (!menuSections.any { it.t?.isRecentlyUsed == true }) {
          val index = menuSections.indexOfFirst { it.isHeader && it.header == "最近使用" }
          menuSections.removeAt(index)
          adapter.notifyItemRemoved(index)
        }
      }

      RecentlyChangeState.UPDATE -> {
        val index = menuSections.indexOfFirst { it.isHeader && it.header == "最近使用" }
        if (index != -1) {
          if (menuSections.any { it.t?.isRecentlyUsed == true }) {
            val currentItemIndex =
              menuSections.indexOfFirst { it.t?.isRecentlyUsed == true && it.t == menu }
            menuSections.removeAt(currentItemIndex)
            // Moves the updated item to the top of the recent group, just below its header.
            menuSections.add(index + 1, Section(menu))
            adapter.notifyItemMoved(currentItemIndex, index + 1)
          }
        }
      }
    }
  }

  /**
   * 打开功能菜单项
   */
  fun openMenu(context: Context, position: Int) {
    kotlin.runCatching {
      // An out-of-range position becomes an exception, so it is logged and shown as a tip instead
      // of crashing.
      val section = menuSections.getOrNull(position) ?: throw NullPointerException("T is null")
      if (!section.isHeader) {
        val menu = section.t
        // The menu is saved before it is opened, so the history updates even if opening throws.
        menuRecentlyUsedModule.save(menu)
        menu.open(context)
      }
    }.onFailure { Logs.logE("invoke block failed!", it) }.exceptionOrNull()?.let {
      StarMateAppReally.showTipMsg("打开菜单项失败: $it")
    }
  }
}
