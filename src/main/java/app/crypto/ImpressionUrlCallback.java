/*
 * Logs the outcome of recording impression URLs: a failure logs its message, and a success logs
 * the URL list given to the constructor.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbss;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.List;

public final class ImpressionUrlCallback extends zzbsj {
    public final List urls;

    public ImpressionUrlCallback(zzbss owner, List urls) {
        this.urls = urls;
    }

    @Override
    public final void reading(String msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        zzbzt.zzg("Error recording impression urls: ".concat(String.valueOf(msg)));
    }

    @Override
    public final void e(List list) {
        zzbzt.zzi("Recorded impression urls: ".concat(urls.toString()));
    }
}
