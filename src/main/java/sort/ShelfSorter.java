package sort;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

/**
 * The home screen's link between shelf sorting and the shelf tab. A sort thread (lordetia.BaseSort)
 * reports its end with message 10110; the shelf is then read again in its new order. The message
 * goes on to the shelf's presenter, which closes the sort's dialog.
 */
public class ShelfSorter {
    public static final int MSG_SORT_DONE = 10110;

    public final Handler handler;
    public HomeBookShelfFragment fragment;

    public ShelfSorter(Handler handler) {
        this.handler = handler;
    }

    public void bindFragment(HomeBookShelfFragment fragment) {
        this.fragment = fragment;
    }

    /** Returns true when the message was consumed; the sort's end is only observed. */
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SORT_DONE && fragment != null) {
            fragment.refresh();
        }
        return false;
    }
}
