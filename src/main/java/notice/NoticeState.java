package notice;

/**
 * Set while the new-user gift popup is on screen.
 */
public class NoticeState {
    public static boolean isDialogShowing;
}
