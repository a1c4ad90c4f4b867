/*
 * Callback interface that receives an interval and a duration as ints.
 */
package page;

public interface DurationListener {
    void onDuration(int interval, int duration);
}
