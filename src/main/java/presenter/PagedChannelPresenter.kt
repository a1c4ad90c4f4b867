package presenter

import api.StoreApi
import app.util.ListUtil
import paged.PagedPresenter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.PagedChannelFragment
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PagedChannelPresenter(view: BookStoreFragmentBase) : PagedPresenter(view) {
    val api = StoreApi()

    init {
        // The channel fragment itself serves as the paged view
        pagedView = fragment() as PagedChannelFragment
    }

    override fun requestPage(page: Int, isMore: Boolean, isReset: Boolean){
        val folder = mID
        // No channel id or a request already in flight means nothing is sent, so repeated scroll
        // events cannot fire duplicate page requests.
        if(folder.isNullOrEmpty() || loading.get()) return
        // Set before enqueue; both callbacks clear it, so a failure still unblocks the next
        // request.
        loading.set(true)
        pagedView.showLoading(isMore)
        api.getChannelBooks(mID, page).enqueue(object : Callback<Result<PagedDataListItemBean<BookInfo>>> {
            override fun onFailure(call: Call<Result<PagedDataListItemBean<BookInfo>>>, t: Throwable) {
                loading.set(false)
                pagedView.onEmpty()
                pagedView.showError(isMore)
            }

            override fun onResponse(call: Call<Result<PagedDataListItemBean<BookInfo>>>, response: Response<Result<PagedDataListItemBean<BookInfo>>>) {
                loading.set(false)
                pagedView.hideLoading()
                if (response.body()?.isOk == true) {
                    pagedView.onEmpty()
                    // A missing payload becomes an empty list, so the view still gets a page to
                    // show.
                    val p = response.body()?.body?.data ?: ListUtil.emptyList()
                    // More-loads add page `page`; otherwise the list is replaced.
                    if (isMore) pagedView.showPage(page, true, p) else pagedView.refreshPage(p)
                } else {
                    pagedView.showError(isMore)
                }
            }
        })

    }

}
