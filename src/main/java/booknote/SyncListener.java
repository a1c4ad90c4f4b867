/*
 * Receives sync status codes and untyped lists of changes.
 */
package booknote;

import java.util.ArrayList;

public interface SyncListener {
    public void onStatus(int status);

    public void onData(ArrayList changes);
}
