/*
 * Drives a keyword search in the layout engine and moves the reader between hits. startSearch asks
 * LayoutCore to search, and the engine reports through SearchCallback, which turns each start, hit
 * and end into a message on handler. Handler's callback stores hits in results, appending them
 * when searching forward and prepending them when searching backward. It also sets the end or
 * beginning flag and informs the listener. searchForward and searchBackward first walk the stored
 * hits from the current position and jump to the first one off the current page. If none is left,
 * they start a new engine search past the last hit and set continuing, so the walk repeats once
 * that search finishes.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.Random;

/**
 * 搜索控制类
 */
public class Searcher {

    // 状态
    public static final int STATE_IDLE = 0;           // 空闲
    public static final int STATE_FORWARD = 1;       // 正向搜索
    public static final int STATE_BACKWARD = 2;     // 逆向搜索
    /**
     * Decides both where handler places new hits and which walk continueSearch runs.
     */
    public int state = STATE_FORWARD;              // 当前状态

    //搜索方向
    public static final int SEARCH_FORWARD = 1;
    public static final int SEARCH_BACK = 2;

    public static final int STATE_RESTART = 3;
    public static final int FLAG_SEARCH_END = 1111111;

    /**
     * Set only after a walk runs out of stored hits and starts a new search; startSearch and
     * continueSearch clear it, so the walk repeats once per finished search.
     */
    public boolean continuing;     // 搜索结束后是否继续跳转到下一个结果

    public SearchResultData results = new SearchResultData();  // 搜索结果数据
    public String keywords;                                    // 当前搜索的关键字
    public SearchCallback callback = new SearchCallback();
    public LayoutCore layoutCore;                              // 排版核心引擎，c方法通过该引擎实现搜索
    public SearchListener listener;                            // 搜索状态监听器

    public interface SearchListener {
        /**
         * 搜索开始
         */
        void onSearchStart();

        /**
         * 搜索到条目
         */
        void onItemFound();

        /**
         * 搜索结束回调
         *
         * @param success  是否未被取消而完成搜索
         * @param hasFound 本次搜索是否搜索到条目
         */
        void onSearchEnd(boolean success, boolean hasFound);
    }

