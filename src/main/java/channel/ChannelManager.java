/*
 * Keeps one shared ChannelManager that pairs a ChannelConfig with a BroadcastReceiverRate, starts
 * and stops them, forwards task events to the config's listener and schedules tasks on the
 * config's scheduler. init or initDefault must run before any other method, because every other
 * method reads reader; enableAlarmChannel, disableAlarmChannel and sendDefaultTask swallow the
 * resulting exception, while notifyTask, notifyResult and runTask let it propagate. sendIfDue
 * throttles the default task to one send per ten seconds.
 */
package channel;

import android.content.Context;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.msg.channel.BroadcastReceiverRate;
import com.torbedor.iReader.tools.LOG;

public class ChannelManager {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed
     * instance.
     */
    public static volatile ChannelManager instance;

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    public ChannelConfig reader;
    public BroadcastReceiverRate receiver;
    public long lastTime;

    /**
     * Same as init with "N" as the isOldUser value; each call replaces reader and receiver with
     * new objects.
     */
    public synchronized void initDefault(Context ctx, ChannelListener listener) {
        reader = new ChannelConfig(ctx, listener, "N");
        receiver = new BroadcastReceiverRate();
    }

    public synchronized void init(Context ctx, ChannelListener listener, String isOldUser) {
        reader = new ChannelConfig(ctx, listener, isOldUser);
        receiver = new BroadcastReceiverRate();
    }

    /**
     * Starts the config, then listens for the "com.torbedor.iReader.msg" action; if init has not
     * run, the exception is only printed.
     */
    public synchronized void enableAlarmChannel() {
        LOG.I("LOG", "----enableAlarmChannel-----");
        try {
            reader.start();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torbedor.iReader.msg");
            reader.context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * prepare runs before the listener is read; a null listener drops the event silently.
     */
    public final void notifyTask(int taskId, int interval, String version, String dataPath, String msg) {
        reader.prepare();
        ChannelListener listener = reader.listener;
        if (listener != null) {
            listener.onTask(taskId, interval, version, dataPath, msg);
        }
    }

    public final void notifyResult(int taskId, String version, String dataPath, String oldMsg, String newMsg) {
        reader.prepare();
        ChannelListener listener = reader.listener;
        if (listener != null) {
            listener.onTaskResult(taskId, version, dataPath, oldMsg, newMsg);
        }
    }

    /**
     * The task first receives the scheduler's stored result for its id, then is scheduled, so it
     * starts with the previous outcome.
     */
    public synchronized void runTask(ChannelTask tasker) {
        reply(tasker);
        reader.scheduler.schedule(tasker);
    }

    public final void reply(ChannelTask tasker) {
        if (tasker == null) {
            return;
        }
        tasker.setResult(reader.scheduler.query(tasker.getId()));
    }


    /**
     * Uses the fixed task id 999; any failure, including a missing init, is ignored.
     */
    public final void sendDefaultTask() {
        try {
            DefaultTask task = new DefaultTask(999, reader.defaultParam);
            runTask(task);
        } catch (Throwable ignore) {
        }
    }

    /**
     * lastTime starts at 0, so the first call always sends; with lastTime at 1000 ms, a call at
     * 8000 ms returns and one at 11000 ms sends. lastTime is updated even when sending failed.
     */
    public synchronized void sendIfDue() {
        long now = System.currentTimeMillis();
        if (now - lastTime < 10 * 1000) {
            return;
        }
        sendDefaultTask();
        lastTime = System.currentTimeMillis();
    }

    /**
     * Steps run in order, so an exception in one skips the rest; for example, a receiver that was
     * never registered leaves stop uncalled.
     */
    public synchronized void disableAlarmChannel() {
        try {
            reader.scheduler.cancelAll();
            reader.context.unregisterReceiver(receiver);
            reader.stop();
        } catch (Exception ignore) {
        }
    }

    public synchronized ChannelConfig getReader() {
        return reader;
    }
}
