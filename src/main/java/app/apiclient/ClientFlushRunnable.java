/*
 * Wraps a zabq so that zabq.final__3 can run on it later through any queue that accepts a
 * Runnable.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabq;

public final class ClientFlushRunnable implements Runnable {
    public final zabq connection;

    public ClientFlushRunnable(zabq connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        zabq.final__3(this.connection);
    }
}
