/*
 * Runs a network book search for bookName on its own thread through netsearch.NetBookSearch and
 * forwards the response text to onResult.
 */
package shelf;

import com.torbedor.net.OnHttpEventListener;

import vm.HttpChannel;
import app.bookshelf.ShelfEventListener;

public class NetSearchThread extends Thread
{
    public ShelfEventListener listener;
    public String bookName;
    public volatile boolean cancelled;

    public netsearch.NetBookSearch reader;

    public NetSearchThread(String book)
    {
        super("ThreadSeachNetBook");
        bookName = book;
        cancelled = false;
    }

    /**
     * Sets the flag that stops run before it creates a request, and cancels and drops any request
     * already made.
     */
    public void cancel()
    {
        cancelled = true;
        cancelRequest();
    }

    public void startSearch(ShelfEventListener l)
    {
        listener = l;
        start();
    }

    @Override
    public void run()
    {
        // Thread.run does nothing here because no Runnable was given. The check below skips the
        // request when cancel came before the thread ran.
        super.run();

        if (cancelled)
        {
            return;
        }

        reader = new netsearch.NetBookSearch();
        reader.setListener(new OnHttpEventListener()
        {
            @Override
            public void onHttpEvent(HttpChannel client, int what, Object obj)
            {
                // Event 5 delivers the response as a string.
                if (what == 5)
                {
                    onResult((String) obj);
                }
            }
        });

        // Appending an empty string turns a null bookName into the text null instead of passing
        // null.
        reader.search(bookName + "");
    }

    public final void cancelRequest()
    {
        if (reader != null)
        {
            reader.cancel();
            reader = null;
        }
    }

    public final void onResult(String data)
    {

    }
}
