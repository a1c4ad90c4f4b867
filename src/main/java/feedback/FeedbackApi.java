/*
 * Retrofit declarations for the help-center feedback endpoints: submitting feedback, listing
 * records page by page, replying to a record, fetching one record, and uploading an image. Every
 * call carries three headers, a sign, a client value and a timestamp, ahead of its own form
 * fields, query values or raw body. The two POSTs that send text are form-encoded, while the image
 * upload posts its RequestBody as given.
 */
package feedback;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method only builds a Retrofit Call, and nothing is sent until the caller executes or
 * enqueues it. pic_list travels as a single string field, so a list of pictures must be serialized
 * before it reaches submitFeedback or replyFeedback; FeedbackService does this with a JSON array.
 * Header values are passed in by the caller rather than computed here, so they have to be built
 * from the same values the request sends.
 */
public interface FeedbackApi {
    // 提交反馈
    @FormUrlEncoded
    @POST("/helpcenter/feedback/submit")
    Call<Result<ResultStatus>> submitFeedback(@Header("X-ZY-Sign") String sign,
                                              @Header("X-ZY-Client") String client,
                                              @Header("X-ZY-Timestamp") String timestamp,
                                              @Field("content") String content,
                                              @Field("pic_list") String pic_list);

    // 获取反馈列表
    @GET("/helpcenter/feedback/list")
    Call<Result<FeedbackRecordsBean>> listFeedback(@Header("X-ZY-Sign") String sign,
                                                   @Header("X-ZY-Client") String client,
                                                   @Header("X-ZY-Timestamp") String timestamp,
                                                   @Query("current_page") int currentPage,
                                                   @Query("page_size") int page_size);

    // 提交客户端回复
    @FormUrlEncoded
    @POST("/helpcenter/feedback/reply")
    Call<Result<ResultStatus>> replyFeedback(@Header("X-ZY-Sign") String sign,
                                             @Header("X-ZY-Client") String client,
                                             @Header("X-ZY-Timestamp") String timestamp,
                                             @Field("record_id") int record_id,
                                             @Field("content") String content,
                                             @Field("pic_list") String pic_list);

    // 获取反馈信息
    @GET("/helpcenter/feedback/info")
    Call<Result<FeedbackItemBean>> getFeedbackInfo(@Header("X-ZY-Sign") String sign,
                                                   @Header("X-ZY-Client") String client,
                                                   @Header("X-ZY-Timestamp") String timestamp,
                                                   @Query("fb_id") int fb_id);

    // 上传图片
    //header X-ZY-Timestamp 时间戳
    // 上传的二进制文件
    @POST("/helpcenter/feedback/image/upload")
    Call<Result<FeedbackUploadResultBean>> uploadImage(@Header("X-ZY-Sign") String sign,
                                                       @Header("X-ZY-Client") String client,
                                                       @Header("X-ZY-Timestamp") String timestamp,
                                                       @Body RequestBody requestBody);

}
