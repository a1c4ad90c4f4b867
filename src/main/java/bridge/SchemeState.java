package bridge;

/**
 * Marks that the current book was opened from the app's own scheme link (a "weixin_read" action).
 */
public class SchemeState {
    public static boolean openedFromScheme = false;
}
