/*
 * Runnable posted with a page name that stamps resume times into LaunchTracker. When PageState has
 * a pending resume, it picks a code for LaunchTracker.onSessionEnd from PageState's flags. It then
 * consumes awaitingResume and clears restored, so one pass yields at most one code.
 */
package talnelio;

public class PageResumeTask implements Runnable {
    public final String pageName;

    public PageResumeTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void run() {
        if (LaunchTracker.firstResumeTs == 0) {
            LaunchTracker.firstResumeTs = System.currentTimeMillis();
            LaunchTracker.shouldRecover = pageName;
        }

        LaunchTracker.resumedShown = System.currentTimeMillis();
        LaunchTracker.resetError = pageName;

        if (PageState.awaitingResume) {
            PageState.awaitingResume = PageState.setAwaitingResume(false);
            // A code is sent only when the resumed and started names match; a page that is both
            // restored and resuming sends none.
            if (PageState.currentPage.equals(PageState.resumedPage)) {
                if (PageState.restored && !PageState.resuming) {
                    LaunchTracker.onSessionEnd(4);
                } else if (!PageState.restored) {
                    LaunchTracker.onSessionEnd(3);
                }
            }
            PageState.setRestored(false);
        }
    }
}
