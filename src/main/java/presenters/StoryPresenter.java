package presenters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.ChatStoryView;
import db.StoryManager;
import model.ChapterInfo;
import model.CoverImageListener;
import model.StoryBean;
import model.StoryPageData;
import navigation.ChatStoryNavigator;

/**
 * Loads a chat story for its reading page from the server: the story (/chatstory/detail) and one
 * chapter at a time (/chatstory/chapter/content), keeps the place the reader reached in
 * StoryManager and sends the reader's like (/chatstory/vote). Results reach the page on the main
 * thread.
 */
public class StoryPresenter {
    public static final String URL_STORY_DETAIL = URL.HOST_API + "/chatstory/detail";
    public static final String URL_CHAPTER_CONTENT = URL.HOST_API + "/chatstory/chapter/content";
    public static final String URL_STORY_VOTE = URL.HOST_API + "/chatstory/vote";

    public ChatStoryView view;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String prePageInfo;
    /** The story as the server last described it. */
    public StoryBean story;
    public int commentCount;
    public int likeCount;
    public boolean voted;
    /** Chapters from this number on are to be paid for; none when the server names no limit. */
    public int freeChapterCount = Integer.MAX_VALUE;
    public boolean destroyed;

    public StoryPresenter(ChatStoryView view) {
        this.view = view;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }

    public int getFreeChapterCount() {
        return freeChapterCount;
    }

    public void destroy() {
        destroyed = true;
    }

    public void loadStoryInfo(final String storyId) {
        loadDetail(storyId, new Runnable() {
            @Override
            public void run() {
                view.onStoryInfo(story);
            }
        });
    }

    /**
     * Loads the chapter; -1 asks for the chapter where the reader stopped, or the first one. Asking
     * for the chapter after the last one opens the finish page of the story.
     */
    public void loadChapter(final String storyId, final int chapterId) {
        view.showLoading();
        loadDetail(storyId, new Runnable() {
            @Override
            public void run() {
                int chapter = chapterId;
                int position = 0;
                int[] place = StoryManager.getInstance().getReadingPlace(story.id);
                if (chapter <= 0) {
                    chapter = place == null ? 1 : place[0];
                }
                if (place != null && place[0] == chapter) {
                    position = place[1];
                }
                if (story.chapterCount > 0 && chapter > story.chapterCount) {
                    view.hideLoading();
                    openFinishPage();
                    return;
                }
                loadContent(storyId, chapter, position);
            }
        });
    }

    private void loadContent(final String storyId, final int chapterId, final int position) {
        RequestUtil.getJson(URL_CHAPTER_CONTENT + "?story_id=" + storyId + "&chapter_id=" + chapterId, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                final StoryPageData data = new StoryPageData();
                data.chapterId = String.valueOf(body.optInt("chapter_id", chapterId));
                data.title = body.optString("name");
                data.readPosition = position;
                data.commentCount = commentCount;
                data.likeCount = likeCount;
                data.voted = voted;
                data.accessInfo.needUpdate = body.optBoolean("need_update");
                data.accessInfo.needPay = body.optBoolean("need_pay") || chapterId >= freeChapterCount;
                data.pages = parseMessages(body.optJSONArray("messages"));
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        view.onStoryChanged(data.accessInfo.needPay ? storyId : null, chapterId);
                        view.onStoryPage(data);
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        view.showError();
                    }
                });
            }
        });
    }

    /** Server positions: "aside" narration (type 0), "left" the main role (type 1), "right" the other roles (type 2). */
    public static List<CoverImageListener> parseMessages(JSONArray array) {
        List<CoverImageListener> pages = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            ChapterInfo message = new ChapterInfo();
            message.roleName = json.optString("role_name");
            message.content = json.optString("content");
            String position = json.optString("position");
            message.roleType = "aside".equals(position) ? 0 : "left".equals(position) ? 1 : 2;
            pages.add(message);
        }
        return pages;
    }

    private void loadDetail(final String storyId, final Runnable then) {
        RequestUtil.getJson(URL_STORY_DETAIL + "?story_id=" + storyId, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                story = parseStory(body);
                commentCount = body.optInt("comment_count");
                likeCount = body.optInt("vote_count");
                voted = body.optBoolean("is_vote");
                freeChapterCount = body.optInt("free_chapter_count", Integer.MAX_VALUE);
                deliver(then);
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        view.onLoadFail();
                    }
                });
            }
        });
    }

    /** A story as the server lists it. */
    public static StoryBean parseStory(JSONObject json) {
        StoryBean bean = new StoryBean();
        bean.id = json.optInt("id");
        bean.title = json.optString("name");
        bean.desc = json.optString("des");
        bean.authorName = json.optString("author");
        bean.chapterCount = json.optInt("chapter_count");
        bean.uv = json.optInt("read_uv");
        bean.coverSmall = json.optString("small_image");
        bean.coverNormal = json.optString("normal_image");
        return bean;
    }

    private void openFinishPage() {
        Bundle bundle = new Bundle();
        bundle.putString("ID", String.valueOf(story.id));
        bundle.putString("textdes", story.desc);
        bundle.putString("textname", story.title);
        bundle.putString("coverUrl", story.coverSmall);
        ChatStoryNavigator.getInstance().open(ChatStoryNavigator.PAGE_READ_FINISH, bundle);
    }

    /** Keeps the message reached in the chapter, and the story among those read. */
    public void saveProgress(String storyId, int chapterId, int position) {
        if (chapterId <= 0) {
            return;
        }
        StoryBean bean = story;
        if (bean == null) {
            bean = new StoryBean();
            bean.id = Integer.parseInt(storyId);
        }
        StoryManager.getInstance().saveReading(bean, chapterId, position);
    }

    /** The like is a toggle on the server; the page asks for it once. */
    public void like(String storyId) {
        Map<String, String> params = new HashMap<>();
        params.put("story_id", storyId);
        RequestUtil.postJson(params, URL_STORY_VOTE, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                voted = body.optBoolean("is_vote");
                likeCount = body.optInt("vote_count");
            }

            @Override
            public void onFailure(Object err) {
            }
        });
    }

    private void deliver(final Runnable task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    task.run();
                }
            }
        });
    }
}
