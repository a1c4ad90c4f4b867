/*
 * Downloads one chapter's epub through a LoadTask and reports its progress to DownloadManager.
 * When the task already has a download URL, startLoad fetches the epub directly. Otherwise
 * startLoad registers a HeadTask with HeadManager, and on success the parsed head supplies the
 * epub URL for downloadIfNeeded. Each LoadTask state hook forwards to an on* method here, which
 * notifies DownloadManager.
 */
package qh;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import ph.CartoonBookHelper;
import pm.StringUtil;

public class PageLoader {
    public String cartoonId;
    public HeadTask headTask;
    public String headUrl;
    /**
     * Receives the results of this loader's head task. A head that will not parse counts as an
     * error, the same as a failed download. A cancellation is handed to DownloadManager for this
     * chapter.
     */
    public PageListener listener =  new PageListener() {
        @Override
        public void onResult(int status, ph.CartoonHeader.Info header) {
            switch (status) {
                case PageListener.STATUS_SUCCESS:
                    ph.ChapterPageInfo info = HeadManager.getInstance().getHeader(header.headPath);
                    if (info == null) {
                        PageLoader.this.task.markError();
                    } else {
                        downloadFor(PageLoader.this, header.epubPath, info.epubUrl);
                    }
                    break;
                case PageListener.STATUS_FAILED:
                    PageLoader.this.task.markError();
                    break;
                case PageListener.STATUS_CANCELLED:
                    DownloadManager.getInstance().onHeadCancelled(PageLoader.this.cartoonId, header.paintId);
                    break;
            }
        }
    };
    public int paintId;
    public String feeUrl;
    public LoadTask task;

    /**
     * pageId is stored as paintId. The task starts with an empty string where the other
     * constructor passes the built URL; the URL comes later from the parsed head through
     * downloadFor.
     */
    public PageLoader(String cartoonId, int pageId, String feeUrl, String headUrl) {
        this.cartoonId = cartoonId;
        this.paintId = pageId;
        this.feeUrl = feeUrl;
        this.headUrl = headUrl;
        this.task = new LoadTask();
        this.task.initTask("", PATH.getEpubPath(cartoonId, String.valueOf(pageId)), 0, true);
    }

    public PageLoader(String cartoonId, int pageId, String downUrl) {
        this.cartoonId = cartoonId;
        this.paintId = pageId;
        this.feeUrl = "";
        this.task = new LoadTask();
        this.task.initTask(URL.buildUrl(downUrl), PATH.getEpubPath(cartoonId, String.valueOf(pageId)), 0, true);
    }

    /**
     * Checks in order. A blank URL marks an error, which is reported as failed. An existing file
     * at paper marks the task finished without a request. Only otherwise does the task resume with
     * downUrl.
     */
    public final synchronized void downloadIfNeeded(String paper, String downUrl) {
        if (StringUtil.isNullWord(downUrl)) {
            task.markError();
        } else if (FILE.isExist(paper)) {
            task.markFinished();
        } else {
            task.setUrl(downUrl);
            task.resume();
        }
    }

    public void pause() {
        if (this.task != null) {
            this.task.markWaiting();
        }
    }

    public final void onPrepare() {
        DownloadManager.getInstance().notifyTaskProgress(this);
    }

    public void startLoad() {
        if (!StringUtil.isNullWord(task.info.downloadUrl)) {
            downloadIfNeeded(PATH.getEpubPath(cartoonId, String.valueOf(paintId)), task.info.downloadUrl);
            return;
        }

        // Downloading while its head is fetched, so that startWaiting (which starts waiting tasks) doesn't start it again.
        this.task.setStatus(1);
        String headPath = PATH.getZyhPath(this.cartoonId, String.valueOf(this.paintId));
        String paper = PATH.getEpubPath(cartoonId, String.valueOf(paintId));
        ph.CartoonHeader.Info header = new ph.CartoonHeader.Info(this.cartoonId, this.paintId, 0, paper, 11, headPath);
        this.headTask = new HeadTask(this.feeUrl, header);
        this.headTask.setUrl(this.headUrl);
        // Order matters: addTask installs HeadManager's listener, and the next line replaces it
        // with this loader's, so results reach the listener above rather than handleEvent. If a
        // task for the same head path was already registered, addTask keeps that one and startTask
        // starts it instead of this headTask.
        HeadManager.getInstance().addTask(this.headTask);
        this.headTask.setListener(this.listener);
        HeadManager.getInstance().startTask(this.headTask.getHeadPath());
    }

