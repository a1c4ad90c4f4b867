/*
 * Suspend functions for an invite's share info and the paged list of invited users. Each runs its
 * arguments through buildParams and passes the result's time, sign and params ahead of the raw
 * arguments, returning a nullable Result.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody

class InviteApi : BaseRepository() {

    suspend fun shareInvite(
        id: Int
    ): Result<ShareInviteBody>? {
        val params = buildParams(
            false,
            linkedMapOf(
                "id" to id.toString()
            )
        )

        return service.getShareInfo(
            params.time,
            params.sign,
            params.params,
            id
        )
    }


    /**
     * The map carries the paging values as strings under current_page and page_size. pageSize
     * defaults to 15, so page 2 gives current_page "2" and page_size "15".
     */
    suspend fun getShareUserList(
        user_group: String,
        curPageIndex: Int,
        pageSize: Int = 15
    ): Result<DataPaged<InviteUserBean>>? {
        val mapOf = hashMapOf<String, String>(
            "user_group" to user_group,
            "current_page" to curPageIndex.toString(),
            "page_size" to pageSize.toString()
        )
        val params = buildParams(
            false,
            mapOf
        )
        return service.getShareUserList(
            params.time,
            params.sign,
            params.params,
            user_group,
            curPageIndex,
            pageSize
        )
    }
}
