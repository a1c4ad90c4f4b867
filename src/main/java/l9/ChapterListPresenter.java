package l9;

import com.torbedor.iReader.ChatStory.fragment.ChatChapterListFragment;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.ChapterBean2;

/**
 * Loads the chapter list of a story from the server (/chatstory/chapter/list). The server sends all
 * chapters at once, so a request after the list is loaded only ends the list.
 */
public class ChapterListPresenter {
    public static final String URL_CHAPTER_LIST = URL.HOST_API + "/chatstory/chapter/list";

    public ChatChapterListFragment view;
    public boolean loaded;
    public boolean loading;

    public ChapterListPresenter(ChatChapterListFragment view) {
        this.view = view;
    }

    public void loadChapters(String storyId) {
        if (loading) {
            return;
        }
        if (loaded) {
            view.onChapterListLoaded(false, true, null);
            return;
        }
        loading = true;
        RequestUtil.getJson(URL_CHAPTER_LIST + "?story_id=" + storyId, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                loading = false;
                loaded = true;
                view.hideNetErrorContainer();
                view.onChapterListLoaded(false, false, parseChapters(body.optJSONArray("chapters")));
            }

            @Override
            public void onFailure(Object err) {
                loading = false;
                view.showLoadError(1);
            }
        });
    }

    /** The server's chapters: id and name. */
    public static List<ChapterBean2> parseChapters(JSONArray array) {
        List<ChapterBean2> chapters = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            ChapterBean2 chapter = new ChapterBean2();
            chapter.chapterId = json.optInt("id");
            chapter.name = json.optString("name");
            chapter.desc = chapter.name;
            chapters.add(chapter);
        }
        return chapters;
    }
}
