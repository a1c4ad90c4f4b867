/*
 * Suspends on the service to load categories for a conf_id, which may be null, and a position that
 * defaults to 0.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryItemBean

class CategoryApi : BaseRepository() {

    suspend fun getCategoryList(
        conf_id: String?, position: Int = 0
    ): Result<List<CategoryItemBean>>? = service.getAllCategories(conf_id, position)

}
