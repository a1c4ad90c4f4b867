/*
 * Fetches one page of a channel's books, using the label as the folder, and reports start,
 * completion, failure and data to the channel fragment. A loading flag blocks overlapping requests
 * and is cleared at the start of either callback. A failed request and a response that is not ok
 * both end in onLoadFailed.
 */
package presenter

import app.api.BookStoreApi
import app.util.ListUtil
import ck.ListPresenter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.PagedChannelFragment
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PagedChannelPresenter(view: BookStoreFragmentBase) : ListPresenter(view) {
    val api = BookStoreApi()

    // The channel fragment itself serves as the paged view
    private val pagedView: PagedChannelFragment = view as PagedChannelFragment

    init {
        // The fragment also receives the list callbacks from the base presenter.
        listCallback = pagedView
    }

    override fun requestPage(page: Int, isMore: Boolean, isReset: Boolean){
        val folder = label
        // Returns with no request when there is no label or a load is already running.
        if(folder.isNullOrEmpty() || loading.get()) return
        loading.set(true)
        pagedView.onLoadStart(isMore)
        api.getChannelBooks(folder, page).enqueue(object : Callback<Result<PagedDataListItemBean<BookInfo>>> {
            override fun onFailure(call: Call<Result<PagedDataListItemBean<BookInfo>>>, t: Throwable) {
                loading.set(false)
                pagedView.onEmpty()
                pagedView.onLoadFailed(isMore)
            }

            override fun onResponse(call: Call<Result<PagedDataListItemBean<BookInfo>>>, response: Response<Result<PagedDataListItemBean<BookInfo>>>) {
                loading.set(false)
                pagedView.onLoadComplete()
                if (response.body()?.isOk == true) {
                    pagedView.onEmpty()
                    // Missing data becomes an empty list, so the view always gets a list.
                    val p = response.body()?.body?.data ?: ListUtil.emptyList()
                    // A more-load hands over the page number for appending; otherwise the items
                    // replace what is shown.
                    if (isMore) pagedView.showPage(page, true, p) else pagedView.showItems(p)
                } else {
                    pagedView.onLoadFailed(isMore)
                }
            }
        })

    }

}
