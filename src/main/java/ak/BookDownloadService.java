package ak;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Buying and downloading books and chapters. Every call takes the signature, client and timestamp
 * as X-ZY headers; a null optional value is left out of the request.
 */
public interface BookDownloadService {

    /** chapter_count chapters from start_chapter_id on. */
    @FormUrlEncoded
    @POST("/download/chapter/new_batch")
    Call<Result<DownloadBookBean>> downloadBook(@Header("X-ZY-Sign") String sign,
                                                @Header("X-ZY-Client") String client,
                                                @Header("X-ZY-Timestamp") String timestamp,
                                                @Field("book_id") String book_id,
                                                @Field("start_chapter_id") String start_chapter_id,
                                                @Field("chapter_count") int chapter_count,
                                                @Field("voucher_key") String voucher_key);

    @GET("/download/purchased")
    Call<Result<DownloadPurchasedBean>> getPurchasedBook(@Header("X-ZY-Sign") String sign,
                                                         @Header("X-ZY-Client") String client,
                                                         @Header("X-ZY-Timestamp") String timestamp,
                                                         @Query("book_id") String book_id);

    @FormUrlEncoded
    @POST("/download/chapter")
    Call<Result<DownloadBookBean>> downloadChapter(@Header("X-ZY-Sign") String sign,
                                                   @Header("X-ZY-Client") String client,
                                                   @Header("X-ZY-Timestamp") String timestamp,
                                                   @Field("book_id") String book_id,
                                                   @Field("chapter_id") String chapter_id,
                                                   @Field("voucher_key") String voucher_key);

    @GET("/download/trial")
    Call<Result<DeepLinkTrialBean>> getDeepLinkTrial(@Header("X-ZY-Sign") String sign,
                                                     @Header("X-ZY-Client") String client,
                                                     @Header("X-ZY-Timestamp") String timestamp,
                                                     @Query("book_id") String book_id,
                                                     @Query("chapter_id") String chapter_id);

    @FormUrlEncoded
    @POST("/download/book")
    Call<Result<DownloadBookBean>> downloadBookWithCoupon(@Header("X-ZY-Sign") String sign,
                                                          @Header("X-ZY-Client") String client,
                                                          @Header("X-ZY-Timestamp") String timestamp,
                                                          @Field("book_id") String book_id,
                                                          @Field("voucher_key") String voucher_key);

    @FormUrlEncoded
    @POST("/download/chapters")
    Call<Result<DownloadBookBean>> downloadChapters(@Header("X-ZY-Sign") String sign,
                                                    @Header("X-ZY-Client") String client,
                                                    @Header("X-ZY-Timestamp") String timestamp,
                                                    @Field("book_id") String book_id,
                                                    @Field("chapter_ids") String chapter_ids,
                                                    @Field("voucher_key") String voucher_key);
}
