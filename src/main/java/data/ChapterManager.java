package data;

import java.util.HashMap;
import java.util.List;

import model.Chapter;

/**
 * The tabs of the online cover pages, by channel id; a channel with none is shown as one page.
 */
public class ChapterManager {
    private static final ChapterManager instance = new ChapterManager();

    public final HashMap<String, List<Chapter>> chapters = new HashMap<>();

    public static ChapterManager getInstance() {
        return instance;
    }

    public synchronized List<Chapter> getChapters(String cid) {
        return chapters.get(cid);
    }
}
