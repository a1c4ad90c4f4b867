package app.crypto;

import android.os.Looper;

public final class LooperQuitRunnable implements Runnable {
    public LooperQuitRunnable(LooperThreadHolder looperThreadHolder) {
    }

    @Override
    public final void run() {
        // Quits the Looper of whichever thread runs this; on a thread without a Looper, myLooper
        // returns null and the call throws NullPointerException.
        Looper.myLooper().quit();
    }
}
