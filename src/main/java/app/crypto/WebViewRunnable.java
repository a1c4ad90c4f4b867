/*
 * A Runnable that, each time it runs, passes the captured zzcdf to path() on the object returned
 * by zzt.zzy().
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcdf;

public final class WebViewRunnable implements Runnable {
    public final zzcdf webView;

    public WebViewRunnable(zzcdf webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        zzt.zzy().path(webView);
    }
}
