/*
 * Carries a URL, a JSON object of extras and a flag, which the constructor copies from a Holder by
 * reading each one through a static getter that takes the holder as its argument.
 */
package config;

import org.json.JSONObject;

public class UrlConfig {
    public String url;
    public JSONObject extras;
    public boolean flag;

    public UrlConfig(Holder holder) {
        this.url = Holder.getUrl( holder );
        Holder.getBook( holder );
        Holder.getCount( holder );
        this.extras = Holder.getExtras( holder );
        Holder.getStory( holder );
        this.flag = Holder.isFlag( holder );
    }

    public final static class Holder {
        public String url;
        public JSONObject extras;
        public boolean flag;

        public static String getUrl(Holder builder) {
            return builder.url;
        }

        /**
         * Returns null for any holder; getCount likewise returns 0 and getStory returns null.
         */
        public static JSONObject getBook(Holder builder) {
            return null;
        }

        public static int getCount(Holder builder) {
            return 0;
        }

        public static JSONObject getExtras(Holder builder) {
            return builder.extras;
        }

        public static JSONObject getStory(Holder builder) {
            return null;
        }

        public static boolean isFlag(Holder builder) {
            return builder.flag;
        }
    }
}
