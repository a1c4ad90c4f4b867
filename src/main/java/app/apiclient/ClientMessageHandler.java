/*
 * Handler bound to the given Looper that maps message codes to calls on the stored zabe, run on
 * that looper's thread: code 1 runs private__3 and code 2 runs package__3. Any other code only
 * logs a warning.
 */
package app.apiclient;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zaq;

public final class ClientMessageHandler extends zaq {
    public final zabe client;

    public ClientMessageHandler(zabe client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        int what;

        switch (what = message.what) {
            case 1:
                zabe.private__3(client);
                break;
            case 2:
                zabe.package__3(client);
                break;
            default:
                // "Unknown message id: " is 20 characters, and an int takes at most 11 (as in
                // -2147483648), so 31 is enough and the builder never needs to grow.
                StringBuilder sb = new StringBuilder(31);
                sb.append("Unknown message id: ");
                sb.append(what);
                Log.w("GoogleApiClientImpl", sb.toString());
        }
    }
}
