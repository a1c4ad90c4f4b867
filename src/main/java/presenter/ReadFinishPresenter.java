package presenter;

import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import contract.ReadFinishView;
import model.StoryInfo;
import presenters.StoryPresenter;

/**
 * Loads what the finish page of a story shows from the story's detail on the server: the book of
 * the store related to the story ("relate_book": id, name, cover), when it has one.
 */
public class ReadFinishPresenter {
    public ReadFinishView view;

    public ReadFinishPresenter(ReadFinishView view) {
        this.view = view;
    }

    public void loadStoryInfo(String storyId) {
        RequestUtil.getJson(StoryPresenter.URL_STORY_DETAIL + "?story_id=" + storyId, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                StoryInfo info = new StoryInfo();
                JSONObject book = body.optJSONObject("relate_book");
                if (book != null) {
                    info.bookId = book.optInt("id");
                    info.bookName = book.optString("name");
                    info.coverUrl = book.optString("cover");
                }
                view.showStoryInfo(info);
            }

            @Override
            public void onFailure(Object err) {
            }
        });
    }
}
