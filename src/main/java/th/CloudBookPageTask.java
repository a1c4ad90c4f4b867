/*
 * Fetches one page of the cloud book list, parses each JSON entry into a book, and sorts the books
 * with CloudUtil.byTimeDesc. It then reports the page and its paging totals to a
 * CloudListListener. doWork registers the HTTP callback before issuing the request, and that
 * callback feeds byte payloads to handleResponse.
 */
package th;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import model.CloudBook;
import cloudmodel.CloudListListener;
import em.ZipUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudBookPageTask extends AbsTask
{
    public int listType; // 列表类型
    public int totalPages;
    public CloudListListener listener2;

    public CloudBookPageTask(CloudListListener listener, int listType, String userName,
                             String userType, String url)
    {
        super(null, userName, userType, url);
        this.listType = listType;
        this.listener2 = listener;
    }

    @Override
    public void doWork()
    {
        request.setListener(new OnHttpEventListener()
        {
            @Override
            public void onHttpEvent(vm.HttpChannel call, int eventType,
                                    Object object)
            {

                // Event type 6 delivers the body as byte[]. Event type 0 reports an empty error
                // message, and other events are ignored.
                switch (eventType)
                {
                    case 6:
                        handleResponse((byte[]) object);
                        break;
                    case 0:
                        if (listener2 != null)
                        {
                            listener2.onError("");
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
        this.listener2 = listener;
    }

    public final void handleResponse(byte[] response)
    {
        // The response is handled only when isStale() is true; otherwise it is dropped silently.
        if (!isStale())
        {
            return; // 任务被取消.
        }
        ArrayList books = new ArrayList();
        try
        {
            if (response != null && response.length > 0)
            {
                byte[] data = ZipUtils.unzipBytes(response);
                String responseString = new String(data, "UTF-8");
                LOG.I("Cloud", responseString);
                JSONObject objects = new JSONObject(responseString)
                        .optJSONObject("res");
                // totalPages and total are required: if either is missing, getInt throws and the
                // error callback runs instead.
                totalPages = objects.getInt("totalPages");
                int total = objects.getInt("total");
                JSONArray data2 = objects.getJSONArray("bookList");
                int size = data2 == null ? 0 : data2.length();
                LOG.I("LOG", "size:" + size);
                if (size > 0)
                {
                    for (int i = 0; i < size; i++)
                    {
                        // Entries for which parseBook returns null are skipped, so a page may hold
                        // fewer books than the array length.
                        CloudBook notlyBook = CloudUtil.parseBook(data2
                                .getJSONObject(i));
                        if (notlyBook != null)
                        {
                            books.add(notlyBook);
                        }
                    }
                    if (books.size() > 1)
                    {
                        Collections.sort(books, CloudUtil.byTimeDesc());
                    }
                }
                // Unlike CloudBookListTask, an empty page is reported as an empty list, not null.
                if (listener2 != null)
                {
                    listener2.onListLoaded(listType, books, totalPages, total);
                }
                return;
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached for a null or empty response or after any exception; the message is a fixed
        // string, not a resource.
        if (listener2 != null)
        {
            listener2.onError("\u4e91\u7aef\u4e66\u7c4d\u5217\u8868\u83b7\u53d6\u5931\u8d25");
        }

    }
}
