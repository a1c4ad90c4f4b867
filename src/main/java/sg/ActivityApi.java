/*
 * Declares four Retrofit GET endpoints for welfare list and init, campaign info and gift draw.
 * Every method takes the sign, client and timestamp headers from the caller first, then any query
 * parameters. Each returns the raw ResponseBody with no decoding, and no request is made until the
 * returned Call is executed or enqueued.
 */
package sg;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 营销活动
 */

public interface ActivityApi {

    /**
     * tab_id is sent as a query parameter, and Retrofit omits it when it is null.
     */
    @GET("/store/welfare/list")
    Call<ResponseBody> getWelfareList(@Header("X-ZY-Sign") String sign,
                                     @Header("X-ZY-Client") String client,
                                     @Header("X-ZY-Timestamp") String timestamp,
                                     @Query("tab_id") String tab_id);

    @GET("/activity/campaign/info")
    Call<ResponseBody> getCampaignInfo(@Header("X-ZY-Sign") String sign,
                                      @Header("X-ZY-Client") String client,
                                      @Header("X-ZY-Timestamp") String timestamp,
                                      @Query("campaign_id") String campaign_id);

    /**
     * The draw is sent as a GET, with campaign_id and gift_id both in the query string.
     */
    @GET("/activity/campaign/gift/draw")
    Call<ResponseBody> drawGift(@Header("X-ZY-Sign") String sign,
                               @Header("X-ZY-Client") String client,
                               @Header("X-ZY-Timestamp") String timestamp,
                               @Query("campaign_id") String campaign_id,
                               @Query("gift_id") String gift_id);

    /**
     * The only endpoint here with no query parameters, so the headers are all it sends.
     */
    @GET("/store/welfare/init")
    Call<ResponseBody> getWelfareInit(@Header("X-ZY-Sign") String sign,
                                 @Header("X-ZY-Client") String client,
                                 @Header("X-ZY-Timestamp") String timestamp
                                 );

}
