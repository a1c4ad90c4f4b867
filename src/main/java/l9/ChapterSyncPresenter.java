package l9;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import db.StoryManager;
import model.ChapterBean2;
import model.ChapterDraft;
import model.ChapterInfo;
import model.CoverImageListener;
import model.StoryBean;
import n9.ChapterDetailView;
import presenters.StoryPresenter;

/**
 * Fetches the chapters of a story the user published (from the server's chapter list and chapter
 * content) into StoryManager, so that the story can be edited on this device.
 */
public class ChapterSyncPresenter {
    public ChapterDetailView view;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean released;

    public ChapterSyncPresenter(ChapterDetailView view) {
        this.view = view;
    }

    public void release() {
        released = true;
    }

    /** Stores the story's chapters without their messages and hands them to the page. */
    public void syncChapterList(int storyId) {
        RequestUtil.getJson(ChapterListPresenter.URL_CHAPTER_LIST + "?story_id=" + storyId, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        StoryBean story = view.getStory();
                        List<ChapterBean2> chapters = ChapterListPresenter.parseChapters(body.optJSONArray("chapters"));
                        for (ChapterBean2 chapter : chapters) {
                            chapter.storyId = story.id;
                            chapter.index = StoryManager.getInstance().getNextChapterIndex(story.id);
                            chapter.status = 1;
                            StoryManager.getInstance().insertChapter(chapter);
                        }
                        view.onChapterListReceived(chapters);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        view.onSyncFailed();
                    }
                });
            }
        });
    }

    /** Stores the messages and roles of the chapter, linked in their order. */
    public void syncChapter(int storyId, final ChapterBean2 chapter) {
        String url = StoryPresenter.URL_CHAPTER_CONTENT + "?story_id=" + storyId + "&chapter_id=" + chapter.chapterId;
        RequestUtil.getJson(url, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        saveMessages(chapter, StoryPresenter.parseMessages(body.optJSONArray("messages")));
                        view.onChapterSynced();
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        view.onChapterMsgSyncFailed();
                    }
                });
            }
        });
    }

    public static void saveMessages(ChapterBean2 chapter, List<CoverImageListener> messages) {
        StoryManager manager = StoryManager.getInstance();
        Set<String> roles = new HashSet<>();
        ChapterInfo previous = null;
        for (CoverImageListener m : messages) {
            ChapterInfo message = (ChapterInfo) m;
            message.storyId = chapter.storyId;
            message.chapterId = chapter.id;
            manager.insertMessage(message);
            if (previous == null) {
                chapter.firstMessageId = message.id;
            } else {
                previous.nextId = message.id;
                manager.updateMessage(previous);
            }
            previous = message;
            if (message.roleType != 0 && roles.add(message.roleName)) {
                ChapterDraft role = new ChapterDraft();
                role.storyId = chapter.storyId;
                role.chapterId = chapter.id;
                role.type = message.roleType;
                role.name = message.roleName;
                role.id = manager.insertRole(role);
            }
        }
        manager.updateChapter(chapter);
    }

    private void deliver(final Runnable task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    task.run();
                }
            }
        });
    }
}
