/*
 * Retrofit declaration of one GET request for the gift collar list, sending signature, client and
 * timestamp as request headers.
 */
package vi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftApi {

    @GET("/itask/ugift/collarlist")
    Call<ResponseBody> getCollarList(@Header("X-ZY-Sign") String sign,
                                     @Header("X-ZY-Client") String client,
                                     @Header("X-ZY-Timestamp") String timestamp);
}
