/*
 * Reports a popup and submits a help answer. Each method passes its arguments as strings to
 * buildParams, then sends the result's time, sign and params plus the raw arguments to the
 * service.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import retrofit2.Call

class PopupAnswerApi : BaseRepository() {

    fun reportPopupV2(pop_id: String): Call<Result<Successful>> {
        val collection = buildParams(false, hashMapOf("pop_id" to pop_id))
        return service.reportPopupV2(collection.time, collection.sign, collection.params, pop_id)
    }
    
    /**
     * answerId goes into the map as a string and to the service as an Int.
     */
    fun submitHelpAnswer(answerId: Int, content: String): Call<Result<SuccessfulInt>> {
        val collection = buildParams(false, hashMapOf("answer_id" to answerId.toString(), "content" to content))
        return service.submitHelpAnswer(collection.time, collection.sign, collection.params, answerId, content)
    }
}
