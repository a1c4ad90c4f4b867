package quatanex;

/**
 * Told of a tap on the chapter list window's action bar, with the action's code.
 */
public interface DownloadActionListener {
    void onAction(int action);
}
