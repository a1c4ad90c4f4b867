package ak;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The coupon endpoints CouponApi signs and calls: claiming a gift and listing the user's
 * vouchers page by page.
 */
public interface CouponService {

    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    Call<Result<ResultStatus>> receiveGift(@Header("X-ZY-Sign") String sign,
                                           @Header("X-ZY-Client") String client,
                                           @Header("X-ZY-Timestamp") String timestamp,
                                           @Field("gift_type") String giftType,
                                           @Field("gift_amount") String giftAmount,
                                           @Field("gift_key") String giftKey);

    @GET("/user/voucher/list")
    Call<Result<CouponPageBean>> getCoupons(@Header("X-ZY-Sign") String sign,
                                            @Header("X-ZY-Client") String client,
                                            @Header("X-ZY-Timestamp") String timestamp,
                                            @Query("current_page") int currentPage,
                                            @Query("page_size") int pageSize,
                                            @Query("use_status") int useStatus);
}
