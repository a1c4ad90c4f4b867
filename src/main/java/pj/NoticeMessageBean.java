/*
 * Holds one notice message read from a JSON object, plus string constants naming notice types.
 * parse copies each known key with the org.json opt getters, so a missing key becomes an empty
 * string or zero instead of throwing. parseList applies parse to every element of an array.
 * getChannelPrefix works out a prefix from startTime the first time it is read and caches it in
 * channelPrefix.
 */
package pj;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeMessageBean extends LoadMoreBean {
    public static final String TYPE_COMMON = "common";
    public static final String TYPE_REMIND = "remind";

    public static final String TYPE_CHATSTORY_FAVOUR = "comment_chatstory_favour";
    public static final String TYPE_CHATSTORY_REPLY = "comment_chatstory_reply";

    /**
     * 书评点赞通知
     */
    public static final String TYPE_BOOK_FAVOUR = "comment_book_favour";
    /**
     * 书评评论通知
     */
    public static final String TYPE_BOOK_REPLY = "comment_book_reply";

    public static final String TYPE_CHANNEL_FAVOUR = "comment_channel_favour";
    public static final String TYPE_CHANNEL_REPLY = "comment_channel_reply";
    public static final String TYPE_USER_FEEDBACK = "user_feedback";

    public static final String TYPE_USER_CHARGE = "user_charge";
    public static final String TYPE_OPERATE_NOTIFY = "operate_notify";

    public String content;
    public String endTime;
    public String startTime;
    public int noticeId;
    public String type;
    public String sendUserNick;
    public String receiveUser;
    public String sendUserAvatar;
    public String title;
    public String subType;
    public String url;
    public int validDay;//消息保存有效期
    public String channelPrefix;

    /**
     * Returns null only when the object itself is null. channelPrefix is not read from JSON, so it
     * stays null until getChannelPrefix fills it.
     */
    public static NoticeMessageBean parse(JSONObject msgObject) {
        if (msgObject == null) {
            return null;
        }
        NoticeMessageBean bean = new NoticeMessageBean();
        bean.content = msgObject.optString("content");
        bean.startTime = msgObject.optString("startTime");
        bean.endTime = msgObject.optString("endTime");
        bean.type = msgObject.optString("type");
        bean.sendUserNick = msgObject.optString("sendUserNick");
        bean.receiveUser = msgObject.optString("receiveUser");
        bean.sendUserAvatar = msgObject.optString("sendUserAvatar");
        bean.title = msgObject.optString("title");
        bean.subType = msgObject.optString("subType");
        bean.url = msgObject.optString("url");
        bean.noticeId = msgObject.optInt("noticeId");
        bean.validDay = msgObject.optInt("validDay");
        return bean;
    }

    /**
     * An element that is not a JSON object throws inside the try, and so does a null array. In
     * both cases the caller gets null, not a partial list. An empty array gives an empty list.
     */
    public static List<NoticeMessageBean> parseList(JSONArray array) {
        try {
            List<NoticeMessageBean> resultList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                resultList.add(parse(array.getJSONObject(i)));
            }
            return resultList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes everything before the last colon of startTime, so "a:b:c" gives "a:b". If there is no
     * colon, or the only colon is at index 0, the field stays null and is tried again on the next
     * call. Once set, it is never recomputed, even if startTime changes.
     */
    public String getChannelPrefix() {
        if (channelPrefix == null && startTime != null) {
            int idx = startTime.lastIndexOf(":");
            if (idx > 0) {
                channelPrefix = startTime.substring(0, idx);
            }
        }
        return channelPrefix;
    }
}
