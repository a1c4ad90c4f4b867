package helper;

/**
 * Which of the home page's book pages (shelf, store, ranking) is showing. Reset when the app
 * exits from the home page.
 */
public class BookFlags {
    public static volatile boolean shelfVisible;
    public static volatile boolean storeVisible;
    public static volatile boolean rankVisible;

    public static void setShelfVisible(boolean visible) {
        shelfVisible = visible;
    }

    public static void setStoreVisible(boolean visible) {
        storeVisible = visible;
    }

    public static void setRankVisible(boolean visible) {
        rankVisible = visible;
    }
}
