/*
 * Holds the string keys used across the share channels, web-share parameters and posted share
 * records, plus helpers that supply default share text, a default cover file and the marker values
 * for speaker, position and content type. parserOldShare turns a legacy JSON payload into a
 * MessageReqLink or MessageReqBook and passes it straight to the Share singleton for the current
 * activity with ShareEnum.NONE, so the legacy tag decides the request type and the singleton does
 * the rest. Every member is static and the class is final, so it is used without instances.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.util.Random;

import org.json.JSONObject;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

public final class ShareUtil {
    /**
     * Channel identifiers; the sharers put these values in the shareType intent extra (Facebook,
     * Google+, LINE, invite) or in EventShareResult (LINE, generic) so the receiver can tell
     * channels apart.
     */
    public static final String TYPE_SINA = "sina";
    public static final String TYPE_WX = "weixin";
    public static final String TYPE_WXP = "weixin_friend";
    public static final String TYPE_GPLUS = "google_plus";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_QQZONE = "qq_zone";
    public static final String TYPE_COPY = "copylink";
    public static final String TYPE_FB = "facebook";
    public static final String TYPE_TW = "twitter";
    public static final String TYPE_MORE = "more";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_SMS = "sms";
    public static final String TYPE_WHATSAPP = "whatsapp";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_AP = "alipay";
    public static final String TYPE_INVITE = "invite";

    /**
     * WEB_TYPE, SHARE_TYPE_TYPE and PSOT_BODY_MSGTYPE all use the key "type", so a key value alone
     * does not tell which group it came from.
     */
    public final static String WEB_URL = "url";
    public final static String WEB_TITLE = "title";
    public final static String WEB_SUMMARY = "summary";
    public final static String WEB_SHARE_TYPE = "shareType";
    public final static String WEB_TYPE = "type";
    public final static String WEB_ID = "id";
    public final static String WEB_ATTRACT = "attract";
    public final static String WEB_POS = "pos";
    public final static String WEB_SPEAKER = "Speaker";
    public final static String WEB_ISEDIT = "isEdit";
    public final static String WEB_PICURL = "picUrl";

    public final static String SHARE_TYPE_TYPE = "type";
    public final static String SHARE_TYPE_ICONURL = "iconUrl";
    public final static String SHARE_TYPE_NAME = "name";
    public final static String SHARE_TYPE_SORT = "sort";

    /**
     * Returns a fixed remote cover image URL, not a local path; getDefaultCoverPath is the one
     * that returns a file on disk.
     */
    public static String getDefualtCoverStore() {
        return "http://book.img.bookstore.example/i/l/jpg/200266/0000000.jpg";
    }

    /**
     * SharingFB and SharingLine fall back to this host root only when the link URL is null; an
     * empty link is not replaced.
     */
    public static String getDefaultShareURL() {
        return URL.absHostRoot();
    }

    // 默认文案
    public static String getDefault() {
        // Picks a sentence from sinaShareSentence, or share_default_text when that array is empty.
        // nextInt(29) yields 0 to 28, and integer division by 10 maps that to index 0 (0-9), 1
        // (10-19) or 2 (20-28), so only the first three entries are ever picked and index 2 comes
        // up 9 times in 29.
        String ss = APP.getResources().getStringArray(R.array.sinaShareSentence).length == 0 ? APP
                .getString(R.string.share_default_text)
                : APP.getResources().getStringArray(R.array.sinaShareSentence)[(new Random())
                        .nextInt(29) / 10];
        return ss;
    }

    /**
     * Decodes the notification_cover drawable and writes it to share_DefaultBitmap in the cache
     * directory, rewriting the file on every call. On a null or recycled bitmap or any exception
     * the result stays the empty string, so callers must check for empty before treating it as a
     * file.
     */
    public static String getDefaultCoverPath() {
        String path = "";
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(APP.getResources(),
                    R.drawable.notification_cover);
            if (!BitmapUtil.isNullOrRecycled(bitmap)) {
                String cacheFile = PATH.getCacheDir() + "share_DefaultBitmap";
                BitmapUtil.saveBitmap(bitmap, cacheFile);
                path = cacheFile;
            }
        } catch (Exception e) {

        }
        return path;
    }

    public static boolean isDefaultWebSpeaker(String speaker) {
        // Input rejected by StringUtil.isNullWord is never the default; otherwise the comparison
        // with "NONE" ignores case, so "none" also matches.
        if (StringUtil.isNullWord(speaker))
            return false;
        else
            return "NONE".equalsIgnoreCase(speaker);
    }

    public static String defaultWebSpeaker() {
        return "NONE";
    }

    /**
     * Position markers; some values differ from the method names, e.g. getPosShelf gives
     * "bookshelf" and getPosBookViewDrawMenu gives "drawmenu", so compare by value.
     */
    public static String getPosBookDetail() {
        return "bookdetail";
    }

    public static String getPosReading() {
        return "reading";
    }

    public static String getPosReadinglast() {
        return "readinglast";
    }

    public static String getPosExp() {
        return "exp";
    }

    public static String getPosCloudnote() {
        return "cloudnote";
    }

    public static String getPosReadingMenu() {
        return "readingmenu";
    }

    public static String getPosBookViewMenu() {
        return "bookviewmenu";
    }

    public static String getPosBookViewDrawMenu() {
        return "drawmenu";
    }

    public static String getPosShelf() {
        return "bookshelf";
    }

    public static String getTypeBook() {
        return "book";
    }

    public static String getTypeImage() {
        return "image";
    }

    public static String getTypeNote() {
        return "note";
    }

    public static String getTypeExp() {
        return "readexp";
    }

    /**
     * Field names for a posted share record; PSOT_BODY_ATTRACT maps to "attr", while WEB_ATTRACT
     * maps to "attract".
     */
    public final static String PSOT_BODY_OPENUID = "open_uid";
    public final static String PSOT_BODY_MSGTYPE = "type";
    public final static String PSOT_BODY_POS = "pos";
    public final static String PSOT_BODY_ATTRACT = "attr";
    public final static String PSOT_BODY_ID = "id";
    public final static String PSOT_BODY_SIGN = "sign";
    public final static String PSOT_BODY_TIMESTAMP = "timestamp";
    public final static String PSOT_BODY_WAY = "way";
    public final static String PSOT_BODY_USERNAME = "user_name";

    public static void parserOldShare(String pagTag, JSONObject json) {
        // Both a tag and a JSON object are required, and the payload must contain a "Data" object;
        // otherwise nothing is shared.
        if (StringUtil.isNullWord(pagTag) || json == null) {
            return;
        }
        JSONObject data = json.optJSONObject("Data");
        if (data == null) {
            return;
        }
        try {
            MessageReq mReq = null;
            // Tag matching ignores case, so "WeiboShare" takes this branch as well.
            if (pagTag.equalsIgnoreCase("weiboshare"))
            {
                String summary = data.optString("content", "");
                String url = data.optString("contenturl", "");
                String type = data.optString("sharetype", "");
                String shareType = "";
                // sharetype "1" becomes sub_type "sign" and "2" becomes "dashi"; any other value
                // leaves sub_type as an empty string.
                if (type.equals("1")) {// 签到
                    shareType = "sign";
                } else if (type.equals("2")) {
                    shareType = "dashi";
                }
                // The content text serves as both content and summary; the JSON holding sub_type
                // is attached through add as a string.
                MessageReqLink mReqLink = new MessageReqLink("书城分享", summary, summary, "bookshop",
                        "activity", url, "");
                JSONObject objx = new JSONObject();
                objx.put("sub_type", shareType);
                mReqLink.add(objx.toString());
                mReq = mReqLink;
            } else if (pagTag.equalsIgnoreCase("weixinshare"))// 微信分享
            {
                // A missing or non-numeric bid makes Integer.valueOf throw, and the catch below
                // ends the method before anything is shared.
                int bookId = Integer.valueOf(data.optString("bid", ""));
                String bookName = data.optString("bookName", "");
                String bookAuthor = data.optString("bookAuthor", "");
                String bookPicUrl = data.optString("bookPicUrl", "");
                String bookUrl = data.optString("bookUrl", "");
                // The book name fills title, content and summary, and is set again as mBookName;
                // the author is set separately because the constructor takes no author.
                MessageReqBook mReqBook = new MessageReqBook(bookName, bookName, bookName,
                        "bookshop", "book", bookUrl, bookPicUrl, "");
                mReqBook.mBookName = bookName;
                mReqBook.mAuthor = bookAuthor;
                JSONObject objx = new JSONObject();
                objx.put("id", bookId);
                objx.put("version", "3.3_ed");
                mReqBook.add(objx.toString());
                mReq = mReqBook;
            }
            // Runs after either branch with the request built above, using the current activity
            // and a ShareStatusBook callback.
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, mReq,
                    new ShareStatusBook());
        } catch (Exception e) {

        }
    }

}
