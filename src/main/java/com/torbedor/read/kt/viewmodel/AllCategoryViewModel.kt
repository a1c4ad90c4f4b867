package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CategoryApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryItemBean
import kotlinx.coroutines.launch

class AllCategoryViewModel : BaseViewModel<CategoryItemBean, CategoryApi>() {

    override fun createRepository(): CategoryApi {
        return CategoryApi()
    }

    /**
     * Read each time loadCategories is called without c.
     */
    var keyword: String? = ""

    // Loads the categories into books; posts null when the request fails or is not ok.
    fun loadCategories(c: String? = keyword, d: Int = 0): MutableLiveData<List<CategoryItemBean>> {
        viewModelScope.launch {
            kotlin.runCatching {
                repository.getCategoryList(c, d).run {
                    this as Result<List<CategoryItemBean>>
                    books.postValue(if (this.isOk()) this.body else null)
                }
            }.onFailure { books.postValue(null) }
        }
        // Returned at once, before the request finishes; observers receive the list or null later,
        // and every call shares this same books LiveData.
        return books
    }

    /** loadCategories with its defaults, as the category screen calls it. */
    fun getCategories(): MutableLiveData<List<CategoryItemBean>> = loadCategories()

}
