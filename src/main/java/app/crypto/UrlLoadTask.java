/*
 * A Runnable that loads a fixed url into a WebView when run; the zzfhi argument is not kept.
 */
package app.crypto;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfhi;

public final class UrlLoadTask implements Runnable {
    public final WebView webView;
    public final String url;

    public UrlLoadTask(zzfhi parent, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        // WebView methods belong on the view's own thread, so this task should be executed there,
        // for example through a Handler on the main looper.
        webView.loadUrl(this.url);
    }
}
