/*
 * Uploads a book's chapter features to a server as a form-encoded POST. upload looks up a version
 * number from the book's zip directory and builds a JSON payload with buildJson. It wraps that
 * payload with the book id, type and version into a form body. It then hands the body to an
 * UploadTask, which creates an HttpChannel using the listener from initListener and posts the
 * bytes. findLatestFile separately picks the highest-numbered zip name in a directory.
 */
package statistics;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import vm.HttpChannel;


import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookFeatureUploader {

    /**
     * 描述：上传的url
     */
    public String uploadUrl;
    /**
     * Passed as the file argument of postBytesToFile. Nothing in this class assigns it, so callers
     * set it before upload.
     */
    public String targetFile;
    public OnHttpEventListener listener;
    public UploadTask uploadTask;
    public int version;

    public class JsonKeys {
        public static final String BOOK_ID = "bookid";
        public static final String BOOK_TYPE = "booktype";
        public static final String VERSION = "version";
        public static final String BOOK_NAME = "bookname";
        public static final String BOOK_SIZE = "booksize";
        public static final String CHAP_COUNT = "chapcount";
    }

    public class TopKeys {
        /**
         * 服务器要求的顶层key - 'head'
         */
        public static final String HEAD = "head";
        /**
         * 服务器要求的顶层key - 'features'
         */
        public static final String FEATURES = "features";
    }

    /**
     * start must run before send, because send uses the client that start creates.
     */
    public class UploadTask {
        public String file;// 本地路径
        public String url;// 上传服务器路径
        public HttpChannel client;

        public void start(String url, String file, OnHttpEventListener listener) {
            this.url = url;
            this.file = file;
            client = new HttpChannel();
            client.setListener(listener);
        }

        public void send(byte[] body) {
            if (body == null) {
                return;
            }
            // The target URL gets extra parameters from URL.appendParams before the post.
            String requestUrl = URL.appendParams(url);
            client.putHeader("Content-Type",
                    "application/x-www-form-urlencoded");
            client.postBytesToFile(requestUrl, body, file);
        }
    }

    /**
     * @param uploadUrl
     */
    public BookFeatureUploader(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        initListener();
    }

    /**
     * Produces {"head":{bookname, booktype, booksize, chapcount, version}, "features":[...]}, with
     * the features copied in list order. It returns null if any step throws, and upload then sends
     * nothing.
     */
    public final String buildJson(ArrayList<String> features, String bookName,
                                  long bookSize, int bookType, int chapCount) {
        try {
            JSONObject mainObj = new JSONObject();// 主体JSONObject
            JSONObject headObj = new JSONObject();// 头部关键字
            JSONArray chapArray = new JSONArray();// 特征
            headObj.put(JsonKeys.BOOK_NAME, bookName);
            headObj.put(JsonKeys.BOOK_TYPE, bookType);
            headObj.put(JsonKeys.BOOK_SIZE, bookSize);
            headObj.put(JsonKeys.CHAP_COUNT, chapCount);
            // The head's version is always 0. The version found by upload travels only in the form
            // field.
            headObj.put(JsonKeys.VERSION, 0);
            mainObj.put(TopKeys.HEAD, headObj);
            for (int index = 0; index < features.size(); index++) {
                chapArray.put(features.get(index));
            }
            mainObj.put(TopKeys.FEATURES, chapArray);
            return mainObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void initListener() {
        // The handler body is empty, so HTTP events, failures included, are not acted on.
        listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpClient, int eventType, Object data) {
            }
        };
    }

    public void upload(String bookFile, ArrayList<String> features,
                              String bookName, int bookid, long bookSize, int bookType,
                              int chapCount) {
        // This lookup runs before the type check, so it happens on every call.
        version = FILE.getMaxVersion(PATH.getRmdDirForBook(bookFile), ".zip");
        byte[] body = null;
        String str = "";
        // Type 1 sends an empty bookid, and type 10 sends the given one. Any other type leaves str
        // empty. Because "".getBytes returns an empty array rather than null, send still posts an
        // empty body.
        if (bookType == 1) {
            String json = buildJson(features, bookName, bookSize,
                    bookType, chapCount);
            if (json == null)
                return;
            str = JsonKeys.BOOK_ID + "=&" + JsonKeys.BOOK_TYPE + "=" + bookType + "&"
                    + JsonKeys.VERSION + "=" + version;
            // The one-argument URLEncoder.encode uses the platform default charset. Example for
            // type 1 and version 3: "bookid=&booktype=1&version=3&parameter=" followed by the
            // encoded JSON.
            str += "&parameter=" + URLEncoder.encode(json);
        } else if (bookType == 10) {
            String json = buildJson(features, bookName, bookSize,
                    bookType, chapCount);
            if (json == null)
                return;
            str = JsonKeys.BOOK_ID + "=" + bookid + "&" + JsonKeys.BOOK_TYPE + "=" + bookType
                    + "&" + JsonKeys.VERSION + "=" + version + "&parameter="
                    + URLEncoder.encode(json);
        }
        try {
            uploadTask = new UploadTask();
            uploadTask.start(uploadUrl, targetFile, listener);
            body = str.getBytes("utf-8");
            uploadTask.send(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String findLatestFile(String path, String fileExt) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return null;
        }
        String[] files = dir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".zip")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (files == null) {
            return null;
        }
        String result = null;
        int latestVersion = -1;
        // Keeps the name whose base parses to the largest int, and ties keep the earlier name.
        // Example: "3.zip", "12.zip" and "x.zip" give "12.zip", with "x.zip" skipped by the catch.
        // The result is the bare name, not a path, or null when no name parses.
        for (int i = 0; i < files.length; i++) {
            try {
                int version = Integer.parseInt(FILE.getNameNoPostfix(files[i]));
                if (version > latestVersion) {
                    try {
                        result = files[i];
                        latestVersion = version;
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {

                continue;
            }
        }
        return result;
    }
}
