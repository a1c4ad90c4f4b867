/*
 * Callback for chapter-list loading, reporting start, success, failure or error with the parsed
 * CartoonInfo.
 */
package ph;

public interface LoadListener
{
    public static final int EVENT_START = 1;
    public static final int EVENT_SUCCESS = 2;
    public static final int EVENT_FAILED = 3;
    public static final int EVENT_ERROR = 4;

    public void onLoadEvent(int eventType, CartoonInfo netFileNode, String msg);
}
