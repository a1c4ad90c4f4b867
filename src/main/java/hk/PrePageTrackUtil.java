/*
 * Builds page-tracking data: it appends a track parameter to URLs and stores a track code in a
 * Bundle under PRE_PAGE_INFO. The constants are prefix strings for track codes.
 */
package hk;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

/**
 * 上一页面跟踪工具类
 */
@Deprecated
public class PrePageTrackUtil {

    public static final String MANY_BOOKS_DISCOUNT_TRACK = "pp:channel_pt:manybooksdiacount_pi:";
    public static final String IMAGE_TEXT_LIST_TRACK = "pp:channel_pt:imagetextlist_pi:";
    public static final String MANY_BOOKS_TRACK = "pp:channel_pt:manybooks_pi:";
    public static final String BOOK_LIST_TRACK = "pp:booklist_pt:pt_pi:";
    public static final String CATEGORY_LIST_TRACK = "pp:categorylist_pt:pt_pi:";
    public static final String CATEGORY_TRACK = "pp:category_pt:pt_pi:";
    public static final String BANNER_TRACK = "pp:channel_pt:banner_pi:";
    public static final String PICTURE_TRACK = "pp:channel_pt:picture_pi:";
    public static final String IMAGE_TEXT_TRACK = "pp:channel_pt:imagetext_pi:";
    public static final String ONE_BOOK_TEXT_TRACK = "pp:channel_pt:onebooktext_pi:";
    public static final String ONE_BOOK_TRACK = "pp:channel_pt:onebook_pi:";
    public static final String SUBJECT_TRACK = "pp:channel_pt:subject_pi:";
    public static final String CHAT_STORY_TRACK = "pp:chatstory_pt:pt_pi:";

    /**
     * 获取上一页面跟踪曝光ID  PrePageInfo
     */
    @Deprecated
    public static final String PRE_PAGE_INFO = "PrePageInfo";

    /**
     * 获得页面跟踪url
     */
    @Deprecated
    public static String appendTrack(String url, String info) {
        // Adds track with "?" when the URL has no query yet, otherwise with "&". Example: "a" with
        // "x" gives "a?track=x", and "a?b=1" gives "a?b=1&track=x". An empty url or info returns
        // url unchanged, with no log.
        if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&track=" + info;
            } else {
                url = url + "?track=" + info;
            }
            LOG.I("PageTrackerUrl", url);
        }
        return url;
    }

    /**
     * 启动页面检测上一个页面的上报ID  动作
     */
    @Deprecated
    public static void putPrePageInfo(Bundle bundle, String trackCode) {
        // A null bundle or an empty code leaves the bundle untouched.
        if (bundle != null && !TextUtils.isEmpty(trackCode)) {
            bundle.putString(PRE_PAGE_INFO, trackCode);
        }
    }

}
