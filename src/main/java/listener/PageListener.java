/*
 * Callback that receives a single integer page index when it is invoked.
 */
package listener;

public interface PageListener {
    void onPage(int index);
}
