/*
 * Callback contract: onEvent receives a zzali and a zzalo, and onCancel receives the zzali alone.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzali;
import com.google.android.gms.internal.ads.zzalo;

public interface AudioEventListener {
    void onEvent(zzali logger, zzalo event);
    void onCancel(zzali logger);
}
