/*
 * Names the search pages and the statistics event keys, and builds string maps of key-value pairs
 * for reporting them.
 */
package search;

import java.util.HashMap;

public class SearchStat {

    public static class Page {
        public static final String SEARCH_RESULT = "search_result_page";
        public static final String SEARCH_HOME = "search_home_page";
    }

    public static class Event {
        /* 页面 */
        public static final String PAGE_SEARCH_RESULT = "search_result_page"; // 页面
        /* key */
        public static final String KEY_PAGE_SHOW = "page_show"; // 页面显示
        public static final String KEY_SEARCH_OPERATION = "search_operation"; // 页面操作
        public static final String KEY_KEYWORD = "keyword"; // 标识词
        public static final String KEY_PAGE_NAME = "page_name"; // 页面标识
    }

    /**
     * 构造HashMap
     */
    public static HashMap<String, String> buildMap(String... objects) {
        HashMap<String, String> values = new HashMap<String, String>();
        // Arguments are read as key, value pairs: buildMap("page_name", "x") gives {page_name=x};
        // a repeated key keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException at the final unpaired key.
        for (int i = 0; i < objects.length; i += 2) {
            values.put(objects[i], objects[i + 1]);
        }
        return values;
    }
}