    public final void onNoUrl() {
        DownloadManager.getInstance().notifyTaskFailed(this);
    }

    /**
     * Reports the task finished, then starts a PaintFileLoader if the chapter file is missing.
     * Integer.parseInt throws NumberFormatException unless cartoonId is numeric.
     */
    public final void onCached() {
        DownloadManager.getInstance().notifyTaskFinished(this);
        String paper = PATH.getChapterPath(Integer.parseInt(this.cartoonId), this.paintId);
        if (!FILE.isExist(paper)) {
            new ph.PaintFileLoader(this.cartoonId, this.paintId, new ph.PaintFileLoader.Callback()).start();
        }
    }

    public final void onStart() {
        DownloadManager.getInstance().notifyTaskStarted(this);
    }

    /**
     * Cancelling the head task reports STATUS_CANCELLED to the listener above, which tells
     * DownloadManager. Cancelling the epub task then sends a start notification through
     * LoadTask.cancel.
     */
    public void cancelLoad() {
        if (this.headTask != null) {
            this.headTask.cancel();
        }

        if (this.task != null) {
            this.task.cancel();
        }
    }

    public zh.DownloadInfo getInfo() {
        return this.task == null ? null : this.task.info;
    }

    /**
     * The task's state for BookTasks and the chapter lists: status and downloaded share (0 to 1) of
     * the chapter epub.
     */
    public gh.DownloadState getStatus() {
        gh.DownloadState state = new gh.DownloadState(this.paintId);
        zh.DownloadInfo info = getInfo();
        if (info != null) {
            state.status = info.status;
            state.progress = (float) info.getProgress();
        }
        return state;
    }

    public void stopLoad() {
        if (this.task != null) {
            this.task.markPaused();
        }
    }

    /**
     * Hooks every state change of the epub download. Errors report failure, a finish reports the
     * chapter cached and progress reports progress. Pause, wait, stop, cancel and resume all
     * report through onStart.
     */
    public class LoadTask extends zh.DownloadTask {
        private static final long serialVersionUID = -2671809097555539235L;

        @Override
        public void markError() {
            super.markError();
            PageLoader.noUrl(PageLoader.this);
        }

        @Override
        public void markFinished() {
            super.markFinished();
            PageLoader.cached(PageLoader.this);
        }

        @Override
        public void markPaused() {
            super.markPaused();
            PageLoader.start(PageLoader.this);
        }

        @Override
        public void markWaiting() {
            super.markWaiting();
            PageLoader.start(PageLoader.this);
        }

        /**
         * After the base notification, looks up the head, parsing it from the file if needed, and
         * updates the book record with its name. Nothing is updated when no head is available.
         */
        @Override
        public void notifyChange() {
            super.notifyChange();
            String loc = PATH.getZyhPath(cartoonId, String.valueOf(paintId));
            ph.ChapterPageInfo info = HeadManager.getInstance().getHeader(loc);
            if (info != null) {
                CartoonBookHelper.updateOrCreateBook(cartoonId, paintId, 1, info.bookName);
            }
        }

        @Override
        public void onProgressUpdated() {
            super.onProgressUpdated();
            PageLoader.prepare(PageLoader.this);
        }

        @Override
        public void stop() {
            super.stop();
            PageLoader.start(PageLoader.this);
        }

        @Override
        public void cancel() {
            super.cancel();
            PageLoader.start(PageLoader.this);
        }

        @Override
        public void resume() {
            super.resume();
            PageLoader.start(PageLoader.this);
        }
    }

    public static void cached(PageLoader loader) {
        loader.onCached();
    }

    public static void downloadFor(PageLoader loader, String epubPath, String downUrl) {
        loader.downloadIfNeeded(epubPath, downUrl);
    }

    public static void prepare(PageLoader loader) {
        loader.onPrepare();
    }

    public static void noUrl(PageLoader loader) {
        loader.onNoUrl();
    }

    public static void start(PageLoader loader) {
        loader.onStart();
    }
}
