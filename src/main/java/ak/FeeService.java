package ak;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The price templates of chapters and books. Signed calls take the signature, client and
 * timestamp as X-ZY headers; the "Direct" calls go unsigned. The track arrives already
 * URL-encoded, so it is sent as it is.
 */
public interface FeeService {

    @GET("/download/fee_tpl/chapter/new_batch")
    Call<Result<FeeResultBean>> getChaptersFee(@Header("X-ZY-Sign") String sign,
                                               @Header("X-ZY-Client") String client,
                                               @Header("X-ZY-Timestamp") String timestamp,
                                               @Query("book_id") String book_id,
                                               @Query("start_chapter_id") String start_chapter_id,
                                               @Query("chapter_count") int chapter_count,
                                               @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/book")
    Call<Result<FeeResultBean>> getBookFee(@Header("X-ZY-Sign") String sign,
                                           @Header("X-ZY-Client") String client,
                                           @Header("X-ZY-Timestamp") String timestamp,
                                           @Query("book_id") String book_id,
                                           @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter")
    Call<Result<FeeResultBean>> getChapterFee(@Header("X-ZY-Sign") String sign,
                                              @Header("X-ZY-Client") String client,
                                              @Header("X-ZY-Timestamp") String timestamp,
                                              @Query("book_id") String book_id,
                                              @Query("chapter_id") String chapter_id,
                                              @Query("button_show") int button_show,
                                              @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/chapter")
    Call<Result<FeeResultBean>> getChapterFeeDirect(@Query("book_id") String book_id,
                                                    @Query("chapter_id") String chapter_id,
                                                    @Query("button_show") int button_show,
                                                    @Query(value = "track", encoded = true) String track);

    @GET("/download/fee_tpl/book")
    Call<Result<FeeResultBean>> getBookFeeDirect(@Query("book_id") String book_id,
                                                 @Query(value = "track", encoded = true) String track);

    /** chapter_ids is one string, as the caller joined it. */
    @GET("/download/fee_tpl/chapters")
    Call<Result<FeeResultBean>> getChaptersFeeByIds(@Header("X-ZY-Sign") String sign,
                                                    @Header("X-ZY-Client") String client,
                                                    @Header("X-ZY-Timestamp") String timestamp,
                                                    @Query("book_id") String book_id,
                                                    @Query("chapter_ids") String chapter_ids,
                                                    @Query(value = "track", encoded = true) String track);
}
