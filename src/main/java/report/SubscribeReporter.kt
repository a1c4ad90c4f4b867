package report

import bq.TechEventTracker
import com.torbedor.read.kt.model.VipSubscribeInfo

/**
 * Logs the subscription offer the user was shown: VIP status, and for each pay type the number of
 * plans offered ("pt_<payType>" to count).
 */
object SubscribeReporter {
    fun report(info: VipSubscribeInfo) {
        val map = HashMap<String, String>()
        map["status"] = info.vip_status.toString()
        info.pay_info.forEach { map["pt_${it.payType}"] = it.cashier_list.size.toString() }
        TechEventTracker.trackInfo("vip", "subscribe_info", map)
    }
}
