package repository

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody

/** The wait-to-read list of the delayed chapter unlock. */
class DelayUnlockRepository : BaseRepository() {
    suspend fun requestDelayUnlock(): Result<DelayUnlockBody> = service().getDelayUnlockList()
}
