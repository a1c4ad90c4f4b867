/*
 * Loads a book's chapter list, first from the cached list file and then, if needed, from the
 * network. run() parses the cached file and reports it with code 3. When loadOnline is set or the
 * cache gave no list, it calls onFailure, which reports code 1 and downloads into a ".o" temp
 * file. handleDownloaded either replaces the list or merges it with the cached chapters, renames
 * the temp file over the cached one and reports code 4. Download or parse failures report code 2
 * unless the request is a background one. setListener must be called before start(), because the
 * listener is used without a null check.
 */
package ph;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.List;

import chapter.ChapterItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.快速下载列表文件(加载缓存文件)
 * 2.等待下载列表热更新
 * 3.文件写缓存
 */
public class CartoonPaintListThread extends Thread {
    public String listPath;
    public String tempPath;
    public LoadListener listener;
    public Request request;
    public CartoonInfo chapterList;
    public vm.HttpChannel downloader;

    public CartoonPaintListThread(Request request) {
        super("---CartoonPaintListThread---");
        listPath = PATH.getCpsFile(request.bookId);
        // The download lands beside the list file and only replaces it by rename after it parses,
        // so a failed download leaves the cached list untouched.
        tempPath = listPath + ".o";
        this.request = request;
    }

    public void setListener(LoadListener listListener) {
        listener = listListener;
    }

    @Override
    public void run() {
        try {
            chapterList = CartoonBookHelper.parseCartoonInfo(CartoonBookHelper.readFileAsString(listPath));
            // An empty chapter list counts as unusable, just like a parse failure.
            if (chapterList == null || chapterList.getChapterCount() == 0) {
                throw new NullPointerException("--List is NUll--");
            }
            listener.onLoadEvent(3, chapterList,  "");
        } catch (Exception e) {
            chapterList = null;
            // The unreadable cache file is deleted so it is not parsed again on the next load.
            FILE.deleteFileSafe(new File(listPath));
        } finally {
            // loadOnline refreshes from the network even when the cache loaded. Otherwise the
            // network is only tried when the cache produced no list.
            if (request.loadOnline) {
                onFailure();
                return;
            } else if (chapterList == null) {
                onFailure();
            }
        }
    }

    /**
     * Despite its name, this starts the online fetch. It reports code 1 with the current list,
     * which may be null, cancels any earlier download and clears the old temp file before
     * requesting the URL built from the cached list.
     */
    public final void onFailure() {
        listener.onLoadEvent(1, chapterList,  "");
        FILE.deleteFileSafe(new File(tempPath));
        if (downloader != null) {
            downloader.cancel();
        }
        FILE.delete(tempPath);

        downloader = new vm.HttpChannel();
        downloader.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(vm.HttpChannel httpClient, int eventType, Object data) {
                switch (eventType) {
                    case 7:
                        // If event 7 arrives but the temp file is missing, control falls through
                        // into case 0 and is reported as a failure.
                        if (FILE.isExist(tempPath)) {
                            handleDownloaded(tempPath);
                            return;
                        }
                    case 0:
                        // Background requests stay silent on failure.
                        if (!request.background) {
                            listener.onLoadEvent(2, chapterList,  "");
                        }
                        break;
                }
            }

        });
        downloader.getToFileKeepPartial(buildUrl(chapterList), tempPath);
    }

    public final void handleDownloaded(String onlinePath) {
        CartoonInfo oldBookInfo = chapterList;
        // With no cached list, version 0 is compared against the downloaded bookState.
        int oldVersion = oldBookInfo == null ? 0 : oldBookInfo.bookState;
        try {
            String jsonStr = CartoonBookHelper.readFileAsString(onlinePath);
            CartoonInfo newBookInfo = CartoonBookHelper.parseCartoonInfo(jsonStr);
            if (newBookInfo == null) {
                throw new NullPointerException("--List is Null--");
            }
            // When bookState differs, the downloaded file replaces the cached list as is.
            if (oldVersion != newBookInfo.bookState) {//版本不一样
                FILE.rename(onlinePath, listPath);
                listener.onLoadEvent(4, newBookInfo, "");
            } else {
                List<ChapterItem> readedlist = chapterList == null ? null : chapterList.getChapters();
                if (readedlist != null && !readedlist.isEmpty()) {
                    // When the version matches, the cached chapters are inserted at index 0 ahead
                    // of the downloaded ones. The merged info is then re-serialized into the temp
                    // file before the rename.
                    newBookInfo.addChapters(0, readedlist);
                }
                jsonStr = buildChapterJson(newBookInfo);
                FILE.writeFile(jsonStr.getBytes("UTF-8"), onlinePath);
                FILE.rename(onlinePath, listPath);
                listener.onLoadEvent(4, newBookInfo, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the temp file is removed, so the previously cached list remains usable.
            FILE.deleteFileSafe(new File(tempPath));
            if (!request.background) {
                listener.onLoadEvent(2, chapterList, "");
            }
        }

    }

    public final String buildUrl(CartoonInfo parserPaints) {

        String baseUrl = URL.comicChapter;

        List<ChapterItem> oldList = parserPaints == null ? null : parserPaints.getChapters();
        int version = parserPaints == null ? 0 : parserPaints.bookState;
        // sid is one past the last cached chapter id, or 1 with no cache. For example, if the last
        // id is 42 and bookState is 3, the query ends "&sid=43&vs=3".
        int sid = 1;
        if (oldList != null && oldList.size() > 0) {
            ChapterItem cp = oldList.get(oldList.size() - 1);
            sid = cp.id + 1;
        }
        String httpUrl = baseUrl + "&bid=" + request.bookId + "&sid=" + sid + "&vs=" + version;

        return URL.buildUrl(httpUrl);
    }

    /**
     * The output replaces the cached list file, so it is read back later by parseCartoonInfo.
     * Chapters marked selected are also listed by id in the freecp array.
     */
    public final String buildChapterJson(CartoonInfo property) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject attr = new JSONObject();
        JSONArray freecp = new JSONArray();
        JSONArray chapters = new JSONArray();
        attr.put("bookId", property.bookId);
        attr.put("totalcp", property.chapterCount);
        attr.put("author", property.author);
        attr.put("cs", property.cs);
        attr.put("version", property.bookState);
        attr.put("bookName", property.bookName);
        attr.put("displayName", property.displayName);
        attr.put("overStatus", property.overStatus);

        int size = property.getChapters().size();
        for (int i = 0; i < size; i++) {
            ChapterItem newChapter = property.getChapters().get(i);
            JSONObject chapter = new JSONObject();
            chapter.put("id", newChapter.id);
            chapter.put("chapterName", newChapter.chapterName);
            chapter.put("size", newChapter.size);
            if (newChapter.selected) {
                freecp.put(newChapter.id);
            }
            chapters.put(chapter);
        }
        root.put("attr", attr);
        root.put("freecp", freecp);
        root.put("chapters", chapters);
        return root.toString();
    }

    /**
     * loadOnline forces a network refresh, and background suppresses code-2 failure callbacks.
     */
    public static class Request {
        public boolean loadOnline;
        public boolean background;
        public String bookId;

        public Request(boolean isLoadOnline, boolean isBackgroundLoad, String mBookId) {
            this.background = isBackgroundLoad;
            this.loadOnline = isLoadOnline;
            this.bookId = mBookId;
        }
    }
}
