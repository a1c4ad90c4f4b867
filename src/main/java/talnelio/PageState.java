/*
 * Process-wide static flags and page names that ActivityTracker writes and PageResumeTask reads
 * and resets. Each setter stores its value and returns it, so a call can sit inside an assignment.
 */
package talnelio;

public class PageState {

    public static boolean awaitingResume = true;
    public static boolean restored;
    public static String resumedPage;
    public static boolean resuming;
    public static String currentPage = "";

    public static boolean setAwaitingResume(boolean awaitingResume) {
        return PageState.awaitingResume = awaitingResume;
    }

    public static boolean setResuming(boolean resuming) {
        return PageState.resuming = resuming;
    }

    public static boolean setRestored(boolean restored) {
        return PageState.restored = restored;
    }
}
