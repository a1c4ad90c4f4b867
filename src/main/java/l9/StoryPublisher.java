package l9;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import db.StoryManager;
import model.StoryBean;
import n9.StoryEditListener;

/**
 * Publishes the info of a story the user wrote (/chatstory/publish), updates it once published
 * (/chatstory/update) and uploads its cover (/chatstory/cover/upload). Results reach the page on
 * the main thread.
 */
public class StoryPublisher {
    public static final String URL_PUBLISH = URL.HOST_API + "/chatstory/publish";
    public static final String URL_UPDATE = URL.HOST_API + "/chatstory/update";
    public static final String URL_UPLOAD_COVER = URL.HOST_API + "/chatstory/cover/upload";

    public StoryEditListener listener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean publishing;
    public boolean released;

    public StoryPublisher(StoryEditListener listener) {
        this.listener = listener;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void release() {
        released = true;
    }

    /** Publishes the story; the server's id for it is kept in the story. */
    public void publishStory() {
        final StoryBean story = listener.getStoryBean();
        submit(URL_PUBLISH, storyParams(story), false, new Runnable() {
            @Override
            public void run() {
                StoryManager.getInstance().saveStory(story);
                listener.onSubmitResult(false);
            }
        }, story);
    }

    public void updateStory() {
        StoryBean story = listener.getStoryBean();
        Map<String, String> params = storyParams(story);
        params.put("story_id", String.valueOf(story.storyId));
        submit(URL_UPDATE, params, true, new Runnable() {
            @Override
            public void run() {
                listener.onSubmitResult(true);
            }
        }, null);
    }

    private Map<String, String> storyParams(StoryBean story) {
        Map<String, String> params = new HashMap<>();
        params.put("title", story.title == null ? "" : story.title);
        params.put("des", story.desc == null ? "" : story.desc);
        return params;
    }

    private void submit(String url, Map<String, String> params, final boolean isUpdate, final Runnable onDone, final StoryBean published) {
        publishing = true;
        RequestUtil.postJson(params, url, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                if (published != null) {
                    published.storyId = body.optInt("story_id");
                }
                deliver(onDone);
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSubmitFailed(isUpdate);
                    }
                });
            }
        });
    }

    public void uploadCover(int storyId, String coverPath) {
        Map<String, String> params = new HashMap<>();
        params.put("story_id", String.valueOf(storyId));
        publishing = true;
        final RequestUtil.JsonCallback callback = new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(final JSONObject body) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCoverUploaded(body.optString("url"), body.optString("name"));
                    }
                });
            }

            @Override
            public void onFailure(Object err) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadCoverFailed();
                    }
                });
            }
        };
        RequestUtil.onPostFile(URL_UPLOAD_COVER, params, coverPath,
                (channel, event, data) -> RequestUtil.onPostJsonResponse(callback, channel, event, data));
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
