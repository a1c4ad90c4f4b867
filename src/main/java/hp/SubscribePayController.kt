package hp

import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.SubscribeLoadingEndDialog
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import im.LoadingDialog
import events.EventHelper as EventManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.recharge.RechargeRepository
import pay.PayManager as SubscribeManager

class SubscribePayController {
    /**
     * Set this before any dialog is shown. While it is null, the loading dialog and the timeout
     * prompt are skipped without notice, and when the prompt is skipped its retry callback never
     * runs.
     */
    var activity: FragmentActivity? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Only the payType 3 branch of startPay sets this, and every call to onPayResult clears it.
     * onSignVerified does nothing while it is null.
     */
    private var pendingPay: PendingPay? = null

    // 待支付数据，用于签约后支付
    data class PendingPay(
        var payWay: RechargeWayWrapV2,
        var externalId: String,
        var amount: String,
        var productId: String,
        var scene: String,
        var orderFrom: String?,
        var bookId: String?
    )

    /**
     * Polling stops at the first check made after more than 5000 ms. If requests return instantly,
     * checks run at 0, 800, 1600, 2400, 3200, 4000, 4800 and 5600 ms, eight in all, and then the
     * user is asked what to do.
     */
    companion object {
        const val POLL_TIMEOUT_MS = 5000L
        const val POLL_INTERVAL_MS = 800L
    }

    private fun showLoading() {
        APP.runOnUiThread { showLoadingNow() }
    }

    private fun dismissLoading() {
        APP.runOnUiThread { dismissLoadingNow() }
    }

