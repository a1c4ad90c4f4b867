/*
 * Declares Retrofit endpoints for presale info, pre-order and the paged presale list. Every call
 * takes the sign, client and timestamp headers first. Only the info call is decoded into a Result
 * with a bean. The other two return the raw ResponseBody.
 */
package sg;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PreSaleApi {
    /**
     * Sends id and book_id as query parameters.
     */
    @GET("/store/presale/info")
    Call<Result<PreSaleInfoBean>> getPreSaleInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("id") String id,
            @Query("book_id") String book_id);

    /**
     * FormUrlEncoded is required so the three Field values go in the POST body as form pairs.
     */
    @FormUrlEncoded
    @POST("/store/presale/pre_order")
    Call<ResponseBody> preOrder(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("book_id") String book_id,
            @Field("book_name") String book_name,
            @Field("voucher") String voucher);

    /**
     * Retrofit converts the int page values to their decimal text in the query string.
     */
    @GET("/store/presale/list")
    Call<ResponseBody> getPreSaleList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("current_page") int current_page,
            @Query("page_size") int page_size);
}
