package api

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.RenewCoinsBody

/**
 * The renew-coins page request.
 */
class RenewCoinApi : BaseRepository() {

    suspend fun fetchRenewCoins(): Result<RenewCoinsBody> = service.getRenewCoinsPage()
}
