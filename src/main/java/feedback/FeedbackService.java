/*
 * Wraps FeedbackApi: each method gathers its request values into a string map, asks
 * RequestHeaderFactory for a sign, client and timestamp built from that map, and returns the
 * unsent Retrofit Call carrying those headers. Picture lists are turned into JSON array text once,
 * and that same string is both signed and sent as pic_list. The image upload is the exception: it
 * signs a null map and sends a file body.
 */
package feedback;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.BaseApi;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * Each method passes RequestHeaderFactory.createHeader the same key/value pairs that the request
 * sends. When a parameter is added or renamed, change both the map and the API call.
 */
public class FeedbackService extends BaseApi<FeedbackApi> {
    @Override
    public Class<FeedbackApi> getServiceClass() {
        return FeedbackApi.class;
    }

    // 提交反馈
    public Call<Result<ResultStatus>> submitFeedback(String content, List<String> picList) {
        // If building the array throws, mList stays the empty string and the request still goes
        // out with an empty pic_list; a null picList throws inside the try, so it is logged rather
        // than failing. For example, the list a.jpg, b.jpg becomes ["a.jpg","b.jpg"].
        String mList = "";
        try {
            JSONArray jsonObject = new JSONArray();
            for (int i = 0; i < picList.size(); i++) {
                jsonObject.put(i, picList.get(i));
            }
            mList = jsonObject.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }
        Map<String, String> param = new HashMap<>();
        param.put("content", content);
        param.put("pic_list", mList);

        RequestHeaderParam sigBean = RequestHeaderFactory.createHeader(false, param);
        Call<Result<ResultStatus>> call = getService().submitFeedback(sigBean.sign, sigBean.client, sigBean.timestamp, content, mList);
        return call;

    }

    // 提交客户端回复
    public Call<Result<ResultStatus>> replyFeedback(int record_id, String content, List<String> picList
            ) {
        String mList = "";
        try {
            JSONArray jsonObject = new JSONArray();
            for (int i = 0; i < picList.size(); i++) {
                jsonObject.put(i, picList.get(i));
            }
            mList = jsonObject.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }

        Map<String, String> param = new HashMap<>();
        // record_id is signed as its decimal string and sent as an int form field, which is
        // written as the same text, for example 42 and "42".
        param.put("record_id", String.valueOf(record_id));
        param.put("content", content);
        param.put("pic_list", mList);

        RequestHeaderParam sigBean = RequestHeaderFactory.createHeader(false, param);
        Call<Result<ResultStatus>> call = getService().replyFeedback(sigBean.sign, sigBean.client, sigBean.timestamp, record_id, content, mList);
        return call;

    }

    // 获取反馈信息
    public Call<Result<FeedbackItemBean>> getFeedbackInfo(int fb_id
            ) {
        Map<String, String> param = new HashMap<>();
        param.put("fb_id", String.valueOf(fb_id));

        RequestHeaderParam sigBean = RequestHeaderFactory.createHeader(false, param);
        Call<Result<FeedbackItemBean>> call = getService().getFeedbackInfo(sigBean.sign, sigBean.client, sigBean.timestamp, fb_id);
        return call;

    }

    // 上传图片
    //header X-ZY-Timestamp 时间戳
    // 上传的二进制文件
    public Call<Result<FeedbackUploadResultBean>> uploadImage(String imagepath) {
        File file = new File(imagepath);
        // The body is typed image/jpeg whatever the file holds, and OkHttp reads the file only
        // when the call runs, so the file must still exist then.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        // No request values go into the signature here: the map is null and the file body is not
        // part of it.
        RequestHeaderParam sigBean = RequestHeaderFactory.createHeader(false, null);
        Call<Result<FeedbackUploadResultBean>> call = getService().uploadImage(sigBean.sign, sigBean.client, sigBean.timestamp, requestBody);
        return call;

    }

    // 获取反馈列表
    public Call<Result<FeedbackRecordsBean>> listFeedback(int currentPage, int pageSize){
        // Page values are signed as decimal strings that match the query values, for example page
        // 2 and size 20 give "2" and "20".
        Map<String, String> param = new HashMap<>();
        param.put("current_page", String.valueOf(currentPage));
        param.put("page_size", String.valueOf(pageSize));

        RequestHeaderParam sigBean = RequestHeaderFactory.createHeader(false, param);
        Call<Result<FeedbackRecordsBean>> call = getService().listFeedback(sigBean.sign, sigBean.client, sigBean.timestamp, currentPage, pageSize);
        return call;
    }
}
