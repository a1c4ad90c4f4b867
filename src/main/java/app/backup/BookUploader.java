/*
 * Uploads a book's description to a server. start reads the book's file path, name, id and type,
 * builds a JSON head with name, type, size, chapter count and features, URL-encodes it into a form
 * body and posts it through an inner Uploader, whose HttpChannel writes the response to saveFile.
 * The HTTP listener made in the constructor maps event 7 to callback.onSuccess and event 0 to
 * callback.onError, passing the book's file path. setFeatures and setChapCount must be called
 * before start for their values to appear in the head.
 */
package app.backup;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import vm.HttpChannel;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传书籍信息
 */
public class BookUploader extends BaseUploader {
    public ArrayList<String> features;
    public int chapCount;
    public Uploader uploader;

    public BookUploader(String url) {
        super(url);
        createListener();
    }

    public final void createListener() {
        this.listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpClient, int eventType, Object param) {
                // Other event types are ignored, and with no callback set, results are dropped.
                switch (eventType) {
                    case 7:
                        if (callback != null) {
                            callback.onSuccess(filePath);
                        }
                        break;
                    case 0:
                        if (callback != null) {
                            callback.onError(filePath);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    /**
     * @param name 书名
     * @param size 文件大小
     * @param type 书籍类型
     * @return 请求参数的JSON，出错时为null
     */
    public final String buildHead(String name, long size, int type) {
        // Any JSON failure leaves result null, and start then sends nothing.
        String result = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject head = new JSONObject();
            JSONArray tags = new JSONArray();
            head.put(BookKeys.BOOK_NAME, name);
            head.put(BookKeys.BOOK_TYPE, type);
            head.put(BookKeys.SIZE, size);
            head.put(BookKeys.CHAP_COUNT, chapCount);
            head.put(BookKeys.VERSION, 0);         // version 固定为0
            json.put(JsonKeys.HEAD, head);
            // A null features list still produces an empty features array, so that key is always
            // present.
            if (features != null) {
                for (int i = 0; i < features.size(); i++) {
                    tags.put(features.get(i));
                }
            }
            json.put(JsonKeys.FEATURES, tags);
            // Example: name "a", size 5, type 10, chapCount 3 and features ["x"] give
            // {"head":{"bookname":"a","booktype":10,"booksize":5,"chapcount":3,"version":0},"features":["x"]},
            // with keys in some order.
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void start(BookItem book, String saveFile, int version) {
        // A null book sends nothing and leaves saveFile and filePath unchanged.
        if (book == null) {
            return;
        }
        this.saveFile = saveFile;
        this.filePath = book.mFile;
        String name = book.mName;
        int bookId = book.mBookID;
        int bookType = book.mType;
        // Size is read from the file on disk at upload time, not from the book record.
        long size = FILE.getSize(filePath);
        String param = "";
        // Type 1 sends an empty bookid, and type 10 sends the real id. Any other type posts an
        // empty body. Example: "bookid=10&booktype=10&version=2&parameter=%7B...".
        if (bookType == 1) {
            param = buildHead(name, size, bookType);
            if (param == null) {
                return;
            }
            param = "bookid=" + "&booktype=" + bookType + "&version=" + version + "&parameter=" + URLEncoder.encode(param);
        } else if (bookType == 10) {
            param = buildHead(name, size, bookType);
            if (param == null) {
                return;
            }
            param = "bookid=" + bookId + "&booktype=" + bookType + "&version=" + version + "&parameter=" + URLEncoder.encode(param);
        }
        // The body is sent as UTF-8 bytes; exceptions here are only printed and are not passed to
        // callback by this method.
        try {
            uploader = new Uploader();
            uploader.init(url, this.saveFile, listener);
            uploader.send(param.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Uploader {
        public HttpChannel client;
        public String targetUrl;
        public String targetFile;

        public void init(String url, String path, OnHttpEventListener listener) {
            this.targetUrl = url;
            this.targetFile = path;
            client = new HttpChannel();
            client.setOnHttpEventListener(listener);
        }

        public void send(byte[] param) {
            if (param == null) {
                return;
            }
            String fullUrl = URL.buildUrl(targetUrl);
            // The form content type matches the key=value body that start builds.
            client.addHeader("Content-Type", "application/x-www-form-urlencoded");
            // The response body is written to targetFile rather than returned.
            client.postBytesToFile(fullUrl, param, targetFile);
        }
    }

    /**
     * Top-level keys of the JSON parameter.
     */
    public class JsonKeys {
        public static final String HEAD = "head";
        public static final String FEATURES = "features";
    }

    /**
     * Keys inside the head object of the JSON parameter.
     */
    public class BookKeys {
        public static final String BOOK_ID = "bookid";
        public static final String BOOK_TYPE = "booktype";
        public static final String BOOK_NAME = "bookname";
        public static final String SIZE = "booksize";
        public static final String VERSION = "version";
        public static final String CHAP_COUNT = "chapcount";
    }

    public void setChapCount(int chapCount) {
        this.chapCount = chapCount;
    }

}
