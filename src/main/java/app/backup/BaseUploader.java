/*
 * Base for uploads that post a book's data to url and save the response to saveFile; subclasses
 * build the request in start and report the uploaded file path through the optional callback.
 */
package app.backup;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;

/**
 * 上传任务基类
 */
public abstract class BaseUploader {
    public String saveFile;
    public String filePath;
    public String url;
    public OnHttpEventListener listener;
    public Callback callback;

    public BaseUploader(String url) {
        this.url = url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void start(BookItem book, String saveFile, int version);

    public interface Callback {
        void onSuccess(String filePath);

        void onError(String filePath);
    }

}
