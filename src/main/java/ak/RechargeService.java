/*
 * Retrofit interface for the recharge endpoints that RechargeApi calls. Signed calls carry sign,
 * client and timestamp in the X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp headers. The GET calls put
 * their values in the query string, and the POST calls send form-encoded fields. submitCodapay is
 * the only method here with no header parameters.
 */
package ak;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RechargeService {
    /**
     * The response is converted into a Result holding a list. book_ids is sent as one query value,
     * so several ids must already be joined into that string.
     */
    @GET("/store/book/batch")
    Call<Result<List<BooksLanguageBean>>> getBooksLanguage(@Header("X-ZY-Sign") String sign,
                                                           @Header("X-ZY-Client") String X_ZY_Client,
                                                           @Header("X-ZY-Timestamp") String timeStamp,
                                                           @Query("book_ids") String book_ids);

    /**
     * Returns the response as a raw ResponseBody, with no conversion to Result.
     */
    @GET("/account/charge/result/android")
    Call<ResponseBody> getChargeResult(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String X_ZY_Client,
                                       @Header("X-ZY-Timestamp") String timeStamp,
                                       @Query("order_id") String order_id);
    /**
     * recharge_type is an int query value and is sent as its decimal text.
     */
    @GET("/account/charge")
    Call<Result<RechargeListBean>> getRechargeList(@Header("X-ZY-Sign") String sign,
                                                   @Header("X-ZY-Client") String X_ZY_Client,
                                                   @Header("X-ZY-Timestamp") String timeStamp,
                                                   @Query("source") String source,
                                                   @Query("recharge_type") int recharge_type);


    /**
     * Both source and deeplink_source are query values, and Retrofit leaves out whichever one is
     * null.
     */
    @GET("/account/charge/page")
    Call<Result<RechargeWayListBean>> getRechargePage(@Header("X-ZY-Sign") String sign,
                                                      @Header("X-ZY-Client") String X_ZY_Client,
                                                      @Header("X-ZY-Timestamp") String timeStamp,
                                                      @Query("source") String source,
                                                      @Query("deeplink_source") String deeplinkSource);

    @FormUrlEncoded
    @POST("/store/book/like/add")
    Call<ResponseBody> addBookLike(@Header("X-ZY-Sign") String sign,
                                   @Header("X-ZY-Client") String X_ZY_Client,
                                   @Header("X-ZY-Timestamp") String timeStamp,
                                   @Field("type") String type,
                                   @Field("type_id") int typeId);


    /**
     * Several Java parameter names differ from the field names they fill, such as uniquePayPrice
     * sent as token and rechargePageKey as recharge_page_key. Callers therefore have to follow the
     * parameter order, not the names.
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    Call<ResponseBody> submitCodapay(@Field("fee_id") String feeId,
                                     @Field("recharge_type") int rechargeType,
                                     @Field("voucher_id") int voucherId,
                                     @Field("order_from") String orderSource,
                                     @Field("recharge_page") String rechargePage,
                                     @Field("sub_source") String sub_source,
                                     @Field("token") String uniquePayPrice,
                                     @Field("use_voucher") int isUseVoucher,
                                     @Field("built_in_voucher_id") int builtInVoucherId,
                                     @Field("use_built_in_voucher") int isUseBuiltInVoucher,
                                     @Field("recharge_page_key") String rechargePageKey,
                                     @Field("af_id") String af_id,
                                     @Field("client_item_id") String client_item_id,
                                     @Field("paymentTokenID") String paymentTokenID,
                                     @Field("gaid") String gaid);
}
