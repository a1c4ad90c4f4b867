/*
 * Retrofit interface for a single GET request whose signing values travel in X-ZY headers and
 * whose source travels as a query parameter.
 */
package ak;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RechargeJudgeService {
    @GET("/common/recharge_page/judge")
    Call<ResponseBody> judgeRecharge(@Header("X-ZY-Sign") String sign,
                                         @Header("X-ZY-Client") String X_ZY_Client,
                                         @Header("X-ZY-Timestamp") String timeStamp,
                                         @Query("source") String source);
}
