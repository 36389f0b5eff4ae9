/*
 * Shows a grid of function menus above a paged list of customers, both fed by CustViewModel. A
 * refresh or load-more on the page layout calls load with the current page index; the menu result
 * fills the grid and switches its own state layout, while the customer result passes through
 * calculateRedRule before it is appended to the page. Item clicks and bindings go back to the view
 * model, and every view update after a callback runs inside changeBinder. Each resume reapplies a
 * translucent status bar in light mode, and scroll2Top returns the screen to its top.
 */
package com.lorlania.starmate.v2.cust

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ixbevan.textNoNull
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.FragmentCustBinding
import com.lorlania.starmate.v2.base.BaseViewBindingFragment
import com.lorlania.starmate.v2.cust.viewmodel.CustViewModel
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.viewmodel.MenuCategoryModule
import com.lorlania.starmate.v2.view.IScroll2Top
import com.welbenor.model.CommonListResponse
import com.jaeger.library.StatusBarUtil
import com.yh.appbasic.logger.Logs
import com.yh.debugger.DebugController

class CustFragment : BaseViewBindingFragment<FragmentCustBinding>(R.layout.fragment_cust),
    IScroll2Top {

    private val custViewModel: CustViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        changeBinder {
            // The translucent status bar is applied whenever the host activity is available;
            // StatusBarUtil adds its placeholder view itself when it does not exist yet
            val translucentView =
                mAct?.window?.decorView?.findViewById<View>(R.id.statusbarutil_translucent_view)
            // The view lookup itself goes through mAct, so in practice this branch depends only on
            // mAct being non-null.
            val result: Result<Unit> = if (translucentView != null || mAct != null) {
                runCatching {
                    StatusBarUtil.setTranslucentForImageViewInFragment(mAct, 0, root)
                }
            } else {
                Result.failure(NullPointerException("T is null"))
            }
            // Logs either a failure thrown by StatusBarUtil or the missing host activity.
            result.exceptionOrNull()?.let { Logs.logE("invoke block failed!", it) }
            // Runs after the translucent step whether or not that step failed.
            StatusBarUtil.setLightMode(mAct)
        }
    }

    override fun binderCreator(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCustBinding {
        return FragmentCustBinding.inflate(inflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun FragmentCustBinding.initView(savedInstanceState: Bundle?) {
        //初始化 主页展示的功能模块列表
        custFunStateLayout.onError {
            findViewById<TextView>(R.id.tv_empty)?.textNoNull(it)
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }
        custFunContent.apply {
            setHasFixedSize(true)
            grid(MenuCategoryModule.ROW_COUNT).setup {
                addType<MenuInfo>(R.layout.item_menu)
                onClick(R.id.content) {
                    // Items whose data is not a MenuInfo are ignored instead of being passed on.
                    custViewModel.openMenu(mAct, _data as? MenuInfo ?: return@onClick)
                }
                onBind {
                    custViewModel.bindMenu(this, _data as? MenuInfo)
                }
            }
            // Re-renders every grid item through bindMenu when the debug controller asks for a
            // refresh; this full-data change is why the lint warning above is suppressed.
            DebugController.get().observe(viewLifecycleOwner) { refresh, _ ->
                if (refresh) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }


        custContent.apply {
            setHasFixedSize(true)
            linear().setup {
                addType<CustomerInfo>(R.layout.item_cust)
                onClick(R.id.content) {
                    custViewModel.openCustDetail(
                        mAct, this.modelPosition, _data as? CustomerInfo ?: return@onClick
                    )
                }
                onCreate {
                    // variable id 2 is the item layout's view model binding variable
                    getBindingOrNull<ViewDataBinding>()?.setVariable(2, custViewModel)
                }
            }
        }

        page.apply {
            setEnableNestedScroll(true)
            // Unlike the grid, whose failures use its own state layout, a customer-load failure
            // replaces the whole page.
            onError {
                findViewById<TextView>(R.id.tv_empty)?.textNoNull(it)
                findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
            }

            onEmpty {
                // Shown when a load adds no customers, telling the user that only A- and B-grade
                // customers appear here.
                findViewById<TextView>(R.id.tv_empty)?.text = "请对客户进行分级\n本页只显示A、B级的客户"
                findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
            }

            onRefresh {
                // The two callbacks are independent: the menu one touches only the grid and its
                // state layout, and the customer one touches only the page.
                custViewModel.load(index, object : CustViewModel.ICustMenuLoadCallback {
                    override fun success(response: CommonListResponse<MenuInfo>) {
                        changeBinder {
                            val data = response.data
                            // A null list and an empty list both end in the empty state, so the
                            // grid keeps none of the older models.
                            if (data.isNullOrEmpty()) {
                                custFunStateLayout.showEmpty()
                            } else {
                                custFunContent.models = data
                                custFunStateLayout.showContent()
                            }
                        }
                    }

                    override fun error(msg: String) {
                        changeBinder {
                            custFunStateLayout.showError(msg)
                        }
                    }
                }, object : CustViewModel.ITopCustLoadCallback {
                    override fun success(
                        timestamp: Long, response: CommonListResponse<CustomerInfo>
                    ) {
                        // The customers reach the list only through the lambda given to
                        // calculateRedRule, which receives the processed data along with the load
                        // timestamp.
                        custViewModel.calculateRedRule(
                            mAct, timestamp, response.data
                        ) { data ->
                            changeBinder {
                                page.addData(data, custContent.bindingAdapter) {
                                    // Decides whether more pages exist, assuming pages of 50. For
                                    // example, on page 1 with 50 models, 50 <= 50 allows another
                                    // load; with 30 models, 50 <= 30 ends paging.
                                    page.index * 50 <= modelCount
                                }
                            }
                        }
                    }

                    override fun error(msg: String) {
                        changeBinder {
                            page.showError(msg)
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun FragmentCustBinding.initListener() {
    }

    override fun scroll2Top() {
        changeBinder {
            custContent.scrollToPosition(0)
            // The app bar is expanded as well, because scrolling the list alone would leave a
            // collapsed header hidden.
            appbarLayout.setExpanded(true, true)
        }
    }
}
