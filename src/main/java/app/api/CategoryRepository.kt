/*
 * Builds the signed request for a second-level category's book list. The five filter and paging
 * values go into signParams as strings and to getBaseCategoryBooks as typed arguments.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryBookList
import retrofit2.Call

class CategoryRepository : BaseRepository() {
    //  二级分类页书籍列表  api
    fun getCategoryBooks(category_ids: String, filter_tags: String, filter_status: String, current_page: Int, page_size: Int): Call<Result<CategoryBookList>> {
        // A HashMap keeps no order, and page numbers are signed as decimal strings, so page 2
        // becomes "2".
        val paramsType = HashMap<String, String>().apply {
            put("category_ids", category_ids)
            put("filter_tags", filter_tags)
            put("filter_status", filter_status)
            put("current_page", current_page.toString())
            put("page_size", page_size.toString())
        }
        val sign = signParams(false, paramsType)
        return instance.getBaseCategoryBooks(sign.timestamp,sign.nonce,sign.signature,category_ids,filter_tags,filter_status,current_page,page_size)
    }


}
