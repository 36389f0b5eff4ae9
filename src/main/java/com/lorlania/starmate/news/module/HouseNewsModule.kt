/*
 * Loads house news in pages of 20 and keeps an adapter's multi-select state in step with each
 * page. requestData cancels earlier requests tagged with this module and resets the page when init
 * is set. It reports each response to its callback and loading state to loadingCallback. Callers
 * advance pages with addPage. Selected items can be turned into share text.
 */
package com.lorlania.starmate.news.module

import com.ixbevan.formatDate
import com.lorlania.starmate.API
import com.lorlania.starmate.news.adapter.HouseNewsAdapter
import com.lorlania.starmate.news.model.HouseNewsInfo
import com.lorlania.utils.module.MultiSelectorModule
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

class HouseNewsModule(mNewsAdapter: HouseNewsAdapter) :
  MultiSelectorModule<HouseNewsInfo, HouseNewsAdapter>(mNewsAdapter) {

  private var mCurrentPage: Int = 1

  fun resetPage() {
    mCurrentPage = 1
  }

  fun addPage() {
    mCurrentPage++
  }

  /**
   * Gives the number of items the loaded pages can hold; for example, page 3 gives 60, matching
   * the page_size of 20 sent below.
   */
  fun currentTotalSize() = mCurrentPage * 20

  /**
   * Receives true when an init load starts, and false from both onError and onFinish.
   */
  var loadingCallback: ((Boolean) -> Unit)? = null

  /**
   * Builds one block per selected item: the detail URL, then name, description and created date
   * joined by dashes with nulls dropped. Blocks are separated by blank lines, and trim strips the
   * trailing ones.
   */
  fun getShareContent(): String {
    val shareContent = StringBuffer()
    this.selected.forEach {
      shareContent.append(it.dicDetailUrl)
        .append("\n")
        .append(
          arrayListOf(
            it.dicName,
            it.dicTimeDesc,
            it.createdAt.formatDate("yyyy/M/d")
          ).filterNotNull().joinToString("-")
        )
        .append("\n\n")
    }

    return shareContent.trim().toString()
  }

  override fun internalOnDestroy() {
    WelbeNor.cancelTag(this)
    super.internalOnDestroy()
  }

  fun requestData(
    callback: (Response<CommonListResponse<HouseNewsInfo>>, Boolean) -> Unit,
    keyword: String? = null,
    init: Boolean = false
  ) {
    // Cancelling first keeps an older page's response from arriving after this request's response.
    WelbeNor.cancelTag(this)
    if (init) {
      resetPage()
    }

    val params = HttpParams()
    if (!keyword.isNullOrEmpty()) {
      params.put("key_word", keyword)
    }
    params.put("page", mCurrentPage)
    params.put("page_size", 20)
    WelbeNor.get<CommonListResponse<HouseNewsInfo>>(API().queryHouseNews)
      .retryCount(2)
      .tag(this)
      .params(params)
      .execute(object :
        HttpCommonCallback<CommonListResponse<HouseNewsInfo>, GetRequest<CommonListResponse<HouseNewsInfo>>>() {
        override fun onStart(request: GetRequest<CommonListResponse<HouseNewsInfo>>) {
          super.onStart(request)
          if (init) {
            loadingCallback?.invoke(true)
            // A fresh load starts with an empty selection.
            mSelected.clear()
          }
        }

        override fun onSuccess(response: Response<CommonListResponse<HouseNewsInfo>>) {
          super.onSuccess(response)
          // Marks each new item that equals a selected one (same dicId and dicTimeId), so its
          // checkbox stays on across pages.
          if (!mSelected.isEmpty()) {
            response.body()?.data.takeIf {
              it.isNullOrEmpty().not()
            }?.let {
              response.body()?.apply {
                this.data = ArrayList(it).apply {
                  filterNotNull()
                    .onEach { item ->
                      item.isSelected = mSelected.contains(item)
                    }
                }
              }
            }
          }

          // The init flag lets the caller replace the list rather than append to it.
          callback(response, init)
        }

        override fun onError(response: Response<CommonListResponse<HouseNewsInfo>>) {
          super.onError(response)
          callback(response, init)
          loadingCallback?.invoke(false)
        }

        override fun onFinish() {
          super.onFinish()
          loadingCallback?.invoke(false)
        }

      })
  }
}
