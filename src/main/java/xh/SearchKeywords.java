package xh;

import java.util.List;

/**
 * The words of the search home page: keys, the hot words shown outside, and campaigns.
 */
public class SearchKeywords {
    public String[] keys;
    public List<HotWord> outside;
    public Activity[] activities;

    public static class HotWord {
        public String name;
        public int type;
        public int hot;

        public HotWord(String name, int type, int hot) {
            this.name = name;
            this.type = type;
            this.hot = hot;
        }
    }

    public static class Activity {
        public String name;
        public String description;
        public String imgUrl;
        public String url;
        public String fullUrl;
        public int orderId;
    }
}
