/*
 * Holds one process-wide boolean switch, volatile so writes show across threads.
 */
package app.stats;

public class GlobalFlags {

    public volatile static boolean flag = false;
}
