/*
 * Imports a list of FileItems into the shelf on its own thread. run posts a start message, passes
 * each pending item to BookImporter.addStoryBook, then posts the number added, and if recommendAdd
 * is set it also notifies the app through APP.sendMessage.
 */
package shelf;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;

import model.FileItem;
import kj.BookImporter;

public class AddToShelfThread extends ShelfTask {

    /**
     * When true, run ends by sending message 3002 with obj 0 to APP; the two-argument constructor
     * leaves it false.
     */
    public boolean recommendAdd;


    public AddToShelfThread(ArrayList<FileItem> items, Handler h) {
        super(h);
        storyList = items;
        recommendAdd = false;
    }

    public AddToShelfThread(ArrayList<FileItem> items, Handler h, boolean adding) {
        super(h);
        storyList = items;
        recommendAdd = adding;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();

        LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
        Message msg = handler.obtainMessage();
        msg.arg1 = 5;
        msg.obj = APP.getString(R.string.tip_add_book);
        msg.what = 809;
        handler.sendMessage(msg);
        BookImporter helper = new BookImporter();
        if (storyList != null && storyList.size() > 0) {
            int NC = storyList.size();
            for (int i = 0; i < NC; i++) {
                // A cancel stops before the next item, and the completion message still goes out
                // with the partial count.
                if (cancelled) {
                    break;
                }

                FileItem item = storyList.get(i);
                // Only items with initialized set are imported. A successful import clears it and
                // marks the item selected, so a second run over the same list skips them.
                if (item != null && item.initialized) {
                    if (helper.addStoryBook(item, false, false)) {
                        item.initialized = false;
                        item.selected = true;
                        count++;
                    }
                }
            }
        }

        LOG.I("LOG", "---------Thread Local File Add 2 Shelf-  end --" + (System.currentTimeMillis() - now));

        msg = handler.obtainMessage();
        msg.what = 805;
        msg.arg1 = count;
        handler.sendMessage(msg);

        if (recommendAdd) {
            Message appMsg = new Message();
            appMsg.what = 3002;
            appMsg.obj = 0;
            APP.sendMessage(appMsg);
        }
    }
}
