package ph;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.nio.charset.StandardCharsets;

import pm.StringUtil;

/**
 * Builds the paint (chapter) file of a downloaded comic chapter on its own thread: the head stored
 * in the chapter's epub (its page list) is written to PATH.getChapterPath, so the chapter's pages
 * are known without opening the epub again. The callback hears whether the file was written.
 */
public class PaintFileLoader extends Thread {
    public final String cartoonId;
    public final int paintId;
    public final Callback callback;

    public PaintFileLoader(String cartoonId, int paintId, Callback callback) {
        super("PaintFileLoader");
        this.cartoonId = cartoonId;
        this.paintId = paintId;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean written = false;
        String head = cartcore.getEpubHeader(PATH.getEpubPath(cartoonId, String.valueOf(paintId)));
        if (!StringUtil.isBlank(head)) {
            String path = PATH.getChapterPath(Integer.parseInt(cartoonId), paintId);
            written = FILE.writeFile(head.getBytes(StandardCharsets.UTF_8), path);
        }
        if (callback != null) {
            callback.onDone(written);
        }
    }

    /** Told when the paint file is done; the base callback does nothing. */
    public static class Callback {
        public void onDone(boolean written) {
        }
    }
}