    /**
     * Dropping the reference means the next showLoadingNow builds a new dialog for whatever
     * activity is current.
     */
    private fun dismissLoadingNow() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The existing dialog is reused, and show is called only when it is not already visible, so
     * repeated showLoading calls from retries never stack dialogs.
     */
    private fun showLoadingNow() {
        val act = activity ?: return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(act).apply {
                setMessageText(APP.getString(R.string.tip_loading))
                init(act)
            }
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.show()
        }
    }

    /**
     * The callback first dismisses the dialog, then passes on the dialog's isRetry flag.
     */
    private fun showSubscribeLoadingEnd(onResult: ((Boolean) -> Unit)?) {
        val fragmentActivity = activity ?: return
        SubscribeLoadingEndDialog().apply {
            callback = { isRetry ->
                dismissAllowingStateLoss()
                onResult?.invoke(isRetry)
            }
        }.show(fragmentActivity.supportFragmentManager, "subscribe_loading_end_dialog")
    }

    /**
     * This is the single exit for every PayPal flow. It hides loading and clears pendingPay. On
     * failure it shows a toast after a 1000 ms delay; on success it posts an EventPayResult whose
     * infoJson is extInfo, the contract id when called from polling.
     */
    private fun onPayResult(isSuccess: Boolean, extInfo: String?) {
        dismissLoading()
        pendingPay = null
        if (!isSuccess) {
            APP.postDelayed(1000) {
                showPaymentFailedToast()
            }
        }
        if (isSuccess) {
            val event = EventPayResult(
                if (isSuccess) 0 else 2, 46
            ).apply {
                this.infoJson = extInfo
            }
            EventManager.post(event)
        }
    }

    private fun showPaymentFailedToast() {
        APP.showToast(R.string.payment_failed)
    }

    private fun showSubscribeDialog(result: ((Boolean) -> Unit)?) {
        // This hops to the UI thread because every caller runs on a Dispatchers.IO coroutine.
        APP.runOnUiThread { showSubscribeLoadingEnd(result) }
    }

    /**
     * The request runs on an IO coroutine. A result that needs no signing opens its approval URL
     * directly. A signing result goes to contract polling only when canCheckPayResult allows it. A
     * null result or an uncheckable one ends as a failure.
     */
    fun queryPayResult(externalId: String, subscribeScene: String, sceneKey: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val data = RechargeRepository().requestPaypalSubscribePay(externalId, subscribeScene, "3", sceneKey)
            if (data != null) {  // 3表示 Paypal 支付
                if (!data.needSign()) {  // 单次支付
                    dismissLoading()
                    Online.openUrl(data.approvalUrl, 0, null, true, false)
                } else {  // 签约支付
                    if (data.canCheckPayResult()) {  // 显示签约支付的查询结果
                        pollContractResult(data.contractId)
                    } else {
                        onPayResult(false, null)
                    }
                }
            } else {
                onPayResult(false, null)
            }
        }
    }

    /**
     * pay_start is logged first. The mapped payType then picks the path: 2 hands every argument to
     * SubscribeManager, and 3 stores the request as pendingPay and queries the server. Any other
     * value only logs.
     */
    fun startPay(payWay: RechargeWayWrapV2, externalId: String, amount: String, productId: String, scene: String,
                 orderFrom: String?, bookId: String?) {
        val item = HashMap<String, String>()
        item["recharge_type"] = "36"
        item["inner_item_id"] = productId
        item["outer_item_id"] = externalId
        tracePayEvent("pay_start", item)
        when (RechargeRepository.toSubscribePayType(payWay).payType) {
            2 -> {
                SubscribeManager.getInstance().startSubscribe(externalId, amount, productId, scene, orderFrom, bookId)
            }

            3 -> {
                showLoading()
                pendingPay = PendingPay(payWay, externalId, amount, productId, scene, orderFrom, bookId)
                // A missing bookId is sent as "0".
                queryPayResult(externalId, scene, bookId ?: "0")
            }
        }
    }

    private fun pollContractResult(contractId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            // A null status, or a status other than 1 or 2, keeps polling until the timeout.
            while (true) {
                val status = RechargeRepository().checkPaypalSubscribe(contractId)
                if (status != null) {
                    if (status.status == 1) {  // 已签约
                        onPayResult(true, contractId)
                        return@launch
                    } else if (status.status == 2) {  // 未签约，失败
                        onPayResult(false, contractId)
                        return@launch
                    }
                }
                val elapsed = System.currentTimeMillis() - startTime
                // Taking the absolute value means that if the clock is set back, the size of the
                // jump still counts toward the timeout.
                if (Math.abs(elapsed) <= POLL_TIMEOUT_MS) {
                    delay(POLL_INTERVAL_MS)
                } else {
                    break
                }
            }
            // 超时询问用户
            dismissLoading()
            // Retry starts a new coroutine with a fresh 5000 ms window. Declining ends the flow as
            // a failure for this contract.
            showSubscribeDialog { isRetry ->
                if (isRetry) {
                    showLoading()
                    // 用户选择继续查询
                    pollContractResult(contractId)
                } else {
                    onPayResult(false, contractId)
                }
            }
        }
    }

    // 查询授权协议绑定结果
    private fun signAgreement(bToken: String, signResult: ((Boolean) -> Unit)?) {
        CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            while (true) {
                val agreementData = RechargeRepository().queryPaypalAgreement(bToken)
                // The status is compared with ACTIVE ignoring case. A null response or any other
                // status retries until the timeout; no status counts as an early failure.
                if (agreementData != null && agreementData.status.equals("ACTIVE", ignoreCase = true)) {
                    // 签约成功，等待外层唤起支付
                    signResult?.invoke(true)
                    return@launch
                }
                val elapsed = System.currentTimeMillis() - startTime
                if (Math.abs(elapsed) <= POLL_TIMEOUT_MS) {
                    delay(POLL_INTERVAL_MS)
                } else {
                    break
                }
            }
            // 超时询问用户
            dismissLoading()
            // Unlike contract polling, declining here only reports false to signResult, and the
            // caller turns that into onPayResult.
            showSubscribeDialog { isRetry ->
                if (isRetry) {
                    showLoading()
                    // 用户选择继续查询
                    signAgreement(bToken, signResult)
                } else {
                    signResult?.invoke(false)
                }
            }
        }
    }

    /**
     * This resumes a stored payType 3 request after the sign step. Success with a non-blank b
     * polls the agreement, then calls startPay again with the saved fields, which logs pay_start a
     * second time, replaces pendingPay and queries again. A failure or a blank b ends as a failure
     * with b as extInfo.
     */
    fun onSignVerified(isSuccess: Boolean, b: String?) {
        pendingPay?.let { pay ->
            if (isSuccess && !b.isNullOrBlank()) {
                showLoading()
                // 先调用签约查询接口1次，然后再轮询
                signAgreement(b) { signSuccess ->
                    if (signSuccess) {
                        // 签约成功，唤起支付
                        startPay(
                            pay.payWay,
                            pay.externalId,
                            pay.amount,
                            pay.productId,
                            pay.scene,
                            pay.orderFrom,
                            pay.bookId
                        )
                    } else { // 签约失败
                        onPayResult(false, b)
                    }
                }
            } else {
                onPayResult(false, b)
            }
        }
    }
}
