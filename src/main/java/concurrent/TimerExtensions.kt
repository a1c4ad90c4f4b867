package concurrent

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/** Creates a [java.util.Timer] with the given [name] and [daemon] flag. */
@PublishedApi
internal fun newTimer(name: String?, daemon: Boolean) = when (name) {
    // A null name leaves the thread name to Timer.
    null -> Timer(daemon)
    else -> Timer(name, daemon)
}

/**
 * Schedules a task to run [action] repeatedly at [period] with a [initialDelay] milliseconds
 * initial delay.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param initialDelay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
inline fun scheduleNamedFixedRate(
        name: String?,
        daemon: Boolean,
        initialDelay: Long,
        period: Long,
        noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Each call starts a new Timer thread that lives until the returned Timer is cancelled. A
    // non-daemon one keeps the JVM alive. Fixed-rate: late runs are followed by quick catch-up
    // runs. If action throws, the Timer thread ends and the timer stops.
    scheduleAtFixedRate(ActionTimerTask(action), initialDelay, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [startAt] date.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param startAt when to start running the task
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
fun scheduleAtDateFixedRate(
        name: String? = null,
        daemon: Boolean = false,
        startAt: Date,
        period: Long,
        action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // If startAt is in the past, fixed-rate runs the missed executions in quick succession.
    scheduleAtFixedRate(ActionTimerTask(action), startAt, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [startAt] date.
 * @param name name to use for the timer thread
 * @param startAt when to start running the task
 * @param daemon whether the timer thread should be a daemon thread
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
inline fun scheduleAtDate(
        name: String?,
        daemon: Boolean,
        startAt: Date,
        period: Long,
        noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Fixed-delay: each run is timed from the previous one. A past startAt runs once at once with
    // no catch-up.
    schedule(ActionTimerTask(action), startAt, period)
}

/**
 * Creates a new [java.util.TimerTask] that runs [action].
 */
inline fun createTimerTask(noinline action: (TimerTask) -> Unit): TimerTask = ActionTimerTask(action)

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [startAt] date.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param startAt when to start running the task
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
fun scheduleAtDateWithDelay(
        name: String? = null,
        daemon: Boolean = false,
        startAt: Date,
        period: Long,
        action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Same as scheduleAtDate, but name and daemon have defaults.
    schedule(ActionTimerTask(action), startAt, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [startAt] date.
 * @param startAt when to start running the task
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleAtFixedRateTask(
        startAt: Date,
        period: Long,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { scheduleAtFixedRate(it, startAt, period) }

/**
 * Schedules a task to run [action] repeatedly at [period] starting after [delay] milliseconds.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param delay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
fun scheduleWithDelay(
        name: String? = null,
        daemon: Boolean = false,
        delay: Long = 0,
        period: Long,
        action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // The default delay 0 runs the first time at once. Timer throws IllegalArgumentException for a
    // negative delay or a non-positive period.
    schedule(ActionTimerTask(action), delay, period)
}

/**
 * Schedules a task to run [action] at [time].
 * @param time when to run the action
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleAtDateTask(
        time: Date,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { schedule(it, time) }

/**
 * Schedules a task to run [action] after [delay] milliseconds.
 * @param delay the delay before the execution, in milliseconds.
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleDelayedTask(
        delay: Long,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { schedule(it, delay) }

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [time] date.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleAtDateWithPeriodTask(
        time: Date,
        period: Long,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { schedule(it, time, period) }

/**
 * Schedules a task to run [action] repeatedly at [period] starting after [delay] milliseconds.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param delay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
fun scheduleWithDelayFixedRate(
        name: String? = null,
        daemon: Boolean = false,
        delay: Long = 0,
        period: Long,
        action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Fixed-rate version of scheduleWithDelay. After a stall, runs bunch up to keep the average
    // period.
    scheduleAtFixedRate(ActionTimerTask(action), delay, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] with a [delay] milliseconds
 * initial delay.
 * @param delay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleAtFixedRateWithDelayTask(
        delay: Long,
        period: Long,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { scheduleAtFixedRate(it, delay, period) }

/**
 * Schedules a task to run [action] repeatedly at [period] starting on [startAt] date.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param startAt when to start running the task
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
inline fun scheduleNamedAtDateFixedRate(
        name: String?,
        daemon: Boolean,
        startAt: Date,
        period: Long,
        noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Same as scheduleAtDateFixedRate, without defaults.
    scheduleAtFixedRate(ActionTimerTask(action), startAt, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] starting after [initialDelay] milliseconds.
 * @param name name to use for the timer thread
 * @param daemon whether the timer thread should be a daemon thread
 * @param initialDelay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.Timer] running the scheduled task.
 */
inline fun scheduleNamedTimer(
        name: String?,
        daemon: Boolean,
        initialDelay: Long,
        period: Long,
        noinline action: (TimerTask) -> Unit
) = newTimer(name, daemon).apply {
    // Fixed-delay: gaps stretch when a run is late rather than catching up.
    schedule(ActionTimerTask(action), initialDelay, period)
}

/**
 * Schedules a task to run [action] repeatedly at [period] with a [delay] milliseconds
 * initial delay.
 * @param delay the delay before the first execution, in milliseconds.
 * @param period the period between successive executions in milliseconds.
 * @return the [java.util.TimerTask] running the scheduled task.
 */
inline fun Timer.scheduleWithDelayTask(
        delay: Long,
        period: Long,
        noinline action: (TimerTask) -> Unit
): TimerTask = ActionTimerTask(action).also { schedule(it, delay, period) }
