/*
 * Turns a JSON fee request from a web page into a recharge dialog. handleFeeRequest parses the
 * book and price fields into a FeeInfoBean and wraps it in a FeeResultBean. It then fetches the
 * user's profile asynchronously to fill in the coin and voucher balances. Only a response with a
 * non-null inner body leads to showRechargeDialog, which is posted to the current handler with the
 * untouched JSON, page type, activity type and id, and the WebView. Parse errors, a failed call or
 * an empty response all end with no dialog.
 */
package app.evrovo

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.UserProfileApi

class BookEvroVo {

    /**
     * The outer catch swallows any exception from parsing or building the request, so no network
     * call is made. For example, an empty originalPrice fails toFloat, and a discountPrice of
     * "9.5" fails toInt.
     */
    fun handleFeeRequest(json: String, webView: AbsDownloadWebView) {
        try {
            val jsonObj = JSONObject(json)
            val bookId = jsonObj.optString("bookId")
            val bookName = jsonObj.optString("bookName")
            val original_price = jsonObj.optString("originalPrice")
            val price = jsonObj.optString("discountPrice")
            jsonObj.optString("couponDiscount")
            jsonObj.optString("isVouchersAllowed")
            jsonObj.optString("source")
            jsonObj.optString("subSource")
            // actId becomes 0 when it is missing or not numeric.
            val act_id = jsonObj.optInt("actId")
            val act_type = jsonObj.optString("actType")
            jsonObj.optString("CallBack")
            val page_type = jsonObj.optString("page_type")
            jsonObj.optString("page")

            var feeBean = FeeResultBean()
            var fee_info_Bean = FeeInfoBean()
            fee_info_Bean.original_price = original_price.toFloat()
            fee_info_Bean.price = price.toInt()
            fee_info_Bean.book_id = bookId
            fee_info_Bean.book_name = bookName
            fee_info_Bean.book_type = 0
            feeBean.fee_info = fee_info_Bean


            val api = UserProfileApi()
            val feeInfoCall = api.fetchUserInfo()

            feeInfoCall.enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(
                    call: Call<Result<UserInfo>>,
                    response: Response<Result<UserInfo>>
                ) {
                    // A missing body or inner body returns early, so no dialog appears.
                    if (response.body() == null || response.body()?.body == null) {
                        return
                    }


                    try {
                        val userInfo = response.body()?.body
                        // If either amount is null, the !! throws and the catch sets both balances
                        // to 0, even when the coin amount was present.
                        fee_info_Bean.coin_balance = userInfo?.coin_amount!!
                        fee_info_Bean.vouchers_balance = userInfo?.voucher_amount!!
                    } catch (e: Exception) {
                        fee_info_Bean.coin_balance =
                            0
                        fee_info_Bean.vouchers_balance =
                            0
                    }

                    // The dialog is shown from a runnable posted to the app's current handler, not
                    // directly inside the Retrofit callback.
                    APP.getCurrHandler().post {
                        showRechargeDialog(
                            feeBean,
                            page_type,
                            json,
                            webView,
                            act_type,
                            act_id
                        )
                    }
                }

                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
                }
            })

        } catch (e: Exception) {
        }

    }

    /**
     * The current activity must be a FragmentActivityBase, or the unchecked cast throws inside the
     * posted runnable, where nothing catches it.
     */
    private fun showRechargeDialog(
        feeBean: FeeResultBean,
        page_type: String,
        json: String,
        webView: AbsDownloadWebView,
        act_type: String,
        act_id: Int
    ) {
        RechargeDialog.show(
            APP.getCurrActivity() as FragmentActivityBase,
            feeBean,
            "",
            page_type,
            json,
            webView,
            act_type,
            act_id
        )
    }
}
