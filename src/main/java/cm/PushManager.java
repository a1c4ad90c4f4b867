/*
 * Coordinates push-driven work as a lazily created singleton: registering the device push token
 * with the server, putting pushed books on the shelf and cancelling push notifications.
 * registerTokenIfChanged filters out offline devices and tokens already stored for the current
 * user, then schedules registerToken a second later. registerToken throttles and posts the
 * request, and onTokenRegistered stores the token only when the server answers with code 0.
 * downloadPushBooks adds books whose files already exist to the shelf database and hands the rest
 * to BookDownloader.
 */
package cm;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import bi.BookDownloader;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import vm.HttpChannel;
import app.deeplink.PrefsStore;

public class PushManager {
    public static PushManager instance;
    public static int randomSeed = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * Fetched once from the application context when the singleton is built.
     */
    public NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

    public int lastPushIndex = -1;

    public Map<String, ArrayList<PushBookInfo>> bookGroups;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a shelf entry from the path getFilePath derives, naming it after the file without its
     * extension and filing it under the shelf class currently selected in the general config. It
     * does not check that the file exists, and a database failure is logged, not thrown.
     */
    public void addBookToShelf(PushBookInfo bookInfo) {
        if (bookInfo == null)
            return;

        try {
            BookItem book = new BookItem();
            String file = bookInfo.getFilePath();
            book.mFile = file;
            book.mName = FILE.getNameNoPostfix(file);
            book.mCoverPath = PATH.getCoverJpgPath(file);
            book.mBookID = bookInfo.bookId;
            book.mDownStatus = 0;
            book.mDownTotalSize = 0;
            book.mReadTime = System.currentTimeMillis();
            book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            book.mType = 9;

            DBAdapter.getInstance().insertBook(book);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.debug("push add book to shelf failed: " + bookInfo.bookId);
        }
    }

    /**
     * Time of the last registration attempt, updated even when an attempt is skipped.
     */
    public volatile long lastRegisterTime = 0L;

    // Requests within 5 seconds of the previous one are skipped
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void registerToken(String token) {
        synchronized (this) {
            // A skipped call also moves the timestamp forward, so with a first call at 0 s, calls
            // at 4 s and 8 s are both skipped, because each is only 4 s after the previous one.
            if (System.currentTimeMillis() - lastRegisterTime < 5000L) {
                lastRegisterTime = System.currentTimeMillis();
                LOG.debug("push token isRequesting 1: " + token);
                return;
            }
            Map params = new HashMap<>();
            params.put("token", token);
            // The request is posted under the instance lock, but its answer arrives later through
            // onTokenRegistered.
            RequestUtil.onPostData("https://api.books.example/common/push/register", params, (request, event, data) -> {
                this.onTokenRegistered(token, request, event, data);
            });
            lastRegisterTime = System.currentTimeMillis();
        }
    }

    private void onTokenRegistered(String token, HttpChannel request, int event, Object data) {
        try {
            // Only event 5 is handled, with data read as the response body text. A body with code
            // 0 stores the token under the per-user key, which is what later stops
            // registerTokenIfChanged from sending it again.
            if (event == 5) {
                JSONObject res = new JSONObject((String) data);
                if (res.optInt("code") == 0) {
                    PrefsStore.INSTANCE.putString(getLastTokenKey(), token);
                    LOG.debug("push token register success");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.debug("push token register failed");
        }
    }

    /**
     * The user name is part of the key, so after switching accounts the same token counts as new.
     */
    public final String getLastTokenKey() {
        return "LAST_REGISTERED_PUSH_TOKEN_" + Account.getInstance().getUserName();
    }

    /**
     * Returns true when a registration is scheduled, not when it succeeds. Since the token is
     * stored only after a successful reply, a failed attempt is retried on the next call with the
     * same token.
     */
    public boolean registerTokenIfChanged(@NonNull final String token) {
        if (Device.getNetType(APP.getAppContext()) == -1) {
            return false;
        }
        if (token.equals(PrefsStore.INSTANCE.getString(getLastTokenKey(), ""))) {
            LOG.debug("push token hit old: " + token);
            return false;
        }
        APP.postDelayed(() -> this.registerToken(token), 1000L);
        return true;
    }

    public void downloadPushBooks(PushStartShelfInfo pushStartShelfInfo) {
        if (pushStartShelfInfo == null || pushStartShelfInfo.books == null) {
            return;
        }

        // downloadNetType 1 always sets this flag; 0 sets it only when Device.getNetType() returns
        // 3; any other value clears it.
        boolean inDownLoadWifi = pushStartShelfInfo.downloadNetType == 1
                || (pushStartShelfInfo.downloadNetType == 0 && Device.getNetType() == 3);
        for (PushBookInfo b : pushStartShelfInfo.books) {
            // Books already in the database are skipped. A file on disk without a record is only
            // added to the shelf, and only a missing file starts a download.
            BookItem b1 = DBAdapter.getInstance().queryBook(b.getFilePath());
            if (b1 != null) {
                continue;
            }
            String file = b.getFilePath();
            if (FILE.isExist(file)) {
                addBookToShelf(b);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("getDRMAuth", false);
                params.put("bookVersion", 0);
                params.put("resourceName", b.resourceName);
                params.put("resourceId", b.resourceId);
                params.put("resourceType", b.resourceType);
                params.put("resourceVersion", b.resourceVersion);
                BookDownloader.getInstance().downloadIfAbsent(b.bookId, b.getFilePath(), 0, b.tag, inDownLoadWifi, params);
            }
        }
        // Message 3004 goes out after the loop, even when no book was added or queued.
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * Any exception from cancelling is printed and swallowed.
     */
    public void cancelNotification(int pushid) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(pushid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
