/*
 * Loads pages of chat stories ordered by a sort key kept in shared preferences, and drives a
 * fragment that implements StoryCoverListener through start, complete, failure and page callbacks.
 * The three sort options live in a static list shared by every instance, and initSortList moves
 * the saved option to the front before showing it. An AtomicBoolean makes loadChatStories drop
 * calls while a request is in flight, and both handled event codes clear it. saveSort stores the
 * choice and logs an analytics event, and the next load reads it back.
 */
package bk;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import yj.StoryCoverListener;

public class ChatStoryPresenter extends BasePresenter {

    /**
     * Static and filled once in the static block, so the reordering that initSortList does carries
     * over to later presenters.
     */
    public static List<StorySortBean> sortList = new ArrayList<>();
    public AtomicBoolean refreshing = new AtomicBoolean(false);
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String sort = "default";
    public StoryCoverListener listener;

    public ChatStoryPresenter(BookStoreFragmentBase view) {
        super(view);
        this.listener = (StoryCoverListener) view;
    }

    public void refresh(boolean force) {
        loadChatStories(1, false, force);
    }

    public void initSortList() {
        String saveSortStr = getSavedSort();
        StorySortBean currentSport = null;
        // If several entries match, the last one wins.
        for (StorySortBean stream : sortList) {
            if (saveSortStr.equals(stream.mValue)) {
                currentSport = stream;
            }
        }
        // Moving the match to index 0 puts the saved sort first: a saved "hot" turns default, hot,
        // new into hot, default, new.
        sortList.remove(currentSport);
        sortList.add(0, currentSport);
        listener.showSortList(sortList);
    }


    static {
        sortList.add(new StorySortBean("default", R.drawable.bg_story_sort_recomment, R.string.story_sort_recomment));
        sortList.add(new StorySortBean("hot", R.drawable.bg_story_sort_hot, R.string.story_sort_hot));
        sortList.add(new StorySortBean("new", R.drawable.bg_story_sort_new, R.string.story_sort_new));
    }

    public void saveSort(String sort) {
        SPHelper.getInstance().setString("chat_story_sort", sort);
        // Any other value is still saved, but no event is logged for it.
        switch (sort) {
            case "default":
                BEvent.gaEvent("ChatStory", "rank_default", null, null);
                break;
            case "hot":
                BEvent.gaEvent("ChatStory", "rank_hot", null, null);
                break;
            case "new":
                BEvent.gaEvent("ChatStory", "rank_new", null, null);
                break;
        }
    }

    public boolean isBusy() {
        return loading.get();
    }

    public void loadChatStories(final int page, final boolean append, boolean force) {
        // Drops the call when the view is gone or a request is already running, so no second
        // request overlaps the first.
        if (!isViewActive() || loading.get()) {
            return;
        }
        loading.set(true);
        String sortId = getSavedSort();
        // append tells the listener whether this page adds to the list or replaces it.
        listener.onLoadStart(append);
        RequestUtil.onGetData(false,
                "https://api.bookstore.example/chatstory/list?current_page=" + page + "&page_size=20&order_by=" + sortId,
                new OnHttpsEventCacheListener() {
                    @Override
                    public void onHttpEvent(boolean isCache, int eventCode, Object msg) {
                        switch (eventCode) {
                            case 0://接收失败回调
                                loading.set(false);
                                listener.onLoadFailed(append);
                                break;
                            case 5://成功获取数据回调
                                try {
                                    String path = (String) msg;
                                    LOG.I("qiu", page + " " + path);
                                    JSONObject json = new JSONObject(path);
                                    // getInt and getJSONObject throw on missing keys; body.body is
                                    // read before the code is checked, so a reply without it goes
                                    // to the catch and onLoadFailed.
                                    int code = json.getInt("code");
                                    JSONArray array = json.getJSONObject("body").getJSONArray("body");
                                    if (code == 0) {
                                        List<StoryCoverItemBean> books = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject json2 = array.getJSONObject(i);
                                            StoryCoverItemBean item = new StoryCoverItemBean();
                                            item.setName(json2.optString("name"));
                                            item.setNormalImageUrl(json2.optString("normal_image"));
                                            item.setDes(json2.optString("des"));
                                            item.setSmallImageUrl(json2.optString("small_image"));
                                            item.setAuthor(json2.optString("author"));
                                            item.setChapterCount(json2.optInt("chapter_count"));
                                            item.setReadUV(json2.optInt("read_uv"));
                                            item.setId(json2.optString("id"));
                                            item.setCommentNum(json2.optInt("comment_count"));
                                            item.setLikeNum(json2.optInt("vote_count"));
                                            item.setIsVote(json2.optBoolean("is_vote"));
                                            books.add(item);
                                        }
                                        // Call order is onLoadComplete, onEmpty (shows the list), then
                                        // showPage.
                                        listener.onLoadComplete();
                                        listener.onEmpty();
                                        listener.showPage(page, append, books);
                                    } else {
                                        listener.onLoadFailed(append);
                                    }
                                    // Cleared only after the listener calls, so a load started
                                    // from inside them is dropped.
                                    loading.set(false);
                                } catch (Exception e) {
                                    loading.set(false);
                                    listener.onLoadFailed(append);
                                }
                                break;
                        }
                    }
                });
    }

    public String getSavedSort() {
        // With nothing saved, "default" is used, which matches the first built-in option.
        return SPHelper.getInstance().getString("chat_story_sort", "default");
    }

}
