/*
 * Declares Retrofit endpoints for task info, task list, gift list, single reward and batch reward.
 * Each response is decoded into a Result wrapping a bean, or a list of beans, by the Retrofit
 * instance's converter. Every method takes the sign, client and timestamp headers first. After
 * them, the parameter order differs from method to method, and all the parameters are Strings. So
 * a positional call with swapped arguments compiles and sends values under the wrong names.
 */
package sg;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MissionApi {
    /**
     * Takes task_id before area, and sends the handset under the device query name.
     */
    @GET("/itask/utask/info")
    Call<Result<MissionRewardTaskBean>> getTaskInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("task_id") String task_id,
            @Query("area") String area,
            @Query("channel_id") String channel_id,
            @Query("locale") String locale,
            @Query("device") String device,
            @Query("register_type") String register_type,
            @Query("user_name") String user_name,
            @Query("version_id") String version_id);

    /**
     * Starts with user_name, and lists channel_id, device, locale and area in a different order
     * from getTaskInfo.
     */
    @GET("/itask/utask/list")
    Call<Result<MissionRewardBean>> getTaskList(@Header("X-ZY-Sign") String sign,
                                                @Header("X-ZY-Client") String client,
                                                @Header("X-ZY-Timestamp") String timestamp,
                                                @Query("user_name") String user_name,
                                                @Query("version_id") String version_id,
                                                @Query("channel_id") String channel_id,
                                                @Query("device") String device,
                                                @Query("locale") String locale,
                                                @Query("area") String area);

    /**
     * Needs only user_name and task_id beyond the headers.
     */
    @GET("/itask/ugift/list")
    Call<Result<MissionDetailBean>> getGiftList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("user_name") String user_name,
            @Query("task_id") String task_id);

    /**
     * Sends the handset under phone_type rather than device, and adds gift_id after task_id.
     * Retrofit leaves out any null query value instead of sending it empty.
     */
    @GET("/itask/utask/reward")
    Call<Result<MissionGiftRewardBean>> rewardGift(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("area") String area,
            @Query("channel_id") String channel_id,
            @Query("task_id") String task_id,
            @Query("gift_id") String gift_id,
            @Query("locale") String locale,
            @Query("phone_type") String phone_type,
            @Query("register_type") String register_type,
            @Query("user_name") String user_name,
            @Query("version_id") String version_id);

    /**
     * FormUrlEncoded is required for the Field parameters, which go in the POST body as form pairs
     * rather than in the URL. The response is decoded as a list of reward beans inside Result.
     */
    @FormUrlEncoded
    @POST("/itask/utask/batchreward")
    Call<Result<List<MissionGiftRewardBean>>> batchRewardGifts(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("area") String area,
            @Field("channel_id") String channel_id,
            @Field("json") String json,
            @Field("locale") String locale,
            @Field("phone_type") String phone_type,
            @Field("register_type") String register_type,
            @Field("user_name") String user_name,
            @Field("version_id") String version_id);

}
