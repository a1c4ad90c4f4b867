package hk;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * A countdown driven by Handler messages: onTick fires about once per interval until the stop
 * time, then onFinish fires once.
 */
public abstract class CountDownTimerFix {

    public static final int MSG_TICK = 1;

    /**
     * Millis from the call to {@link #start()} until the countdown is done
     */
    public final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    public final long mCountdownInterval;

    public long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    public boolean mCancelled = false;

    /**
     * Handler() binds to the looper of the thread that builds the timer, and onTick and onFinish
     * run there.
     */
    public Handler mHandler = new TimerHandler(this);

    public static class TimerHandler extends Handler {
        /**
         * The timer is held weakly so queued messages do not keep it alive. Once it is collected,
         * ticks are dropped.
         */
        public WeakReference<CountDownTimerFix> mRef;

        public TimerHandler(CountDownTimerFix countDownTimerFix) {
            mRef = new WeakReference<>(countDownTimerFix);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CountDownTimerFix mCDF = mRef.get();
            if(mCDF == null) {
                return;
            }

            // This is the same monitor as the synchronized cancel and start, so a cancel cannot
            // land in the middle of a tick.
            synchronized (mRef.get()) {
                if (mCDF.mCancelled) {
                    return;
                }

                final long millisLeft = mCDF.mStopTimeInFuture - SystemClock.elapsedRealtime();

                // Finishing sends no further message, so the timer stops by itself.
                if (millisLeft <= 0) {
                    mCDF.onFinish();
                } else if (millisLeft < mCDF.mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(Message.obtain(this, MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    mCDF.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCDF.mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0)
                        delay += mCDF.mCountdownInterval;

                    sendMessageDelayed(Message.obtain(this, MSG_TICK), delay);
                }
            }
        }
    }


    /**
     * Runs on the UI thread
     * @param millisInFuture The number of millis in the future from the call to
     *   {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountDownTimerFix(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     * @return this timer
     */
    public synchronized final CountDownTimerFix start() {
        // Clearing the flag lets a cancelled timer be started again.
        mCancelled = false;
        // A non-positive duration calls onFinish at once inside start, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }

        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;

        // The first tick is sent without delay, so onTick fires straight away with nearly the full
        // time left.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));

        return this;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
