/*
 * When run, sends webView a "windowVisibilityChanged" event through zzcbq.else__3, whose isVisible
 * parameter is the stored flag as "true" or "false".
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbq;

public final class VisibilityNotifier implements Runnable {
    public final zzcbq webView;
    public final boolean visible;

    public VisibilityNotifier(zzcbq webView, boolean visible) {
        this.webView = webView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        zzcbq.else__3(this.webView, "windowVisibilityChanged", new String[]{"isVisible", String.valueOf(this.visible)});
    }
}
