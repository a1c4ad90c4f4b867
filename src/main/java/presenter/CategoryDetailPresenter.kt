/*
 * Loads paged lists of a category's books for the detail fragment and turns each result into a
 * view state. loadPage reads the tag and status filters from the fragment, works out the page
 * number from pageInfo and enqueues one request. Both Retrofit callbacks route into
 * onCategoryLoaded. That method stores the server's page info, picks the books, empty or error
 * view and clears the loading flag. The flag is set when a load starts and cleared only at the
 * early return or at the end of onCategoryLoaded, so overlapping calls are dropped.
 */
package presenter

import app.api.CategoryRepository
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.CategoryDetailFragment2
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryDetailPage
import bk.BasePresenter
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryDetailPresenter(fragment : CategoryDetailFragment2) : BasePresenter(fragment){
    override fun fragment(): CategoryDetailFragment2
            = super.fragment() as CategoryDetailFragment2

    val pageSize = 10
    private val loading = AtomicBoolean(false)
    val defaultPage = CategoryDetailPage(0, 1, 0, 10)
    var pageInfo: CategoryDetailPage? = defaultPage

    fun loadPage(isMore: Boolean = false) {
        // Only one load runs at a time; a call made while a load is in flight returns without
        // doing anything.
        if(loading.compareAndSet(false, true)) {
            var tag = fragment().selectedTag ?: ""
            // A missing tag or one matching the localized "all" label is sent as an empty tag,
            // meaning no tag filter.
            if (tag.isEmpty() || tag.equals(APP.getString(R.string.all), ignoreCase = true)) {
                tag = ""
            }
            val status = fragment().selectedStatus?.status ?: "-1"
            if (!isMore) {
                fragment().postLoadMore()
                // A fresh load forgets the old paging, so the page below comes out as 1 and is
                // checked against a page_count of 1.
                pageInfo = null
            }
            // With current_page 2, a more-load asks for page 3; a fresh load asks for page 1.
            val page = if (isMore) (pageInfo?.current_page ?: 1) + 1 else pageInfo?.current_page ?: 1
            // If page 3 exceeds a page_count of 2, no request is sent, and the flag must be
            // cleared here because no callback will run.
            if (page > (pageInfo?.page_count ?: 1)) {
                fragment().refreshAfterLayout()
                fragment().postResetAdapter()
                loading.set(false)
                return
            }
             CategoryRepository().getCategoryBooks(fragment().categoryId ?: "", tag, status, page, pageSize).enqueue(object : Callback<Result<CategoryBookList>> {
                override fun onFailure(call: Call<Result<CategoryBookList>>, t: Throwable) {
                    onCategoryLoaded(null, isMore)
                }

                override fun onResponse(call: Call<Result<CategoryBookList>>, response: Response<Result<CategoryBookList>>) {
                    if (response.body()?.isOk() ?: false) {
                        onCategoryLoaded(response.body()?.body, isMore)
                    } else {
                        onCategoryLoaded(null, isMore)
                    }
                }
            })
        }
    }

    fun onCategoryLoaded(categoryList: CategoryBookList?, isMore: Boolean = false) {
        // The error view is shown when no list arrived or hiding it yields nothing
        categoryList?.let {
            pageInfo = categoryList.page
            val data = categoryList.data
            if (data != null) {
                if (data.size > 0) {
                    fragment().showBooks(data, isMore)
                } else {
                    // An empty list on the first page means the category has no books; on a later
                    // page it only means the end was reached.
                    if (categoryList.page?.current_page == 1) {
                        fragment().showEmptyView()
                    } else {
                        fragment().postResetAdapter()
                    }
                }
            } else {
                fragment().showEmptyView()
            }
            fragment().hideErrorView()
        } ?: fragment().showErrorView(fragment().errorStatus)
        // Runs on success and failure alike; the flag is cleared last so the next loadPage can
        // start.
        fragment().refreshAfterLayout()
        loading.set(false)
    }
}
