/*
 * Retrofit interface for two form-encoded POST endpoints; each call sends signature, client and
 * timestamp headers along with its fields. The read-data report returns the raw response body, and
 * the event report returns a parsed Result.
 */
package xl;

import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("/activity/read_data/report")
    @FormUrlEncoded
    Call<ResponseBody> report(@Header("X-ZY-Sign") String signature,
                              @Header("X-ZY-Client") String clientVer,
                              @Header("X-ZY-Timestamp") String timestamp,
                              @Field("read_data") String readData,
                              @Field("uid") String uid,
                              @Field("report_type") int reportType);

    /**
     * These field names match the keys that ReportService puts into the map it passes to
     * createRequest.
     */
    @POST("/activity/event/report")
    @FormUrlEncoded
    Call<Result> reportEvent(@Header("X-ZY-Sign") String signature,
                             @Header("X-ZY-Client") String clientVer,
                             @Header("X-ZY-Timestamp") String timestamp,
                             @Field("event_id") int eventId,
                             @Field("value") int value,
                             @Field("extra") String extra);
}
