/*
 * Push notification data built by parse from three strings: a numeric action code, an ext JSON
 * with display fields, and a main JSON with routing and book fields. parse reads them in that
 * order, so an id in the main JSON replaces the pushId taken from ext. The getters for fileName,
 * url and nativeUrl return "" in place of null. Several accessors share one field: getId,
 * getPushId and getPushMsgId read id, and getName and getBookName read bookName. Being
 * Serializable, an instance can be put into an Intent extra or a Bundle.
 */
package push;

import java.io.Serializable;

import org.json.JSONObject;

import pm.StringUtil;

/**
 * 推送消息，由推送携带的JSON数据解析而来
 */
public class PushMessage implements Serializable {

    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "2";

    public final static int PRIORITY_LOW = 1;
    public final static int PRIORITY_MEDIUM = 2;
    public final static int PRIORITY_HIGH = 3;

    public String bookId; // 书籍id
    public String title; // 标题
    public String body; // 内容
    public String icon; // 消息icon
    public String badge; // 消息角标
    public String msgType; // 消息类型
    public String id; // push消息id
    public String fileName; // 书籍文件名称
    public String bookName; // 书籍名称

    public String type; // 类型
    public String subAction; // 子类型

    public String image; // 图片地址

    public String user;

    public String url;// url跳转地址
    public int action;

    @Deprecated
    public String nativeUrl; // native跳转数据

    /**
     * Only fileName, url and nativeUrl get this null-to-"" treatment; the other getters can return
     * null.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public int getAction() {
        return action;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSubAction() {
        return subAction;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getIcon() {
        return icon;
    }

    public String getBadge() {
        return badge;
    }

    public String getNativeUrl() {
        return nativeUrl == null ? "" : nativeUrl;
    }

    /**
     * setId and setPushId both write this same id field.
     */
    public String getPushId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    /** The push id, title and book name under the names the push receivers read. */
    public String getPushMsgId() {
        return id;
    }

    public String getMsgTitle() {
        return title;
    }

    public String getName() {
        return bookName;
    }

    public String getUser() {
        return user;
    }

    public String getImage() {
        return image;
    }

    public String getBookName() {
        return bookName;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPushId(String pushMsgId) {
        this.id = pushMsgId;
    }

    public void setTitle(String msgTitle) {
        this.title = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setBody(String msgBody) {
        this.body = msgBody;
    }

    public void setBadge(String msgBudge) {
        this.badge = msgBudge;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public void setIcon(String msgIcon) {
        this.icon = msgIcon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }


    public static PushMessage parse(String jsonStr, String ext, String uri) {
        try {
            // Null is returned only when StringUtil.isNullWord holds for all three inputs;
            // otherwise an object is built from whichever inputs pass isNotNullOrNullWord.
            if (StringUtil.isNullWord(jsonStr) && StringUtil.isNullWord(ext) && StringUtil.isNullWord(uri)) {
                return null;
            }

            PushMessage reader = new PushMessage();
            if (StringUtil.isNotNullOrNullWord(uri)) {
                // uri must be a decimal integer: "3" gives action 3, and when uri is absent action
                // stays 0. Any other text throws NumberFormatException, which is caught below, so
                // the whole parse yields null.
                reader.setAction(Integer.parseInt(uri));
            }
            if (StringUtil.isNotNullOrNullWord(ext)) {
                JSONObject jsonObject = new JSONObject(ext);
                // optString gives "" for missing keys, so once ext is parsed these display fields
                // are "" rather than null.
                reader.setBody(jsonObject.optString("body"));
                reader.setIcon(jsonObject.optString("icon"));
                reader.setTitle(jsonObject.optString("title"));
                reader.setBadge(jsonObject.optString("badge"));
                reader.setMsgType(jsonObject.optString("msgType"));
                reader.setPushId(jsonObject.optString("pushId"));
                reader.setImage(jsonObject.optString("image"));
            }
            if (StringUtil.isNotNullOrNullWord(jsonStr)) {
                JSONObject object = new JSONObject(jsonStr);
                reader.setSubAction(object.optString("subAction"));
                // ext is read first so its pushId can serve as the fallback: ext {"pushId":"p1"}
                // with jsonStr {} gives id "p1", while an "id" key in jsonStr replaces it.
                reader.setId(object.optString("id", reader.getId()));
                reader.setBookId(object.optString("bookId"));
                reader.setType(object.optString("type"));
                reader.setUser(object.optString("user"));
                reader.setUrl(object.optString("url"));
                reader.setBookName(object.optString("bookName"));
                reader.setFileName(object.optString("fileName"));
                // optJSONObject gives null when the key is missing or not an object; the object's
                // JSON text is stored, and its "id" fills bookId when bookId counts as a null
                // word.
                JSONObject nativeUrl = object.optJSONObject("nativeUrl");
                if (nativeUrl != null) {
                    reader.setNativeUrl(nativeUrl.toString());
                    if (StringUtil.isNullWord(reader.getBookId())) {
                        reader.setBookId(nativeUrl.optString("id"));
                    }
                }
            }
            return reader;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
