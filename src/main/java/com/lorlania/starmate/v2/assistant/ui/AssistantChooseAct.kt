/*
 * A screen that lists AssistantChooseInfo entries, lets the user pick one and commits that choice
 * through AssistantChooseViewModel. The adapter and refresh page are handed to the view model.
 * Pulling to refresh loads the list in a coroutine and adds it to the page. Item clicks go to
 * vm.setChecked, and search text from PreSearchModule goes to vm.filter. The selection LiveData
 * enables the commit button. On commit, the screen either opens MainAct, when it was launched from
 * login, or returns RESULT_OK to the caller.
 */
package com.lorlania.starmate.v2.assistant.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActAssistantChooseBinding
import com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo
import com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.main.MainAct
import com.lorlania.utils.module.PreSearchModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AssistantChooseAct : BaseViewBindingAct<ActAssistantChooseBinding>(R.layout.act_assistant_choose) {

    companion object {
        /**
         * Boolean intent extra: when true, the close icon is hidden and commit opens MainAct
         * instead of returning a result.
         */
        const val EXTRA_FROM_LOGIN = "extra_from_login"
    }

    val vm by viewModels<AssistantChooseViewModel>()

    private var fromLogin = false

    /**
     * Yields null if _binder is null at first access, and since lazy caches that result, every
     * later preSearchModule?. call is then skipped.
     */
    private val preSearchModule by lazy {
        _binder?.let {
            PreSearchModule(it.etSearch, object : PreSearchModule.ICallback {
                override fun onPreSearch() {
                    search()
                }
            }).setStressContent(it.rv)
        }
    }

    override fun binderCreator(savedInstanceState: Bundle?): ActAssistantChooseBinding {
        return ActAssistantChooseBinding.inflate(layoutInflater)
    }

    override fun ActAssistantChooseBinding.initView(savedInstanceState: Bundle?) {
        titleBar.tvTopTitle.text = "选择案场"
        preSearchModule?.onCreate(mAct, savedInstanceState)
        // Read before the listeners below are set, because the close button and the commit handler
        // both branch on it.
        fromLogin = intent.getBooleanExtra(EXTRA_FROM_LOGIN, false)
        if (fromLogin) {
            titleBar.ivTopCancle.visibility = View.GONE
        } else {
            titleBar.ivTopCancle.setOnClickListener {
                finish()
            }
        }

        // commit is only enabled once an item is selected
        vm.selectAciLiveData.observe(this@AssistantChooseAct) {
            btnCommit.isEnabled = AssistantChooseViewModel.NO_SELECT != it
        }

        btnCommit.setOnClickListener {
            // The choice is handed to the view model before any navigation or finish, so it is
            // committed while the activity is still alive.
            vm.choose()

            if (fromLogin) {
                startActivity(Intent(mCtx, MainAct::class.java))
                overridePendingTransition(R.anim.main_act_in, R.anim.login_act_out)
            } else {
                setResult(Activity.RESULT_OK)
            }

            finish()
        }

        // list
        rv.divider(R.drawable.divider_horizontal_efefef).linear().setup {
            addType<AssistantChooseInfo>(R.layout.item_assistant_choose)
            onClick(R.id.item) {
                vm.setChecked(this)
            }

            onCreate {
                // binding variable id 2 holds the view model
                getBindingOrNull<ViewDataBinding>()?.setVariable(2, vm)
            }
        }.let {
            vm.installAdapter(it)
        }

        page.let {
            vm.installPage(it)
        }
        // Only refresh loads data, so the whole list comes from a single loadData call.
        page.setEnableLoadMore(false)
        page.onRefresh {
            // load data
            lifecycleScope.launch {
                try {
                    addData(vm.loadData())
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled coroutine is not treated as a load
                    // failure.
                    throw e
                } catch (e: Exception) {
                    // Activity.finish takes no argument, so this finish(false) is the refresh
                    // page's, ending the refresh as failed while the screen stays open.
                    finish(false)
                }
            }
        }
    }

    fun search() {
        vm.filter(preSearchModule?.getKeyWord())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        preSearchModule?.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        preSearchModule?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // The search module is torn down before the base class's onDestroy runs.
        preSearchModule?.onDestroy()

        super.onDestroy()
    }
}
