/*
 * Makes one blocking call to a bound service. call binds the intent with a Connection and waits on
 * the shared CountDownLatch until any connection callback fires. It then runs Query.query on the
 * service that Query.asService produced, and unbinds in the finally block. Connection counts the
 * latch down on connect, disconnect, binding death and null binding, so the waiting thread wakes
 * on failure as well as success. Every exception ends as a null result.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * 提供 Android Service 的通用调用能力的。完成一次远程调用。必须在子线程中使用
 */
public final class ServiceCaller<SERVICE, RESULT> {
    public final Context context;

    public final Intent intent;
    public final Query<SERVICE, RESULT> query;
    public final CountDownLatch latch;

    public ServiceCaller(Context context, Intent intent, Query<SERVICE, RESULT> query) {
        this.context = context;
        this.intent = intent;
        this.query = query;
        // Count 1. It is released by the first connection callback.
        this.latch = new CountDownLatch(1);
    }

    @Nullable
    public RESULT call() {
        // Connection callbacks arrive on the main thread, so awaiting the latch there would never
        // be released; the main thread therefore gets null at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 必须在子线程中完成
            return null;
        }


        Connection connection = null;
        try {
            Connection bound = new Connection(latch, query);
            // BIND_AUTO_CREATE starts the service if it is not running. A false return means the
            // system did not bind, and null is returned.
            boolean isBound = context.bindService(intent, bound, Context.BIND_AUTO_CREATE);
            // the connection is unbound afterwards, also when binding failed or the wait is interrupted
            connection = bound;
            if (!isBound) {
                return null;
            }
            // Waits with no time limit until a connection callback counts down.
            latch.await();
            // service is still null when asService threw or the binding died or was null; the
            // Query then receives null.
            return query.query(connection.service);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            unbind(connection);
        }
        return null;
    }

    /**
     * Catches and prints anything unbindService throws, so the finally block in call cannot
     * replace its result with an exception.
     */
    public final void unbind(ServiceCaller<SERVICE, RESULT>.Connection connection) {
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public class Connection implements ServiceConnection {
        @Nullable
        public SERVICE service;
        public final CountDownLatch latch;
        public final Query<SERVICE, RESULT> query;

        public Connection(CountDownLatch latch, Query<SERVICE, RESULT> query) {
            this.latch = latch;
            this.query = query;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            String tag = DeviceIdLog.TAG;
            Objects.toString(name);

            try {
                // A conversion error is printed and leaves service null; the finally still counts
                // down so call does not wait forever.
                this.service = query.asService(service);
            } catch (Throwable e) {
                e.printStackTrace();
                String failedTag = DeviceIdLog.TAG;
            } finally {
                try {
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String tag = DeviceIdLog.TAG;
            Objects.toString(name);
            try {
                // A disconnect also wakes the waiter; service keeps whatever value it already had.
                latch.countDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Counts down the latch; service stays null.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            latch.countDown();
        }

        /**
         * Counts down the latch; service stays null.
         */
        @Override
        public void onNullBinding(ComponentName name) {
            latch.countDown();
        }
    }

    public interface Query<T, RESULT> {
        RESULT query(T service) throws Exception;

        T asService(IBinder service);
    }

}
