/*
 * Downloads one chapter file and merges it into the book file, reporting through EventTracker and
 * a HeaderListener. The constructor sets up the chapter download to a temporary name and deletes
 * any stale chapter file. markFinished merges at once if the book file exists; otherwise
 * downloadHeader fetches the book file with HttpTask first and merges when event 7 arrives.
 * resume, markError and markFinished call the listener without a null check, so setListener must
 * run before the task starts.
 */
package bi;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;

import vm.HttpChannel;
import zh.DownloadTask;
import http.HttpTask;
import mp.ReadPageController;
import statistic.EventTracker;

/**
 * 将章节文件合并进书籍文件的任务；书籍文件不存在时先下载书籍头部再合并。
 */
public class HeaderDownloadTask extends DownloadTask {

    private static final long serialVersionUID = 2906373511336458426L;

    public int bookId;

    public int chapId;

    public String bookPathName;

    public HttpTask httpTask;

    public HeaderListener listener;

    public HeaderDownloadTask(String url, String bookPathName, String chapPathName, int bookId, int chapId) {
        // Sets the URL, target path, size 0 and a temporary file name.
        super.initTask(url, chapPathName, 0, true);
        this.bookId = bookId;
        this.chapId = chapId;
        this.bookPathName = bookPathName;

        FILE.delete(chapPathName);//删除之前的垃圾数据
    }

    @Override
    public void markError() {
        // Only notifies the listener, with no call to super.markError.
        listener.onFail();
    }

    public final void downloadHeader() {


        String url = URL.buildUrl(URL.redownload + bookId);
        // These parameters are sent only with the failure events in the HTTP callback.
        final HashMap<String,String> params = new HashMap<>();
        params.put("u",url);
        params.put("f",""+bookPathName);
        params.put("b",""+bookId);

        httpTask = new HttpTask();
        //以章节ID标记本次下载
        httpTask.setTag(String.valueOf(chapId));

        httpTask.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel netTask, int event, Object msg) {
                // Event 0 goes to the error branch and event 7 triggers the merge. Any other event
                // is ignored.
                if (event != 0) {
                    if (event == 7) {
                        // An empty book file is only reported here; the merge is still attempted.
                        if (FILE.getSize(bookPathName) <= 0L){

                            params.put("msg","file size error");
                            EventTracker.trackInfo("network","download_header_fail",params,"HeaderError");

                        }
                        //直接追加方式
                        ZLError error = new ZLError();
                        boolean isSuccess = core.appendChapFile(bookPathName, HeaderDownloadTask.this.path.path,bookId,error);
                        HashMap<String,String> eventParam = new HashMap<>();
                        // The chapter index is parsed from the chapter file name and reported
                        // 1-based, so index 4 is sent as c=5.
                        int chapIndex = PATH.parseChapterIdFromName(HeaderDownloadTask.this.path.path);
                        eventParam.put("b",""+bookId);
                        eventParam.put("c",""+(chapIndex+1));
                        eventParam.put("m","block_headerDownload");
                        if (!isSuccess){
                            eventParam.put("co",""+error.code);
                            // If the merge reports failure but the book already holds the chapter,
                            // it is logged as a success with the error code. Only a chapter that
                            // is really missing is reported.
                            if (core.hasChap(bookPathName, chapIndex)) {
                                EventTracker.trackInfoWithSearch("Read","merge_chapter_file_success",eventParam,""+error.code);
                            } else {
                                EventTracker.trackInfo("Read","merge_chapter_file_failure",eventParam,""+error.code);
                                // 上报章节缺失事件
                                ReadPageController.stateAccessor.reportMissingChapter(""+bookId,""+chapIndex,HeaderDownloadTask.this.path.path);
                            }
                        }else {
                            EventTracker.trackEvent("Read","merge_chapter_file_success",eventParam);
                        }

                        // onComplete runs whether or not the merge succeeded.
                        listener.onComplete();
                    }
                } else {
                    HeaderDownloadTask.this.markError();

                    params.put("msg","net error");
                    EventTracker.trackInfo("network","download_header_fail",params,"HeaderError");
                }

            }
        });
        // The header is written straight to the book path, which the merge in the callback then
        // appends to.
        httpTask.getToFileKeepPartial(url, bookPathName);
    }


    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void markFinished() {
        //书籍文件已存在，直接追加章节；否则先下载书籍头部
        if (FILE.isExist(bookPathName)) {
            ZLError error = new ZLError();
            // Same merge and reporting as in the HTTP callback, tagged "block_onFinish" so the two
            // paths can be told apart in the events.
            boolean isSuccess = core.appendChapFile(bookPathName, path.path,bookId,error);
            HashMap<String,String> eventParam = new HashMap<>();
            int chapIndex = PATH.parseChapterIdFromName(path.path);
            eventParam.put("b",""+bookId);
            eventParam.put("c",""+(chapIndex+1));
            eventParam.put("m","block_onFinish");
            if (!isSuccess){
                eventParam.put("co",""+error.code);
                if (core.hasChap(bookPathName, chapIndex)) {
                    EventTracker.trackInfoWithSearch("Read","merge_chapter_file_success",eventParam,""+error.code);
                } else {
                    EventTracker.trackInfo("Read","merge_chapter_file_failure",eventParam,""+error.code);
                    // 上报章节缺失事件
                    ReadPageController.stateAccessor.reportMissingChapter(""+(bookId),""+chapIndex,path.path);
                }
            }else {
                EventTracker.trackEvent("Read","merge_chapter_file_success",eventParam);
            }


            listener.onComplete();
        } else {
            // No book file yet, so completion is reported later from the header callback instead
            // of here.
            downloadHeader();
        }

    }

    @Override
    public void resume() {
        // The listener hears onStart before the base class resumes the transfer.
        listener.onStart();
        super.resume();
    }
}
