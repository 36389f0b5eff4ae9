/*
 * Backs a searchable list for picking an assistant entry, where entries from getAllRecentlyUsed
 * come before the rest of a list fetched over the network. loadData fetches that list, keeps it in
 * lastFullAssistantList and returns the merged list, while filter rebuilds the merged list from
 * the stored copy for each keyword. The adapter and page are held only weakly and must be
 * installed first, or the history callbacks and filter change nothing on screen. selectAciLiveData
 * holds the current pick, with NO_SELECT meaning nothing is chosen; setChecked updates it and
 * choose saves it.
 */
package com.lorlania.starmate.v2.assistant.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.ixbevan.safeGet
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo
import com.lorlania.starmate.v2.common.history.RecentlyUsedVM
import com.welbenor.WelbeNor
import com.welbenor.convert.CommonResponseConvert
import com.welbenor.model.CommonListResponse
import com.yh.appbasic.share.AppBasicShare
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssistantChooseViewModel : RecentlyUsedVM<AssistantChooseInfo>(
    AssistantChooseInfo::class.java,
    "aci"
) {
    /**
     * Held weakly so the view model does not keep the list adapter alive; when it is unset or
     * collected, adapter is null and every update below is skipped.
     */
    private var adapterRef: WeakReference<BindingAdapter>? = null
    internal val adapter: BindingAdapter? get() = adapterRef?.get()

    private var pageRef: WeakReference<PageRefreshLayout>? = null
    private val page: PageRefreshLayout? get() = pageRef?.get()

    val selectAciLiveData = MutableLiveData<AssistantChooseInfo>(NO_SELECT)

    /**
     * Unmerged network result; filter always starts from this copy, so successive keywords never
     * narrow an already filtered list.
     */
    internal var lastFullAssistantList: List<AssistantChooseInfo> = emptyList()

    inner class VH {
        private val gray by lazy {
            Color.parseColor("#cccccc")
        }
        private val white by lazy {
            AppBasicShare.getContext().resources.getColor(R.color.version_color_six_white)
        }
        fun isFromHistory(assistantChooseInfo: AssistantChooseInfo): Boolean =
            assistantChooseInfo.isRecentlyUsed

        fun otherInfo(assistantChooseInfo: AssistantChooseInfo): String = "${assistantChooseInfo.districtName.safeGet()} ${assistantChooseInfo.blockName.safeGet()}"

        // A row equal to the current selection gets the gray background and every other row gets
        // white, so this relies on AssistantChooseInfo equality.
        fun bgColor(assistantChooseInfo: AssistantChooseInfo): Int =
            if (selectAciLiveData.value == assistantChooseInfo) {
                gray
            } else {
                white
            }
    }

    val vh = VH()

    override fun onCleared() {
        adapterRef?.clear()
        pageRef?.clear()
        super.onCleared()
    }

    fun installAdapter(bindingAdapter: BindingAdapter) {
        adapterRef = WeakReference(bindingAdapter)
    }

    fun installPage(page: PageRefreshLayout) {
        this.pageRef = WeakReference(page)
    }

    init {
        onLoaded { loaded ->
            adapter?.models?.filterIsInstance<AssistantChooseInfo>()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Runs only when the adapter already shows items: the loaded entries go first,
                    // followed by the current adapter items after withOutRecentlyUsed.
                    adapter?.models = loaded + withOutRecentlyUsed(it)
                }
        }
        onChange { _, _ ->
            adapter?.models?.filterIsInstance<AssistantChooseInfo>()?.toMutableList()
                ?.takeIf {
                    it.isNotEmpty()
                }?.let { assistantFullList ->
                    viewModelScope.launch(Dispatchers.Default) {
                        coroutineScope {
                            adapter?.setDifferModels(getAllRecentlyUsed() + withOutRecentlyUsed(assistantFullList))
                        }
                    }
                }
        }
    }

    internal class ResponseConvert : CommonResponseConvert<CommonListResponse<AssistantChooseInfo>>()

    suspend fun loadData(): List<AssistantChooseInfo> = coroutineScope {
        withContext(Dispatchers.Default) {
            val assistantResponse = WelbeNor.get<CommonListResponse<AssistantChooseInfo>>(API().getAssistantBuilds)
                .converter(ResponseConvert())
                .adapt()
                .execute()
                .body()
            (assistantResponse?.data ?: emptyList()).also { assistantList ->
                if (assistantList.isNotEmpty()) {
                    // Only a non-empty result refreshes the history, but lastFullAssistantList is
                    // replaced even when the fetch returns no data.
                    refreshAllRecentlyUsed(assistantList)
                }
                lastFullAssistantList = assistantList
            }.let {
                finallyAssistantList(it)
            }
        }
    }

    /**
     * If Account.preGetF_id() returns "7" and the merged list has an entry with eId "7", that
     * entry becomes the selection; with no match the selection resets to NO_SELECT, and a null or
     * empty stored id leaves it untouched. postValue is used because loadData calls this off the
     * main thread.
     */
    internal fun finallyAssistantList(assistantList: List<AssistantChooseInfo>) = (getAllRecentlyUsed() + withOutRecentlyUsed(assistantList)).also {
        Account.preGetF_id()?.takeIf { preF_id -> preF_id.isNotEmpty() }?.let { preF_id ->
            it.firstOrNull { it.eId == preF_id }.let {
                selectAciLiveData.postValue(it ?: NO_SELECT)
            }
        }
    }

    fun setChecked(holder: BindingAdapter.BindingViewHolder) {
        // A row whose data is not an AssistantChooseInfo maps to NO_SELECT and is ignored.
        val assistantChooseInfo = holder._data as? AssistantChooseInfo ?: NO_SELECT
        if (assistantChooseInfo != NO_SELECT) {
            selectAciLiveData.postValue(assistantChooseInfo)
            // Redraws the whole list so that bgColor can recolor both the old and the new selected
            // rows.
            holder.adapter.notifyDataSetChanged()
        }
    }

    fun choose() {
        // Only a real pick is passed to save and has its eId and eName stored in Account.
        if (selectAciLiveData.value != NO_SELECT) selectAciLiveData.value?.let {
            save(it)
            Account.prePutF_id(it.eId)
            Account.prePutF_name(it.eName)
        }
    }

    fun filter(keyWord: String?) {
        if (keyWord.isNullOrEmpty()) {
            adapter?.apply {
                setDifferModels(finallyAssistantList(lastFullAssistantList))
            }
        } else {
            adapter?.apply {
                setDifferModels(finallyAssistantList(lastFullAssistantList).filter {
                    // Case-insensitive match on eName or eSpell; an entry whose fields are both
                    // null never matches.
                    it.eName?.contains(keyWord, true) == true || it.eSpell?.contains(
                        keyWord,
                        true
                    ) == true
                })
            }
        }
        // Switches the page to its empty view when the adapter holds no items, and to its content
        // view otherwise.
        if (adapter?.models.isNullOrEmpty()
        ) {
            this.page?.showEmpty()
        } else {
            this.page?.showContent()
        }
    }

    companion object {
        @JvmStatic
        val NO_SELECT = AssistantChooseInfo()
    }
}
