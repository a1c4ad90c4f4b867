/*
 * Handles the reply to the book-info request sent by ActivityCloud.downloadBookInfo. It hides the
 * progress dialog that call showed and reads the download details from the JSON body. It then
 * resumes or starts the download, and finally has the activity refresh the book's on-screen row
 * and check the exclude tab.
 */
package com.torbedor.iReader.cloud3.ui;

import cloud.CloudBookParser;

import cloudbook.BookInfo;
import cloudbook.CloudBook;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import bi.BookDownloader;

import java.util.HashMap;

import vm.HttpChannel;

import org.json.JSONObject;

class BookInfoListener implements OnHttpEventListener {

    /**
     * The activity and the book the request was made for; both are read later by
     * BookInfoRefreshTask.
     */
    final ActivityCloud activity;
    final CloudBook book;

    BookInfoListener(final ActivityCloud activity, final CloudBook book)
    {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onHttpEvent(HttpChannel webChannel, int eventType, Object data)
    {
        // Event type 0 is handled as a failed request and type 5 as a reply with a body; any other
        // event type is ignored here.
        if (eventType == 0)
        {
            APP.hideProgressDialog();
            APP.showToast(R.string.download_net_error_tips);
        } else if (eventType == 5)
        {
            APP.hideProgressDialog();
            if (data != null)
            {
                try
                {
                    // The body is JSON whose res object holds bookInfo as a string of further
                    // JSON, so it is parsed twice. A missing res makes optJSONObject return null,
                    // the next call then throws, and the catch shows the network error toast.
                    String xml = (String) data;
                    JSONObject object = new JSONObject(xml);
                    object = object.optJSONObject("res");
                    String bookInfo = object.getString("bookInfo");
                    JSONObject rootJson = new JSONObject(bookInfo);

                    BookInfo entity = CloudBookParser.parseBookInfo(rootJson);

                    if (entity != null)
                    {
                        // An existing downloader task for the same file path is resumed rather
                        // than replaced. Otherwise a new download is queued, with the DRM and
                        // resource fields passed in the map and the session added to the URL.
                        if (BookDownloader.getInstance().hasTask(
                                book.getFilePath()))
                            BookDownloader.getInstance().resumeTask(
                                    book.getFilePath());
                        else
                        {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("getDRMAuth", entity.drmAuth);
                            map.put("bookVersion", entity.bookVersion);
                            map.put("resourceName", entity.resourceName);
                            map.put("resourceId", entity.resourceId);
                            map.put("resourceType", entity.resourceType);
                            map.put("resourceVersion",
                                    entity.resourceVersion);
                            BookDownloader.getInstance().downloadIfAbsent(
                                    book.bookId, book.getFilePath(),
                                    0,
                                    URL.withSession(entity.url), true,
                                    map);
                        }

                        // The download goes ahead even when the activity is finishing; only the UI
                        // refresh is skipped.
                        if (activity.isFinishing())
                            return;
                        activity.mHandler.post(new BookInfoRefreshTask(BookInfoListener.this));
                        activity.refreshBookStatus(book);

                    }
                } catch (Exception e)
                {
                    APP.showToast(R.string.download_net_error_tips);
                    e.printStackTrace();
                }
            }
        }
    }
}
