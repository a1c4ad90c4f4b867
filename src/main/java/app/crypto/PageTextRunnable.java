/*
 * Reads the visible text of a WebView page. It runs a small script that returns an object holding
 * document.body.innerText. The result goes to a zzauu value callback built from this runnable, the
 * zzaun callback, the WebView and the replaceContent flag. When JavaScript is disabled in the
 * WebView settings, run does nothing at all.
 */
package app.crypto;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzaux;

public final class PageTextRunnable implements Runnable {
    public final zzaux bridge;
    public final zzaun callback;
    public final WebView webView;
    public final boolean replaceContent;
    public final ValueCallback valueCallback;
    public PageTextRunnable(zzaux script, zzaun callback, WebView loadJs, boolean replaceContent) {
        this.bridge = script;
        this.callback = callback;
        this.webView = loadJs;
        this.replaceContent = replaceContent;
        // The value callback is built once here, so every run delivers to the same zzauu instance.
        this.valueCallback = new zzauu(this, callback, loadJs, replaceContent);
    }
    @Override
    public final void run() {
        if (this.webView.getSettings().getJavaScriptEnabled()) {
            try {
                webView.evaluateJavascript(
                        "(function() { "
                                + "return "
                                + " {text:document.body.innerText}"
                                + "})();",
                        this.valueCallback);
            } catch (Throwable throwable) {
                // Any Throwable from evaluateJavascript is caught, so the callback still receives
                // a value (an empty string) and run does not propagate the failure.
                this.valueCallback.onReceiveValue("");
            }
        }
    }
}
