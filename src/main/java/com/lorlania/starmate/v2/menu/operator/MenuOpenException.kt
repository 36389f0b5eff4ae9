package com.lorlania.starmate.v2.menu.operator

import com.lorlania.starmate.v2.menu.bean.MenuInfo

/**========================================================================================
 *
 * 菜单打开异常
 *
===========================================================================================*/
class MenuOpenException(menuInfo: MenuInfo, throwable: Throwable)
    : RuntimeException("打开 ${menuInfo.name}[native] 失败: ${menuInfo.mData}\n${throwable.message}")
