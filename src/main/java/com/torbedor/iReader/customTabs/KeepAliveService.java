/*
 * Bound service whose only behaviour is returning one shared static Binder to every client that
 * binds to it.
 */
package com.torbedor.iReader.customTabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    public static final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
