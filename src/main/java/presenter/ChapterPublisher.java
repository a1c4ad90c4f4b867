package presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.StoryWriteCallback;
import db.StoryManager;
import model.ChapterBean2;
import model.ChapterDraft;
import model.ChapterInfo;
import model.StoryBean;

/**
 * Publishes a chapter the user wrote, with its messages and roles, to a published story
 * (/chatstory/chapter/publish), or updates a chapter published before (/chatstory/chapter/update).
 * Messages are sent in order with the position the reading page shows them at: "aside" for
 * narration, "left" for the main role, "right" for the others.
 */
public class ChapterPublisher {
    public static final String URL_PUBLISH_CHAPTER = URL.HOST_API + "/chatstory/chapter/publish";
    public static final String URL_UPDATE_CHAPTER = URL.HOST_API + "/chatstory/chapter/update";

    public StoryWriteCallback callback;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean publishing;
    public boolean released;

    public ChapterPublisher(StoryWriteCallback callback) {
        this.callback = callback;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void release() {
        released = true;
    }

    public void publishChapter(StoryBean story, ChapterBean2 chapter, List<ChapterInfo> messages) {
        send(URL_PUBLISH_CHAPTER, story, chapter, messages);
    }

    public void updateChapter(StoryBean story, ChapterBean2 chapter, List<ChapterInfo> messages) {
        send(URL_UPDATE_CHAPTER, story, chapter, messages);
    }

    /** The messages with text, in order; the editor's header and empty rows are left out. */
    public static JSONArray toJson(List<ChapterInfo> messages) {
        JSONArray array = new JSONArray();
        for (ChapterInfo message : messages) {
            if (message == null || TextUtils.isEmpty(message.getDisplayText())) {
                continue;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("role_name", message.roleName == null ? "" : message.roleName);
                json.put("position", message.roleType == 0 ? "aside" : message.roleType == 1 ? "left" : "right");
                json.put("content", message.getDisplayText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }

    private void send(String url, StoryBean story, final ChapterBean2 chapter, List<ChapterInfo> messages) {
        Map<String, String> params = new HashMap<>();
        params.put("story_id", String.valueOf(story.storyId));
        params.put("name", chapter.name == null ? "" : chapter.name);
        params.put("index", String.valueOf(chapter.index));
        if (chapter.chapterId > 0) {
            params.put("chapter_id", String.valueOf(chapter.chapterId));
        }
        params.put("messages", toJson(messages).toString());
        JSONArray roles = new JSONArray();
        LongSparseArray<ChapterDraft> rolesById = callback.getRolesById();
        for (int i = 0; rolesById != null && i < rolesById.size(); i++) {
            JSONObject role = new JSONObject();
            try {
                role.put("name", rolesById.valueAt(i).name);
                role.put("type", rolesById.valueAt(i).type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            roles.put(role);
        }
        params.put("roles", roles.toString());
        publishing = true;
        RequestUtil.postJson(params, url, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        chapter.chapterId = body.optInt("chapter_id", chapter.chapterId);
                        chapter.status = 1;
                        StoryManager.getInstance().updateChapter(chapter);
                        callback.onPublishSuccess();
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPublishFailed();
                    }
                });
            }
        });
    }

    private void deliver(final Runnable task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                publishing = false;
                if (!released) {
                    task.run();
                }
            }
        });
    }
}
