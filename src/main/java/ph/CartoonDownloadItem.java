/*
 * Describes one chapter of a cartoon for the download list: where its file lives, its size and
 * progress, and, after checkExists, the URL to fetch it from when no local file exists.
 */
package ph;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

public class CartoonDownloadItem implements Serializable
{

    private static final long serialVersionUID = 4073148979101354792L;
    public static final int STATE_ONLINE = 1;
    public static final int STATE_OFFLINE = 2;
    public int chapterId;
    public boolean selected;
    public int size;
    public double progress;
    public String cartoonId;
    public String chapterPath;
    public String downloadUrl;
    public zh.DownloadListener callback;

    public CartoonDownloadItem(String cartoonId, int chapterId, String chapterPath, int size)
    {
        this.chapterId = chapterId;
        this.cartoonId = cartoonId;
        this.chapterPath = chapterPath;
        this.size = size;
    }

    /**
     * Resets downloadUrl and progress on every call, then looks up a cached chapter URL only when
     * the chapter file is missing; an existing file leaves downloadUrl empty.
     */
    public boolean checkExists()
    {
        downloadUrl = "";
        progress = 0;
        String url = PATH.getCartoonChapterPath(cartoonId, String.valueOf(chapterId));
        boolean exists = FILE.isExist(url);
        if (!exists)
            downloadUrl = qh.ChapterUrlCache.getInstance().getChapterUrl(cartoonId, chapterId);
        return exists;
    }

    public boolean hasDownloadUrl()
    {
        return !pm.StringUtil.isNullWord(downloadUrl);
    }
}