    public Searcher(LayoutCore layoutCore) {
        this.layoutCore = layoutCore;
        // Engine events can reach handler only once this callback is registered.
        layoutCore.setSearchCallback(callback);
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setResultPosition(int pos) {
        results.setPosition(pos);
    }

    public boolean isSearching() {
        return callback.isSearching();
    }

    public void startSearch(String keywords, String startPos, boolean searchForward) {
        continuing = false;
        state = searchForward ? STATE_FORWARD : STATE_BACKWARD;
        this.keywords = keywords;
        results.setKeyWords(keywords);
        // Clears the found flag before the engine starts, so the hasFound value passed to the
        // listener covers only this search.
        callback.setFound(false);
        // The mode argument passed to the engine is chosen by the search direction.
        layoutCore.searchText(keywords, startPos, searchForward ? 2 : 1);
    }

    /**
     * 清除搜索的关键字
     */
    public void clearSearch() {
        // Cancels first so that queued hits or end messages from the old search are dropped
        // instead of landing in the freshly reset results.
        callback.cancelPending();
        results.reset();
        keywords = "";
    }

    /**
     * 从当前书的位置开始搜索
     *
     * @param keyWords      关键字
     * @param searchForward true 往后搜索，false 往前搜索
     */
    public void searchFromCurrent(String keyWords, boolean searchForward) {
        startSearch(keyWords, layoutCore.getPosition(), searchForward);
    }

    /**
     * 从指定位置搜索当前关键字
     *
     * @param startPos      开始位置
     * @param searchForward true 往后搜索，false 往前搜索
     */
    public void searchFromPosition(String startPos, boolean searchForward) {
        continuing = false;
        state = searchForward ? STATE_FORWARD : STATE_BACKWARD;
        // Reuses the stored keywords; unlike startSearch it leaves the found flag and the results'
        // keywords untouched.
        layoutCore.searchText(keywords, startPos, searchForward ? 0 : 1);
    }

    public SearchResultData getResults() {
        return results;
    }

    public final void continueSearch(boolean pushFirst) {
        continuing = false;
        // Any state other than the two search states does nothing.
        switch (state) {
            case STATE_FORWARD: {
                searchForward();
                break;
            }

            case STATE_BACKWARD: {
                searchBackward();
                break;
            }
        }
    }

    /**
     * Handler(Callback) runs on the looper of the thread that builds the Searcher, so result
     * updates, adapter refreshes and listener calls all happen there, whatever thread the engine
     * reports from.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SearchCallback.SEARCH_START: {
                    if (listener != null) {
                        listener.onSearchStart();
                    }
                    break;
                }

                case SearchCallback.FOUND: {
                    switch (state) {
                        case STATE_FORWARD: {
                            results.addItem((SearchItem) msg.obj);
                            break;
                        }

                        case STATE_BACKWARD: {
                            // Backward hits go to index 0, and SearchResultData shifts position so
                            // that it still points at the same hit.
                            results.addItem(0, (SearchItem) msg.obj);
                            break;
                        }
                    }

                    if (listener != null) {
                        listener.onItemFound();
                    }
                    break;
                }

                case SearchCallback.SEARCH_RESULT: {
                    switch (state) {
                        case STATE_FORWARD: {
                            // Marking the end, or the beginning for a backward search, makes the
                            // next walk that runs out show a toast instead of searching again.
                            results.setSearchEnd(true);
                            break;
                        }

                        case STATE_BACKWARD: {
                            results.setSearchFirst(true);
                            break;
                        }
                    }

                    // When a walk ran out and started this search, the walk is repeated now that
                    // the new hits are stored, before the listener hears of the end.
                    if (continuing) {
                        continueSearch(true);
                    }

                    if (listener != null) {
                        // arg1 tells whether any hit arrived since the last startSearch.
                        listener.onSearchEnd(true, msg.arg1 == FLAG_SEARCH_END);
                    }
                    break;
                }

                case SearchCallback.SEARCH_CANCEL: {
                    // A cancelled search also resumes the walk, which may start another search
                    // while the end flag is still unset.
                    if (continuing) {
                        continueSearch(false);
                    }

                    if (listener != null) {
                        listener.onSearchEnd(false, msg.arg1 == FLAG_SEARCH_END);
                    }
                    break;
                }
            }
            return true;
        }
    });

    /**
     * 往下搜索
     */
    public boolean searchForward() {
        String lastPos = "";
        synchronized (results.getLock()) {
            // Hits with no start position or already on screen are skipped. For example, with
            // position 2, size 5, hits 2 and 3 on the current page and hit 4 off it, position
            // becomes 4 and the reader jumps there.
            for (int i = results.getPosition(); i < results.getSize(); ++i) {
                SearchItem item = results.getItem(i);
                if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
                    results.setPosition(i);     // 设置当前位置，结果项可能会变化
                    layoutCore.onGotoPosition(item.mSearchPositionS);
                    return true;
                }
                if (item != null) {
                    // Remembers the end of the last hit seen, so a new forward search starts after
                    // it.
                    lastPos = item.mSearchPositionE;
                }
            }
        }

        if (!results.isSearchEnd()) {    // 继续搜索
            startSearch(keywords, lastPos, true);
            continuing = true;
        } else {
            APP.showToast(R.string.search_already_last);
        }

        return false;
    }

    public void exitSearch() {
        layoutCore.exitSearch();
    }

