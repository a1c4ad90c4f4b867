/*
 * Asks the server to delete one or more books with a GET request and reports the outcome through a
 * Callback. The ids are fixed at construction. start() stores the callback, joins the ids with
 * commas onto URL.delBooks and sends the request on a new HttpChannel. Its events 5 and 0 are
 * passed to onResult along with the same id array. cancel() stops and drops that channel.
 */
package th;


import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import pm.StringUtil;
import vm.HttpChannel;

/**
 * 服务端删除书籍接口
 */
public class BookInfoFetcher {
    /**
     * Stays null when the single-id constructor's StringUtil.isNullWord check is true, which
     * start() treats the same as an empty array.
     */
    public String[] bookIds;

    public HttpChannel request;

    public Callback callback;

    public interface Callback {
        /**
         * 回调
         * @param resultCode 请求结果码
         * @param successId 请求的书籍ID
         */
        void onResult(int resultCode, String[] successId);
    }

    /**
     * 构造函数
     * @param bookId 书籍ID
     */
    public BookInfoFetcher(String bookId) {
        if (!StringUtil.isNullWord(bookId)) {
            bookIds = new String[]{bookId};
        }
    }

    public BookInfoFetcher(String[] bookIds) {
        this.bookIds = bookIds;
    }

    /**
     * 发起请求
     * @param callback 回调接口
     * @see Callback
     */
    public void start(Callback callback) {
        this.callback = callback;
        // With no ids, no request is made and the callback gets result 0 at once, with the same
        // null or empty array.
        if (bookIds == null || bookIds.length == 0) {
            if(this.callback!= null){
                this.callback.onResult(0,bookIds);
            }
            return;
        }
        request = new HttpChannel();
        request.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel,
                                          int eventType, Object param) {
                // Only event types 5 and 0 reach the callback, each passing its own number as the
                // result code; every other event is ignored.
                switch (eventType) {
                    case 5:
                        if(BookInfoFetcher.this.callback!=null){
                            BookInfoFetcher.this.callback.onResult(5, bookIds);
                        }

                        break;
                    case 0:
                        if (BookInfoFetcher.this.callback != null) {
                            BookInfoFetcher.this.callback.onResult(0, bookIds);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        StringBuilder builder = new StringBuilder();
        for (int i = 0, l = bookIds.length; i < l; i++) {
            builder.append(bookIds[i]).append(",");
        }
        // Drops the trailing comma: ids {"a","b"} build "a,b," and end as "a,b". The length check
        // above guarantees at least one character to delete.
        builder.deleteCharAt(builder.length() - 1);

        request.get(URL.withCommonParams(URL.delBooks + builder.toString()));
    }

    /**
     * 取消请求
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
        // Cleared even when it was already null, so calling cancel() again does nothing.
        request = null;
    }

}
