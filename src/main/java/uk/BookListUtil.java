/*
 * Stateless static helpers for the book-list screens: a network check that toasts when offline,
 * date trimming, opening book pages, joining supplementary book names, building share JSON and
 * matching a commenter to an account. The open methods all hand a built URL to Online.openURL with
 * -1 and an empty string. They differ only in the base URL constant and in whether the result goes
 * through URL.appendURLParam.
 */
package uk;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListUtil {
    /**
     * The values equal their name suffixes. The value 31201 also matches the "31201" response code
     * that ReplenishedBookAdapter treats as already liked.
     */
    public static final int REQUEST_CODE_31216 = 31216;
    public static final int REQUEST_CODE_31217 = 31217;
    public static final int REQUEST_CODE_31218 = 31218;
    public static final int REQUEST_CODE_31219 = 31219;
    public static final int REQUEST_CODE_31220 = 31220;
    public static final int REQUEST_CODE_31200 = 31200;
    public static final int REQUEST_CODE_31201 = 31201;
    public static final int REQUEST_CODE_31202 = 31202;
    public static final int REQUEST_CODE_31203 = 31203;
    public static final int REQUEST_CODE_31204 = 31204;
    public static final int REQUEST_CODE_31205 = 31205;
    public static final int REQUEST_CODE_31206 = 31206;
    public static final int REQUEST_CODE_31207 = 31207;
    public static final int REQUEST_CODE_31213 = 31213;
    public static final int REQUEST_CODE_31214 = 31214;
    public static final int REQUEST_CODE_31215 = 31215;

    /**
     * Returns true and shows the network-error toast when DeviceInfor reports net type -1 for the
     * app context. Any other type returns false without a toast, so callers can test and bail out
     * in one call.
     */
    public static boolean isNetUnavailable() {
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            APP.showToast(R.string.tip_net_error);
            return true;
        }
        return false;
    }

    /**
     * 把日期时间字符串转换成 yyyy-MM-dd 格式，解析失败时原样返回
     */
    public static String formatDate(String date) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parses with the full date-time pattern and reformats to the date part only. Both
            // formatters are created per call. On a ParseException the input string is returned
            // unchanged after the stack trace is printed.
            return formatter2.format(formatter1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }


    public static void openBookView(String bookId) {
        Online.openURL(URL.URL_BOOK_VIEW0
                + bookId, -1, "");
    }

    public static void openIsbnBookView(String bookId) {
        Online.openURL(URL.appendURLParam(
                URL.URL_ISBN_VIEW0 + bookId), -1, "");
    }

    public static void openBookViewClient1(String bookId) {
        Online.openURL(URL.URL_BOOK_VIEW1
                + bookId, -1, "");
    }

    public static void openBookViewClient2(String bookId) {
        Online.openURL(URL.URL_BOOK_VIEW2
                + bookId, -1, "");
    }

    public static void openBookViewClient3(String bookId) {
        Online.openURL(URL.appendURLParam(
                URL.URL_ISBN_VIEW1 + bookId), -1, "");
    }

    public static void openBookViewClient4(String bookId) {
        Online.openURL(URL.appendURLParam(
                URL.URL_ISBN_VIEW2 + bookId), -1, "");
    }



    /**
     * 拼接补充书籍的书名，以换行开头
     */
    public static String joinBookNames(
            ArrayList<ReplenishBookBean> replenishBooks) {
        // Null or empty input returns the empty string. Otherwise each name is followed by one
        // space and the result starts with a newline, so names A and B give "\nA B ".
        if (replenishBooks != null && replenishBooks.size() > 0) {
            StringBuilder comment = new StringBuilder();
            for (ReplenishBookBean book : replenishBooks) {
                comment.append(book.bookName + " ");
            }
            return "\n" + comment.toString();
        }
        return "";
    }

    public static JSONObject buildShareJson(
            String title, String summary, String url, String picUrl) {
        JSONObject attr = null;
        try {
            attr = new JSONObject();
            JSONObject attract = new JSONObject();
            JSONObject object = new JSONObject();
            attract.put("type", "activity");
            attract.put("pos", "bookshop");
            // The nested object is attached before sub_type is put into it. It is the same
            // instance, so the key still appears in the output under attract.attr.
            attract.put("attr", object);
            object.put("sub_type", "booklist");
            attr.put("title", title);
            attr.put("summary", summary);
            attr.put("url", url);
            attr.put("picUrl", picUrl);
            attr.put("shareType", "none");
            attr.put("Speaker", "");
            attr.put("isEdit", false);
            attr.put("attract", attract);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // attr is created first in the try, so a JSONException from a later put returns the partly
        // filled object rather than null.
        return attr;
    }

    /**
     * 判断评论人名字是不是我自己
     */
    public static boolean isMyComment(String commentUserName,
                               String account) {
        if (TextUtils.isEmpty(commentUserName)) {
            return false;
        }
        // Null or empty names are rejected above. A null account then fails equals, so the method
        // returns false.
        if (commentUserName.equals(account)) {
            return true;
        }

        return false;
    }


}