    /**
     * 往前搜索
     */
    public boolean searchBackward() {
        String lastPos = "";

        synchronized (results.getLock()) {
            // Clamps the start to the last stored index; with no results this is -1 and the loop
            // is skipped.
            for (int i = Math.min(results.getPosition(), results.getSize() - 1); i >= 0; --i) {
                SearchItem item = results.getItem(i);
                if (item != null && !TextUtils.isEmpty(item.mSearchPositionS) && !layoutCore.isPositionInCurPage(item.mSearchPositionS)) {
                    results.setPosition(i);     // 设置当前位置，结果项可能会变化
                    layoutCore.onGotoPosition(item.mSearchPositionS);
                    return true;
                }
                if (item != null) {
                    // Keeps the start of the earliest hit visited, so a new backward search begins
                    // before it.
                    lastPos = item.mSearchPositionS;
                }
            }
        }

        if (!results.isSearchFirst()) {    // 继续搜索
            startSearch(keywords, lastPos, false);
            continuing = true;
        } else {
            APP.showToast(R.string.search_already_first);
        }

        return false;
    }

    public int getState() {
        return state;
    }

    /**
     * Receives the engine's search events and forwards them to handler as messages with the codes
     * below. Its methods are synchronized so that the searching, found and count fields are read
     * consistently between the thread the engine calls from and the thread that uses Searcher.
     */
    public class SearchCallback implements JNISearchCallback {
        final static int FOUND = 503;
        final static int SEARCH_RESULT = 502;
        final static int SEARCH_CANCEL = 504;
        final static int SEARCH_START = 501;

        public Random random;
        public int limit = 0;   // 单次搜索限制的最大搜索数量
        public int count = 0;   // 搜索个数
        public boolean found;   // 搜索结束前是否有搜索到条目

        public boolean searching;  // 是否正在搜索

        public synchronized void cancelPending() {
            // Clearing searching and dropping queued messages stops late engine reports from
            // reaching the results.
            searching = false;
            handler.removeMessages(FOUND);
            handler.removeMessages(SEARCH_RESULT);
            handler.removeMessages(SEARCH_CANCEL);
        }

        @Override
        public synchronized void onFind(String startPosition, String endPosition, String summary) {
            count++;

            SearchItem item = new SearchItem();
            item.mSearchPositionS = startPosition;
            item.mSearchPositionE = endPosition;
            item.mSearchSummary = summary;

            Message msg = new Message();
            msg.what = FOUND;
            msg.obj = item;

            found = true;

            // Once searching is false, the hit is not posted and any FOUND still queued is
            // removed.
            if (searching) {
                handler.sendMessage(msg);
            } else {                     // 搜索过程中取消搜索，按空取消搜索处理，清除该条目
                handler.removeMessages(FOUND);
            }

            // Each search stops itself after limit hits by asking the engine to exit.
            if (count >= limit) {
                exitSearch();
            }
        }

        @Override
        public synchronized void onSearchEnd(boolean isCancel) {
            searching = false;
            Message message = handler.obtainMessage();
            // found stays true from any earlier hit, because only startSearch clears it and
            // onSearchStart does not.
            message.arg1 = found ? FLAG_SEARCH_END : 0;

            if (!isCancel) {
                message.what = SearchCallback.SEARCH_RESULT;
            } else {
                message.what = SearchCallback.SEARCH_CANCEL;
            }
            handler.sendMessage(message);
        }

        @Override
        public synchronized void onSearchStart() {
            // The counter restarts with each engine search, so the cap applies per search rather
            // than in total.
            count = 0;
            searching = true;

            if (random == null) {
                random = new Random();
            }

            // nextInt(49) returns 0 to 48, so each search is capped at 50 to 98 hits; a draw of 23
            // gives 73.
            limit = 50 + Math.abs(random.nextInt(49));

            handler.sendEmptyMessage(SearchCallback.SEARCH_START);
        }

        public synchronized void setFound(boolean found) {
            this.found = found;
        }

        public synchronized boolean isSearching() {
            return searching;
        }
    }

    public String getKeywords() {
        return keywords;
    }
}
