/*
 * Fetches an updated-book list over HTTP, unzips and parses the JSON reply, and reports the books
 * or an error to a CloudListListener. doWork registers the HTTP callback before issuing the
 * request, and that callback routes byte payloads into handleResponse.
 */
package th;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import cloudbook.CloudBook;
import cloudmodel.CloudListListener;
import em.ZipUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBookListTask extends AbsTask
{
    public int listType; // 列表类型
    public int totalPages;
    public CloudListListener listener3;

    public CloudBookListTask(CloudListListener listener, int listType, String userName,
                             String userType, String url)
    {
        super(null, userName, userType, url);
        this.listType = listType;
        this.listener3 = listener;
    }

    @Override
    public void doWork()
    {
        // Event type 6 passes the payload, cast to byte[], to handleResponse. Event type 0 reports
        // an empty error message, and other events are ignored.
        request.setListener(new OnHttpEventListener()
        {
            @Override
            public void onHttpEvent(vm.HttpChannel call, int eventType,
                                    Object object)
            {

                switch (eventType)
                {
                    case 6:
                        handleResponse((byte[]) object);
                        break;
                    case 0:
                        if (listener3 != null)
                        {
                            listener3.onError("");
                        }
                    default:
                        break;
                }
            }
        });
        request.getNoEncoding(url);
    }

    public void setListener(CloudListListener listener)
    {
        this.listener3 = listener;
    }

    public final void handleResponse(byte[] response)
    {
        // Processing continues only when isStale() returns true; otherwise the response is dropped
        // without notifying the listener.
        if (!isStale())
        {
            return; // 任务被取消.
        }
        try
        {
            if (response != null && response.length > 0)
            {
                byte[] data = ZipUtils.unzipBytes(response);
                String responseString = new String(data, "UTF-8");
                LOG.I("Cloud", responseString);
                // A missing "res" object or "bookList" array throws inside the try and ends in the
                // error callback below.
                JSONObject objects = new JSONObject(responseString)
                        .optJSONObject("res");
                JSONArray data2 = objects.getJSONArray("bookList");
                int size = data2 == null ? 0 : data2.length();
                LOG.I("LOG", "size:" + size);
                ArrayList<CloudBook> bookLists = null;
                if (size > 0)
                {
                    // With an empty array, bookLists stays null and the listener receives null
                    // rather than an empty list. Page counts are always passed as 0.
                    bookLists = CloudUtil.parseBookmarks(data2);
                }
                if (listener3 != null)
                {
                    listener3.onListLoaded(listType, bookLists, 0, 0);
                }
                return;
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached for a null or empty response and after any exception.
        if (listener3 != null)
        {
            listener3.onError(APP.getString(R.string.chapter_page_load_error));
        }

    }
}
