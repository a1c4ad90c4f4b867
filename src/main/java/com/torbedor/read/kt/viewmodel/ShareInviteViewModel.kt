/*
 * Keeps the state for an invite-sharing screen. It loads the users invited for a book in pages of
 * 15 into one LiveData, and it loads the share details for an invite into the base class's
 * resultData. Paging state comes from each response's page block. An AtomicBoolean stops list
 * requests from overlapping. Set bookId or inviteId before calling the matching loader.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.InviteApi
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class ShareInviteViewModel : BaseViewModel<ShareInviteBody, InviteApi>() {

    var shareMessage: MessageReqLink? = null
    var inviteId = 0
    var bookId = 0

    var pageCount = 0
    var currentPage = 0
    var nextPage = 0

    private val invites: MutableLiveData<List<InviteUserBean>> = MutableLiveData()
    val hasMorePages: Boolean
        get() = nextPage > 1
    /**
     * Before the first load both values are 0, so this is true and a load-more call returns
     * without requesting anything.
     */
    val isLastPage: Boolean
        get() = currentPage == pageCount
    private val loading = AtomicBoolean(false)

    override fun createApi(): InviteApi = InviteApi()

    fun loadInvites(isLoadMore: Boolean = false): MutableLiveData<List<InviteUserBean>> {
        // While a request is in flight, callers get the same LiveData back and no second request
        // starts.
        if (loading.get()) {
            return invites
        }
        if (isLoadMore) {
            if (isLastPage) {
                return invites
            }
        } else {
            // A refresh restarts from page 1. For example, after reaching page 3, nextPage becomes
            // 0 + 1.
            currentPage = 0
        }
        loading.set(true)
        nextPage = currentPage + 1
        viewModelScope.launch {
            try {
                val result = api().getShareUserList(bookId.toString(), nextPage, 15)!!
                val data = result.body
                // If a response has no page block, the previous currentPage and pageCount stay as
                // they were.
                data?.page?.let {
                    currentPage = it.current_page
                    pageCount = it.page_count
                }
                // A non-ok result, a missing body or a thrown error all post null, so observers
                // must handle null.
                val records = if (result.isOk && data != null) data.data else null
                invites.postValue(records)
            } catch (errThrowable: Throwable) {
                invites.postValue(null)
            }
            // Clearing the flag after the try/catch lets the next load run, whether the request
            // succeeded or failed.
            loading.set(false)
        }
        return invites
    }

    fun loadShareInfo(): MutableLiveData<ShareInviteBody> {
        viewModelScope.launch {
            try {
                val result = api().shareInvite(inviteId)!!
                val bean = if (result.isOk) result.body else null
                resultData().postValue(bean)
            } catch (errThrowable: Throwable) {
                resultData().postValue(null)
            }
        }
        return resultData()
    }

}
