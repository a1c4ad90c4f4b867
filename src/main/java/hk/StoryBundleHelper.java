package hk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.plugin.PluginFactory;

import statistics.EventParams;
import pm.StringUtil;

public class StoryBundleHelper {

    public static void onStoryClicked(String id, String name) {
    }

    public static Bundle buildStoryBundle(StoryCoverItemBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", item.getName());
        bundle.putString("author_name", item.getAuthor());
        bundle.putInt("chapter_count", item.getChapterCount());
        bundle.putString("des", item.getDes());
        bundle.putString("id", item.getId());
        // The read count is stored as a string, unlike the other counts, which are stored as ints.
        bundle.putString("uv", String.valueOf(item.getReadUV()));
        bundle.putString("cover_small", item.getSmallImageUrl());
        bundle.putString("cover_normal", item.getNormalImageUrl());
        bundle.putInt("num_like", item.getLikeNum());
        bundle.putInt("num_comment", item.getCommentNum());
        bundle.putBoolean("is_vote", item.isVote());
        PrePageTrackUtil.putPrePageInfo(bundle, item.getPrePageInfo());
        return bundle;
    }


    public static void openStoryList(String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("TITLE", true);
        bundle.putString("fromPage", fromPage);
        BookStoreFragmentManager.getInstance().startFragment(8, bundle);
        // An empty or null fromPage is logged as "unknow".
        BEvent.gaEvent("ChatStory", "openStoryList", TextUtils.isEmpty(fromPage) ? "unknow" : fromPage, null);
    }

    public static StoryCoverItemBean parseStoryCover(String uri) {
        // Keeps the text after the first '?'; with no '?', indexOf gives -1 and the whole string
        // is used.
        String s = uri.substring(uri.indexOf("?") + 1);
        String[] args = s.split("&");
        if (args != null) {
            StoryCoverItemBean item = new StoryCoverItemBean();
            for (int i = 0; i < args.length; i++) {
                int index = args[i].indexOf("=");
                // Skips pairs without '=' or with an empty name; the value is everything after the
                // first '=', so it may itself contain '='.
                if (index > 0) {
                    String name = args[i].substring(0, index);
                    String value = args[i].substring(index + 1);
                    try {
                        // Unknown names are ignored, and a repeated name overwrites the earlier
                        // value; only name, author and des are URL-decoded.
                        switch (name) {
                            case "id":
                                item.setId(value);
                                break;
                            case "name":
                                item.setName(StringUtil.urlDecode(value));
                                break;
                            case "author":
                                item.setAuthor(StringUtil.urlDecode(value));
                                break;
                            case "des":
                                item.setDes(StringUtil.urlDecode(value));
                                break;
                            case "small_image":
                                item.setSmallImageUrl(value);
                                break;
                            case "normal_image":
                                item.setNormalImageUrl(value);
                                break;
                            case "read_uv":
                                item.setReadUV(Integer.parseInt(value));
                                break;
                            case "chapter_count":
                                item.setChapterCount(Integer.parseInt(value));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return item;
        }
        return null;
    }

    public static void openStoryDetail(StoryCoverItemBean item, View smallCoverImg, String fromPage) {
        Bundle bundle = StoryBundleHelper.buildStoryBundle(item);
        // hasFlyAnimation is set only when there is no view to animate from; otherwise it is left
        // out of the bundle.
        if (smallCoverImg == null) {
            bundle.putBoolean("hasFlyAnimation", false);
        }
        bundle.putString("fromPage", fromPage);
        // PrePageInfo is added under this key only when non-empty.
        if (!TextUtils.isEmpty(item.getPrePageInfo())) {
            bundle.putString("PrePageInfo", item.getPrePageInfo());
        }

        PluginFactory.openPluginView(APP.getCurrActivity(), 1, bundle, smallCoverImg);

        // fromPage falls back to "unknow" in the event label, just as in openStoryList.
        BEvent.gaEvent("ChatStory", "dialognovel_" + (TextUtils.isEmpty(fromPage) ? "unknow" : fromPage), "clicknovel_" + item.getId(), null);
        BEvent.umEvent("page_show", EventParams.buildParams("page_name", "store_chatnovel_page", "chatnovel_id", item.getId()));
    }

    public static boolean handleNativeUrl(String url, String actionSrc) {
        // Matching is by prefix, so query parameters after the path are allowed; a null url throws
        // NullPointerException.
        if (url.startsWith("native://chatstorydetail")) {
            StoryCoverItemBean item = StoryBundleHelper.parseStoryCover(url);
            // No cover view is passed, so the detail bundle always gets hasFlyAnimation false.
            StoryBundleHelper.openStoryDetail(item, null, actionSrc);
            // True tells the caller the URL was handled here.
            return true;
        } else if (url.startsWith("native://chatstorylist")) {
            StoryBundleHelper.openStoryList(actionSrc);
            return true;
        }
        return false;
    }
}
