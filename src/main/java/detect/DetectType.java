/*
 * Enumerates five detection states: process, double process, thread, cool-down and idle.
 */
package detect;

public enum DetectType {
    PROCESS_DETECT,
    PROCESS_DOUBLE_DETECT,
    THREAD_DETECT,
    COOL_DOWN,
    IDLE;
}
