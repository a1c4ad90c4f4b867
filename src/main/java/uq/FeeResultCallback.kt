/*
 * Handles the fee query reply by hiding the progress dialog and storing the returned fee data in
 * one of two fee window slots. On the UI thread it then makes that data current and refreshes the
 * title, coupon, action button and auto-buy request. useCache picks the slot and the title mode,
 * and a failure only hides the dialog.
 */
package uq

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeeResultCallback(
    private val useCache: Boolean,
    private val feeWindow: FeeWindow
) : Callback<Result<FeeResultBean>> {
    override fun onResponse(call: Call<Result<FeeResultBean>>, response: Response<Result<FeeResultBean>>) {
        APP.hideProgressDialog()
        // A missing outer or inner body ends handling quietly, leaving the window unchanged.
        val result = response.body() ?: return
        val feeResultBean = result.body ?: return
        if (result.isOk && feeResultBean != null) {
            // Only results covering more than one chapter go to cachedFeeBean and the cache. A
            // useCache reply for one chapter lands in nextFeeBean, while the UI block still reads
            // cachedFeeBean.
            if (useCache && feeResultBean.fee_info != null && feeResultBean.fee_info.fee_chapter_count > 1) {
                feeWindow.cachedFeeBean = feeResultBean
                try {
                    // The request URL is the key, so repeated identical queries share one entry.
                    val key = call.request().url().toString()
                    feeWindow.feeCache[key] = feeResultBean
                } catch (ignored: Exception) {
                }
            } else {
                feeWindow.nextFeeBean = feeResultBean
            }
            APP.runOnUiThread {
                if (useCache) {
                    if (feeWindow.cachedFeeBean != null) {
                        feeWindow.feeBean = feeWindow.cachedFeeBean
                        feeWindow.updateTitle(true)
                    }
                } else {
                    if (feeWindow.nextFeeBean != null) {
                        feeWindow.feeBean = feeWindow.nextFeeBean
                        feeWindow.updateTitle(false)
                    }
                }
                feeWindow.updateCoupon()
                feeWindow.updateActionButton()
                feeWindow.requestBuyAutoBuy()
            }
        }
    }

    override fun onFailure(call: Call<Result<FeeResultBean>>, t: Throwable) {
        APP.hideProgressDialog()
    }

}
