package app.apiclient;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.internal.base.zaq;

/**
 * Handler bound to the given Looper for a zabi. Code 1 applies the LockedStateAction in
 * message.obj with its state check, code 2 rethrows the RuntimeException in message.obj, and other
 * codes log a warning.
 */
public final class StateMessageHandler extends zaq {
    public final zabi stateManager;

    public StateMessageHandler(zabi zabi, Looper looper) {
        super(looper);
        this.stateManager = zabi;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        switch (what) {
            case 1:
                ((LockedStateAction) message.obj).apply(this.stateManager);
                break;
            case 2:
                // The exception propagates out of handleMessage on the looper's thread; if obj is
                // not a RuntimeException, the cast itself fails.
                throw (RuntimeException) message.obj;
            default:
                // 20 characters of prefix plus at most 11 for an int gives 31.
                StringBuilder sb = new StringBuilder(31);
                sb.append("Unknown message id: ");
                sb.append(what);
                Log.w("GACStateManager", sb.toString());
        }
    }
}
