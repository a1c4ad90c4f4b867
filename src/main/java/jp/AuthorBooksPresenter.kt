/*
 * Loads an author's books page by page for the author-books fragment, using the inherited label as
 * the query and the fragment as the callback. requestPage drops calls while a request is in flight
 * or no label is set. Then it reports start, completion or failure to the callback. A non-refresh
 * load that returns at most one item goes on to fetchRecommendations. That makes a second request
 * and shows the items together with recommended books, falling back to the plain items on any
 * failure.
 */
package jp

import app.util.ListUtil
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.fragment.AuthorBooksFragment
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.PagedDataListItemBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.AuthorBookApi

internal class AuthorBooksPresenter(view: BookStoreFragmentBase) : ck.ListPresenter(view) {
    val reportApi: AuthorBookApi = AuthorBookApi()

    init {
        // The view is cast, so this presenter works only with an AuthorBooksFragment; any other
        // view throws ClassCastException at construction.
        listCallback = getView() as AuthorBooksFragment
    }

    override fun requestPage(page: Int, refresh: Boolean, isReset: Boolean) {
        // loading is the in-flight flag shared with the callbacks below. Both callbacks reset it
        // before reporting, so the next page can be requested.
        if (label.isNullOrEmpty() || loading.get()) return
        loading.set(true)
        listCallback.onLoadStart(refresh)
        reportApi.searchAuthorBooks(label, page).enqueue(object :
            Callback<Result<PagedDataListItemBean<AuthorBookItem>>> {
            override fun onFailure(
                call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>,
                t: Throwable
            ) {
                loading.set(false)
                listCallback.onLoadFailed(refresh)
            }

            override fun onResponse(
                call: Call<Result<PagedDataListItemBean<AuthorBookItem>>>,
                response: Response<Result<PagedDataListItemBean<AuthorBookItem>>>
            ) {
                loading.set(false)
                listCallback.onLoadComplete()
                if (response.body()?.isOk != true) {
                    listCallback.onLoadFailed(refresh)
                    return
                }
                listCallback.onEmpty()
                var list: List<AuthorBookItem>? = response.body()?.body?.data
                // A successful response without data becomes an empty list, so the branches below
                // never see null.
                if (list == null) list = ListUtil.emptyList<AuthorBookItem>() as List<AuthorBookItem>
                if (refresh) {
                    listCallback.showPage(page, true, list)
                } else {
                    // For example, a load returning one book or none gets recommendations added,
                    // while two or more are shown directly.
                    if (list.size <= 1) {
                        fetchRecommendations(list)
                    } else {
                        listCallback.showItems(list)
                    }
                }
            }
        })
    }

    /**
     * The size check repeats the caller's, so a direct call with several items just shows them
     * without a request.
     */
    fun fetchRecommendations(data: List<AuthorBookItem>) {
        if (data.size > 1) {
            listCallback.showItems(data)
        } else {
            reportApi.getRecommendBookV2((listCallback as AuthorBooksFragment).bookId, label)
                .enqueue(object : Callback<Result<AuthorBookData>> {
                    override fun onFailure(call: Call<Result<AuthorBookData>>, t: Throwable) {
                        listCallback.showItems(data)
                    }

                    override fun onResponse(
                        call: Call<Result<AuthorBookData>>,
                        response: Response<Result<AuthorBookData>>
                    ) {
                        // A null body, a non-ok result and a transport failure all end in
                        // showItems with the original data.
                        response.body()?.run {
                            if (isOk) {
                                (listCallback as AuthorBooksFragment).showBooksWithRecommend(
                                    data,
                                    body.recommend_books,
                                    label
                                )
                            } else {
                                listCallback.showItems(data)
                            }
                        } ?: run {
                            listCallback.showItems(data)
                        }
                    }
                })
        }
    }
}
