/*
 * Fetches a book's detail body through BookDetailRepository on viewModelScope and posts the body,
 * or null, into the LiveData that the base class holds.
 */
package com.torbedor.read.kt.read.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import bookdetail.BookDetailRepository

class BookDetailVM : BaseViewModel<BookDetailBodyInRead, BookDetailRepository>() {
    override fun createRepository(): BookDetailRepository {
        return BookDetailRepository()
    }

    /**
     * Returns the LiveData at once, before the fetch ends, so callers must observe it. A null
     * result, a result whose isOk is false, or any Exception all post null, so observers must
     * handle null.
     */
    fun loadBookDetail(bookId: String): MutableLiveData<BookDetailBodyInRead> {
        viewModelScope.launch {
            try {
                val result = repository.fetchBookDetail(bookId)
                if (result != null && result.isOk) {
                    liveData().postValue(result.body)
                } else {
                    liveData().postValue(null)
                }
            } catch (e: Exception) {
                liveData().postValue(null)
            }
        }
        return liveData()
    }

}
