/*
 * Receives HTTP events for a subject load and turns them into runnables posted to the loader's
 * view. Event 0 posts an error and event 5 posts parsing, in both cases only when a tag is present
 * and the view is active; all other events are ignored. isReset carries loadItems' clean flag
 * through to parsing.
 */
package bk;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

/**
 * 专题数据请求回调监听
 */
public class SubjectLoader$Listener implements OnHttpsEventCacheListener {

    public final SubjectLoader loader;

    public final boolean isReset;

    public SubjectLoader$Listener(SubjectLoader loader, boolean isReset){
        this.loader = loader;
        this.isReset = isReset;
    }

    @Override
    public void onHttpEvent(boolean isCache, int event, Object tag) {
        switch (event) {
            // 请求出错
            case 0:
                if (tag != null) {
                    if (loader.isViewActive()) {
                        loader.view.post(new SubjectLoader$ErrorRunnable(this));

                    }
                }
                break;
            // 请求成功
            case 5:
                if (tag != null && loader.isViewActive()) {
                    loader.view.post(new SubjectLoader$ParseRunnable(this, (String) tag, isCache));
                }
                break;
        }
    }
}
