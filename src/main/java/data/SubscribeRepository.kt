package data

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody

/**
 * The subscription page's requests: its body, and the VIP rights the user receives. Requests are
 * made outside the reader, with the VIP pay type 2 and scene 0.
 */
class SubscribeRepository : BaseRepository() {
    private val payType = 2
    private val scene = 0

    suspend fun fetchVipBody(): Result<SubscriptionVipBody>? = api().getVipSubscription(payType, scene)

    /** Asks the server to hand out the VIP rights due to the user. */
    suspend fun requestVipRights(): Result<SubscribeVipReceive>? = api().getSubscribeVipReceive()

    suspend fun fetchReceivedDesc(): Result<SubscribeVipReceivedDes>? = api().getVipReceivedDesc()
}
