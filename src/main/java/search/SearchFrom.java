/*
 * Holds the search-origin tags stored under the "from" key and maps a tag to a display label or to
 * trace strings for entry and result events. Each mapping method returns an empty string for tags
 * it does not handle. appendTrack adds a track parameter to a keyword string.
 */
package search;

import android.text.TextUtils;

public class SearchFrom {

    public static final String KEY_FROM = "from";
    public static final String FROM_DEFAULT = "default"; // 默认搜索词
    public static final String FROM_HOT_WORD = "hotWord"; // 推荐热词
    public static final String FROM_RECOMMEND = "recommend";
    public static final String FROM_USER_INPUT = "userInput"; // 主动输入
    public static final String FROM_SUGGEST = "suggest"; // 搜索sug
    public static final String FROM_HISTORY = "history"; // 历史搜索词

    /**
     * Appends the track parameter to the keyword when a track is given.
     */
    public static String appendTrack(String keyword, String track) {
        // A null or empty track returns the keyword unchanged; otherwise keyword "abc" with track
        // "t1" gives "abc&track=t1".
        return TextUtils.isEmpty(track) ? keyword : keyword + "&track" + "=" + track;
    }

    /**
     * key must not be null, since a switch on a null String throws NullPointerException;
     * FROM_RECOMMEND and unknown keys return "".
     */
    public static String getFromName(String key) {
        String from = "";
        switch (key) {
            case FROM_DEFAULT:
                from = "默认搜索词";
                break;
            case FROM_HOT_WORD:
                from = "推荐热词";
                break;
            case FROM_USER_INPUT:
                from = "主动输入";
                break;
            case FROM_SUGGEST:
                from = "搜索sug";
                break;
            case FROM_HISTORY:
                from = "历史搜索词";
                break;

        }
        return from;
    }

    /**
     * Only hot-word and user-input origins have an entry trace; any other value, null included,
     * gives "".
     */
    public static String getEntryTrace(String from) {
        String pt = "";
        if (FROM_HOT_WORD.equals(from)) {
            pt = "pp:search_pt:hot_pi:0";
        } else if (FROM_USER_INPUT.equals(from)) {
            pt = "pp:search_pt:input_pi:0";
        }
        return pt;
    }

    /**
     * Hot-word and user-input origins share the result prefix, and recommend has its own; index is
     * appended as given, so "3" gives "pp:search_pt:result_pi:3".
     */
    public static String getResultTrace(String from, String index) {
        String pt = "";
        if (FROM_HOT_WORD.equals(from)) {
            pt = "pp:search_pt:result_pi:" + index;
        } else if (FROM_USER_INPUT.equals(from)) {
            pt = "pp:search_pt:result_pi:" + index;
        } else if (FROM_RECOMMEND.equals(from)) {
            pt = "pp:search_pt:recommend_pi:" + index;
        }
        return pt;
    }

}
