/*
 * Callback that receives an Android Message through its single method.
 */
package ui;

import android.os.Message;

public interface MessageListener {

    public void onMessage(final Message message);
}
